/*
 * Sends an optional encrypted payload to the "middle" endpoint and wraps the outcome in a
 * Response. Each request carries auth, user-agent and location headers. A non-success status or an
 * HTML body becomes Response.Error with a readable message. On iOS, client errors have their
 * encrypted body decrypted to form that message. Any thrown exception also becomes an Error, with
 * code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.payment.CheckPayment
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt

import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

import kotlinx.serialization.builtins.nullable

class SignalClientApi(
    private val client: ApiClient
) {
    /**
     * A null authorization omits the Authorization header, and a null post sends the request with
     * no body.
     */
    suspend fun checkPayment(authorization: String?, post: PostEncrypt?): Response<Encrypt<CheckPayment?>> {
        // Whether a successful response body is decrypted before decoding
        val decryptResponse = false
        return try {
            val url = client.getFullRequestUrl("middle")
            // Location and permission come from client.preference. When they are missing, the
            // headers below fall back to 0.0 and false.
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                if (post != null) {
                    setBody(post)
                }
            }
            val statusCode = response.status.value
            // The body is read as text once so it can be checked for HTML and also reused as the
            // error message.
            val text = response.bodyAsText()
            // An HTML page instead of JSON means the server failed
            val isHtml = text.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                text.trimStart().startsWith("<html", ignoreCase = true)
            // The HTML check applies even to a 2xx status, so a 200 that returns an HTML page
            // still yields Response.Error.
            if (!client.isSuccess(statusCode) || isHtml) {
                var message = text
                // For example, a 503 or an HTML page gets the generic server message with the code
                // appended. A 404 on a non-iOS platform keeps the raw body text.
                if (statusCode in 500..510 || isHtml) {
                    message = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (platformStr == "ios") {
                    // If parsing or decryption throws, the failure is only logged. If decrypt
                    // returns null, the raw text stays as the message.
                    try {
                        val encrypted = JsonProvider.parseResponse(text).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            message = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(statusCode, message)
            }
            val body = if (decryptResponse && platformStr == "ios") {
                val dec = decrypt(JsonProvider.parseResponse(text).response)
                val serializer = Encrypt.serializer(CheckPayment.serializer().nullable)
                JsonProvider.json.decodeFromString(serializer, dec!!)
            } else {
                response.body<Encrypt<CheckPayment?>>()
            }
            Response.Success(body)
        } catch (e: Exception) {
            Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }
}
