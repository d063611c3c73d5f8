/*
 * Sends one POST request to the "middle" endpoint through a shared ApiClient and turns every
 * outcome into a Response value. The request carries location data stored in the client's
 * preferences. The reply text is read once and then classed as success or error. A successful
 * reply that is not HTML is deserialized into an Encrypt of a string list. Any other reply becomes
 * Response.Error with a message, and any thrown exception becomes Response.Error with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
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
import kotlinx.serialization.decodeFromString

class SignalClientApi(
    private val client: ApiClient
) {

    // Posts the encrypted body with the optional authorization and location headers, then
    // decodes the reply or turns a failure into an error response.
    suspend fun fetchOTPChange(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<String?>>> {
        return try {
            val useEncryptionResponse = false
            val url = client.getFullRequestUrl("middle");
            // When no coordinates are stored, the headers below send 0.0 for both. A missing
            // permission flag is sent as false.
            val lat = client.preference.locationCoordinates?.latitude
            val long = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong
            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                if (authorization != null) header("Authorization", "Bearer $authorization")
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", long ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                if (post != null) {
                    setBody(post)
                }
            }
            val status = response.status.value
            // The body is read as text first so that the HTML check and the error messages can
            // both use it.
            val rawBody = response.bodyAsText()
            val trimmed = rawBody.trimStart()
            // Leading whitespace is trimmed and case is ignored, so "  <!doctype html>" matches.
            // An HTML page is then handled as a server error even when the status is a success
            // code.
            val looksLikeHtml =
                trimmed.startsWith("<!DOCTYPE", ignoreCase = true) ||
                trimmed.startsWith("<html", ignoreCase = true)

            if (client.isSuccess(status) && !looksLikeHtml) {

                // Because useEncryptionResponse is false, this condition is never true, so success
                // bodies are deserialized through body().
                if (useEncryptionResponse && platformStr == "ios") {
                    val encrypted = JsonProvider.parseResponse(rawBody).response
                    val decrypted = decrypt(encrypted)
                    val decryptedResponse = JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decrypted!!)
                    Response.Success(decryptedResponse)
                } else {
                    val encrypt: Encrypt<List<String?>> = response.body()
                    Response.Success(encrypt)
                }
            } else {
                // Statuses 500 through 510, or any HTML body, get a fixed message with the status
                // appended; for example, 502 ends in "(502)". Status 511 and 4xx codes instead use
                // a message taken from the body.
                val finalMessage = if (status in 500..510 || looksLikeHtml) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    // On iOS, the error body is parsed as an envelope and decrypted. If decryption
                    // returns null or any step throws, the raw text is used instead.
                    if (platformStr == "ios") {
                        try {
                            val encrypted = JsonProvider.parseResponse(rawBody).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: rawBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawBody
                        }
                    } else rawBody
                }
                Response.Error(status, finalMessage)
            }
        } catch (e: Exception) {
            // Any exception, including one from deserialization or decryption, becomes status -1.
            // Its message goes through getFriendlyErrorMessage, with a fixed fallback text used
            // when the exception has no message.
            val errorMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, errorMessage)
        }
    }
}
