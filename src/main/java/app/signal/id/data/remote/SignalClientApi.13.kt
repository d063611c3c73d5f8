/*
 * Sends one POST for the payment method list through the shared ApiClient and maps every outcome
 * to a Response. Location coordinates and the location-permission flag are read from the client's
 * preference and sent as headers, with fixed defaults when they are missing. Non-success or HTML
 * replies become Response.Error carrying the status code. Successful replies are decoded into
 * Encrypt<List<PaymentMethodBantuan>>. Any thrown exception becomes Response.Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.payment.PaymentMethodBantuan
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

class SignalClientApi(
    private val client: ApiClient
) {

    // Fetches the payment method list and turns the HTTP response, or any failure, into a Response.
    suspend fun getPaymentMethodBantuan(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<PaymentMethodBantuan>>> {

        return try {

            val url = client.getFullRequestUrl("middle")

            // The coordinates are read once before the request is built, and a missing coordinate
            // object leaves both lat and long null.
            val lat = client.preference.locationCoordinates?.latitude
            val long = client.preference.locationCoordinates?.longitude
            val latlong = client.preference.permissionLatLong

            // Encrypted success bodies are currently not expected for this endpoint.
            val isEncrypted = false

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                // All three location headers are always sent: a null value falls back to 0.0 for
                // the coordinates or false for the permission flag.
                lat?.let {
                    header("X-Latitude", it)
                } ?: run {
                    header("X-Latitude", 0.0)
                }
                long?.let {
                    header("X-Longitude", it)
                } ?: run {
                    header("X-Longitude", 0.0)
                }
                latlong?.let {
                    header("X-Permission-Latlong", it)
                } ?: run {
                    header("X-Permission-Latlong", false)
                }
                // With a null post no body is set, so the request goes out with only its headers.
                post?.let {
                    setBody(it)
                }
            }

            val code = response.status.value
            // The body is first read as plain text so that error pages can be inspected before any
            // typed decoding.
            var payload = response.bodyAsText()

            // Leading whitespace is skipped and case is ignored, so "  <HTML>" counts too, and
            // such a page is treated as an error even when the status is a success code.
            val isHtml =
                payload.trimStart().startsWith("<!DOCTYPE", true) ||
                        payload.trimStart().startsWith("<html", true)

            if (!client.isSuccess(code) || isHtml) {

                // For codes 500 to 510 or any HTML page, the payload is replaced with a fixed
                // user-facing message ending in the code, for example "(502)".
                if (code in 500..510 || isHtml) {
                    payload = "Terjadi Kesalahan Pada Server. ($code)"
                } else if (platformStr == "ios") {
                    try {
                        val encryptedHex = JsonProvider.parseResponse(payload).response
                        println("[ApiClient] error response encrypted: $encryptedHex")

                        val decrypted = decrypt(encryptedHex)
                        println("[ApiClient] error response decrypted: $decrypted")

                        payload = decrypted ?: payload
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }

                return Response.Error(code, payload)
            }

            if (isEncrypted && platformStr == "ios") {

                val encryptedHex =
                    JsonProvider.parseResponse(
                        payload
                    ).response

                val decrypted = decrypt(encryptedHex)

                val encrypt =
                    JsonProvider.json.decodeFromString<Encrypt<List<PaymentMethodBantuan>>>(decrypted!!)

                return Response.Success(
                    encrypt
                )

            } else {

                // The typed result is taken from the response itself rather than from the text
                // read earlier.
                val result: Encrypt<List<PaymentMethodBantuan>> =
                    response.body()

                return Response.Success(
                    result
                )
            }

        } catch (e: Exception) {
            // Exceptions from sending, reading or decoding all end up here. A null message gets a
            // fixed fallback text before getFriendlyErrorMessage maps it, and -1 marks that no
            // HTTP status exists.
            val errorMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            return Response.Error(
                -1,
                errorMessage
            )
        }
    }
}
