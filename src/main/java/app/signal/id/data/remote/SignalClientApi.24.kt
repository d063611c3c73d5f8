/*
 * Sends a POST with location and permission headers to the "middle" endpoint and turns the reply
 * into a Response of Encrypt<ImageETBPKP>. The ApiClient supplies the URL, the stored preferences,
 * the success check and the error wording. The body is read as text first so that HTML pages and
 * error replies can be caught before a success body is deserialized. Any thrown exception becomes
 * an error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.etbpkp.ImageETBPKP
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class SignalClientApi(private val client: ApiClient) {
    /**
     * Fetches the ETBPKP image, builds the HTTP call, and maps the reply
     * (or any failure) into a Response.
     */
    suspend fun getImageETBPKP(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<ImageETBPKP>> {
        return try {
            val path = "middle"
            val endpoint = client.getFullRequestUrl(path)

            // Ambil Lat Long yang sudah disimpan
            val latitude: Double? = client.preference.locationCoordinates?.latitude
            val longitude: Double? = client.preference.locationCoordinates?.longitude
            var permissionLatLong: Boolean? = client.preference.permissionLatLong

            val httpResponse = client.client.post {
                url(endpoint)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // The Authorization header is sent only when a token is given, as "Bearer
                // <token>".
                authorization?.let {
                    header("Authorization", "Bearer $authorization")
                }
                // The location and permission headers are always sent: a missing latitude or
                // longitude is sent as 0.0, and a missing permission flag as false.
                if (latitude != null) {
                    header("X-Latitude", latitude)
                } else {
                    header("X-Latitude", 0.0)
                }
                if (longitude  != null) {
                    header("X-Longitude", longitude)
                } else {
                    header("X-Longitude", 0.0)
                }
                if (permissionLatLong  != null) {
                    header("X-Permission-Latlong", permissionLatLong)
                } else {
                    header("X-Permission-Latlong", false)
                }
                post?.let { setBody(it) }
            }

            val statusCode = httpResponse.status.value
            val responseBodyAsText = httpResponse.bodyAsText()

            var responseBody = responseBodyAsText
            // Leading whitespace is ignored, and case does not matter, so a reply starting with
            // "<html" or "<!DOCTYPE" counts as HTML even when the status is 2xx.
            var isHtml = responseBodyAsText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || responseBodyAsText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // Both a 5xx status and any HTML reply get the same server message with the status
                // code. For example, a 502 gives "(502)", and an HTML page with status 200 gives
                // "(200)".
                if (statusCode in 500..510 || isHtml) {
                    responseBody = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (platformStr == "ios") {
                    // decrypt jika ada encrypted data Jadi JSON
                    try {
                        val base64Response = JsonProvider.parseResponse(responseBody).response
                        println("[ApiClient] error response encrypted: $base64Response")
                        val decrypted = decrypt(base64Response)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            responseBody = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                // This return leaves the function at once with the error, so the success path
                // below runs only for non-HTML replies that ApiClient counts as successful.
                return Response.Error(statusCode, responseBody)
            }

            val isEnableEncryption = false
            val isCompretion = false
            if (isEnableEncryption && platformStr == "ios") {
                val base64Response = JsonProvider.parseResponse(responseBody).response
                val decryptData = decrypt(base64Response)
                val dto = JsonProvider.json.decodeFromString(Encrypt.serializer(ImageETBPKP.serializer()), decryptData!!)
                Response.Success(dto)
            } else {
                Response.Success(httpResponse.body<Encrypt<ImageETBPKP>>())
            }

        } catch (e: Exception) {
            // Failures before the return above, such as network or parsing errors, end up here.
            // When the exception has no message, a generic connection text is passed to
            // getFriendlyErrorMessage instead.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }
}
