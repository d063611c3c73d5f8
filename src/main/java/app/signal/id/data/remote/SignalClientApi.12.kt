/*
 * Sends a POST to the "middle" endpoint to fetch payment methods and wraps the outcome in a
 * Response. The ApiClient supplies the full URL, the HTTP client, stored location and permission
 * preferences, a status check and a friendly text for exceptions. The reply is read as text first,
 * so error statuses and HTML pages become Response.Error before the body is decoded as
 * Encrypt<List<PaymentType>>.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.payment.PaymentType
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt

import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

import kotlinx.serialization.decodeFromString

class SignalClientApi(private val client: ApiClient) {

    /**
     * Requests the available payment methods and turns the response into a Response value.
     */
    suspend fun getPaymentMethod(
        authorization: String? = null,
        post: PostEncrypt? = null
    ): Response<Encrypt<List<PaymentType>>> {
		 return try {
            val endpoint = "middle"
            val url = client.getFullRequestUrl(endpoint)

            // Coordinates may be absent, so latitude and longitude are each null-safe and fall
            // back to defaults in the headers below.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                // The Authorization header is added only when a token is passed; otherwise the
                // request goes out without it.
                authorization?.let { token ->
                    header("Authorization", "Bearer $token")
                }

                // Missing coordinates are sent as 0.0 and a missing permission as false, so all
                // three location headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permission ?: false)

                // A body is set only when a PostEncrypt is given; with null the POST is sent
                // without one.
                post?.let { setBody(it) }
            }

            val statusCode = response.status.value
            val bodyText = response.bodyAsText()
            
            // Leading whitespace is ignored, so a body such as "  <!doctype html>" still counts as
            // an HTML page even with a success status.
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                         bodyText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // A 503, or an HTML page returned with 200, both give the fixed server message
                // with that code, for example "(503)" or "(200)".
                val errorMessage = if (statusCode in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    var msg = bodyText
                    // On iOS the error body is parsed as a wrapper and its response field
                    // decrypted; if parsing or decryption throws, or the result is null, the raw
                    // body text is kept.
                    if (getPlatformStr() == "ios") {
                        try {
                            val parsed = JsonProvider.parseResponse(msg)
                            val encryptedResp = parsed.response
                            println("[ApiClient] error response encrypted: $encryptedResp")
                            val decrypted = decrypt(encryptedResp)
                            println("[ApiClient] error response decrypted: $decrypted")
                            if (decrypted != null) msg = decrypted
                        } catch (ex: Exception) {
                            println("[ApiClient] error response decrypt failed: ${ex.message}")
                        }
                    }
                    msg
                }
                return Response.Error(statusCode, errorMessage)
            }

            // Successful bodies of this request are not decrypted.
            val decryptResponse = false
            if (decryptResponse && getPlatformStr() == "ios") {
                val parsedBody = JsonProvider.parseResponse(bodyText)
                val decryptedJson = decrypt(parsedBody.response)
                val typeData = JsonProvider.getJson().decodeFromString<Encrypt<List<PaymentType>>>(decryptedJson!!)
                return Response.Success(
                    typeData
                )
            }

            // Typed decoding runs only after the status and HTML checks pass; a decoding failure
            // is caught below.
            Response.Success(
                response.body<Encrypt<List<PaymentType>>>()
            )

        } catch (e: Exception) {
            // Any exception, from the network or from decoding, becomes an error with code -1,
            // using a fallback text when the exception has no message.
            val errorMsg = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, errorMsg)
        }
    }

}
