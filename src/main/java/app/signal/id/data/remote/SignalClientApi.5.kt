/*
 * Sends a single KYC verification POST to the "middle" endpoint through the shared ApiClient and
 * wraps the outcome in a Response. The request carries a user agent, an optional bearer token,
 * device coordinates and a location-permission flag. Non-success statuses and HTML pages become
 * Response.Error, with a message chosen by status and platform. Success bodies decode to
 * Encrypt<String>. Any exception, from building the request to decoding, is reported as status -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

// Verifies KYC: builds and sends the request, then decodes the encrypted success body or reports the error.
class SignalClientApi(
    private val client: ApiClient
) {

    suspend fun verifyKyc(authorization: String?, post: PostEncrypt? = null): Response<Encrypt<String>> {
        // Decryption of the success payload is switched off; the body is read as plain JSON.
        val decryptResponse = false
        return try {
            val url = client.getFullRequestUrl("middle")
            // Each axis reads the stored coordinates separately; when none are stored, both
            // headers fall back to 0.0 below.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatlong = client.preference.getPermissionLatLong()
            val response = client.client.request {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header(HttpHeaders.Authorization, "Bearer $it") }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatlong ?: false)
                // Without a post object, the request is sent with no body.
                post?.let { setBody(it) }
            }
            val status = response.status.value
            val payloadText = response.bodyAsText()
            // Leading whitespace is ignored, and an HTML page counts as a failure even under a
            // success status. For example, status 200 with "<!DOCTYPE html>" yields the server
            // message ending in (200).
            val isHtml = payloadText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                payloadText.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(status) || isHtml) {
                var friendlyError = payloadText
                // The range is inclusive, so 503 gets the server message while 511 falls through
                // to the iOS branch or the raw text.
                if (status in 500..510 || isHtml) {
                    friendlyError = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    // On iOS the error body's response field is decrypted. If that returns null or
                    // throws, the raw payload text stays as the message; other platforms always
                    // keep the raw text.
                    try {
                        val parsed = app.signal.id.helper.constant.JsonProvider.parseResponse(
                            payloadText
                        )
                        val encryptedError = parsed.response
                        println("[ApiClient] error response encrypted: $encryptedError")
                        val decryptedError = decrypt(encryptedError)
                        println("[ApiClient] error response decrypted: $decryptedError")
                        if (decryptedError != null) {
                            friendlyError = decryptedError
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                Response.Error(status, friendlyError)
            } else {
                if (decryptResponse && platformStr == "ios") {
                    val parsed = app.signal.id.helper.constant.JsonProvider.parseResponse(
                        payloadText
                    )
                    val encryptedPayload = parsed.response
                    val decrypted = decrypt(encryptedPayload)
                    val decoded = app.signal.id.helper.constant.JsonProvider.json.decodeFromString<Encrypt<String>>(
                        decrypted!!
                    )
                    Response.Success(decoded)
                } else {
                    // Decodes the body with the client's configured serializer. A decode failure
                    // is caught below and reported with status -1.
                    Response.Success(response.body<Encrypt<String>>())
                }
            }
        } catch (e: Exception) {
            // -1 marks that no HTTP status is available; the fallback text is used when the
            // exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
