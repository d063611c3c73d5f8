/*
 * Sends one JSON POST through the shared ApiClient to the "middle" route and turns every outcome
 * into a Response. The request carries bearer auth, user agent and location headers. A successful
 * non-HTML body is decoded to Encrypt<List<String?>>. Other outcomes become Response.Error with
 * the HTTP status and a message, or status -1 when anything throws. On iOS, error bodies are first
 * read from their JSON envelope and decrypted, with the raw text kept if that fails.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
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
import kotlinx.serialization.decodeFromString

class SignalClientApi(private val client: ApiClient) {

    /**
     * Exceptions never escape: network, decoding and null-decrypt failures are all caught below
     * and returned as Response.Error(-1, ...).
     */
    suspend fun uploadBuktiBayar(authorization: String?, postEncrypt: PostEncrypt?): Response<Encrypt<List<String?>>> {
        return try {
            val router = "middle"
            // Successful bodies are read as plain JSON; decrypting them is switched off.
            val encryptedResponse = false
            val url = client.getFullRequestUrl(router)

            // Missing coordinates are sent as 0.0 and a missing permission flag as false, so all
            // three headers are always present.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lng = client.preference.getLocationCoordinates()?.longitude
            val permLatLng = client.preference.getPermissionLatLong()

            val httpClient = client.getClient()
            val response = httpClient.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                // The Authorization header is added only when a token is given, and a null
                // postEncrypt sends the POST with no body.
                authorization?.let { header("Authorization", "Bearer $it") }
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", lng ?: 0.0)
                header("X-Permission-Latlong", permLatLng ?: false)

                postEncrypt?.let { setBody(it) }
            }

            val status = response.status.value
            // The body is read once as text so the HTML check and the iOS decrypt can share it.
            val bodyText = response.bodyAsText()
            // An HTML page in place of JSON means the server failed, whatever the status says.
            val isHtmlResponse = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)
            if (client.isSuccess(status) && !isHtmlResponse) {
                val ios = encryptedResponse && platformStr == "ios"
                if (ios) {
                    val cipher = JsonProvider.parseResponse(bodyText).response
                    val clear = decrypt(cipher)
                    // If decrypt returns null, the !! throws and the outer catch returns status
                    // -1.
                    val result = JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(clear!!)
                    Response.Success(result)
                } else {
                    val result = response.body<Encrypt<List<String?>>>()
                    Response.Success(result)
                }
            } else {
                // A status from 500 to 510, or any HTML page, gets a fixed message with the status
                // appended. For example, 502 ends in "(502)", while 404 or 511 falls through to
                // the body text.
                val errorBody = if (status in 500..510 || isHtmlResponse) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    // This inner try keeps a failed decrypt on the real status with the raw body
                    // instead of falling to -1.
                    try {
                        val cipher = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $cipher")
                        val clear = decrypt(cipher)
                        println("[ApiClient] error response decrypted: $clear")
                        clear ?: bodyText
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        bodyText
                    }
                } else {
                    bodyText
                }
                Response.Error(status, errorBody)
            }
        } catch (e: Exception) {
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
