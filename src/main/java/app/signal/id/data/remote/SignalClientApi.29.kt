/*
 * Sends a POST request for EKD data and turns every outcome into a Response, so the caller never
 * sees an exception. SignalClientApi relies on the ApiClient for the full URL, the stored location
 * and permission preferences, the success check and friendly error text. Statuses that are not a
 * success and HTML bodies become errors with a message chosen by status, while other error bodies
 * are decrypted on iOS and otherwise passed on as raw text.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.ekd.EKD
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.builtins.ListSerializer

class SignalClientApi(private val client: ApiClient) {

    /**
     * A null authorization sends no Authorization header, and a null post sends the request with
     * no body.
     */
    suspend fun getEKD(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<EKD>>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val isEncrypted = false

            // Preferences are read once before the request is built, so one call uses one
            // consistent set of values.
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permission = client.preference.permissionLatLong

            val response: HttpResponse = client.client.request(url) {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(
                    HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}"
                )

                authorization?.let {
                    header(HttpHeaders.Authorization, "Bearer $it")
                }
                // A missing location sends 0.0 for both coordinates and a missing permission sends
                // false, so all three headers are always present.
                val latValue = latitude ?: 0.0
                val lngValue = longitude ?: 0.0
                header("X-Latitude", latValue)
                header("X-Longitude", lngValue)
                header("X-Permission-Latlong", permission ?: false)
                post?.let {
                    setBody(it)
                }
            }

            // The body is read as text once so it can be checked for HTML and reused as the error
            // message.
            val status = response.status.value
            val rawBody = response.bodyAsText()
            val trimmedBody = rawBody.trimStart()
            // An HTML page instead of JSON means the server itself failed
            val isHtmlResponse = trimmedBody.startsWith("<!DOCTYPE", ignoreCase = true) ||
                trimmedBody.startsWith("<html", ignoreCase = true)

            // The HTML check runs even on a success status, so a 200 that returns an HTML page
            // still yields an error.
            if (!client.isSuccess(status) || isHtmlResponse) {
                @Suppress("MagicNumber")
                val finalBody = if (status in 500..510) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else if (isHtmlResponse) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    // Only on iOS is the error body parsed as a wrapper and its response field
                    // decrypted; if parsing or decryption throws, or decrypt gives null, the raw
                    // body text is used instead.
                    val decrypted = if (getPlatformStr() == "ios") {
                        try {
                            val encrypted = JsonProvider.parseResponse(rawBody).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            decrypt(encrypted).also {
                                println("[ApiClient] error response decrypted: $it")
                            }
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            null
                        }
                    } else {
                        null
                    }
                    decrypted ?: rawBody
                }
                Response.Error(status, finalBody)
            } else {
                val data = if (isEncrypted && getPlatformStr() == "ios") {
                    val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(ListSerializer(EKD.serializer())),
                        decrypted!!
                    )
                } else {
                    response.body<Encrypt<List<EKD>>>()
                }
                Response.Success(data)
            }
        } catch (e: Exception) {
            // Network, parsing and deserialization failures all map to status -1, with a default
            // message when the exception has none.
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyMessage)
        }
    }

}
