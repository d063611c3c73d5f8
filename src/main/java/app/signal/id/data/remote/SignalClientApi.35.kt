/*
 * Posts an optional encrypted payload to the "middle" endpoint with bearer, location and
 * permission headers, and turns the reply into a Response. SignalClientApi relies on ApiClient for
 * the base URL, the HTTP client, stored preferences, the success check and friendly error text.
 * Failed statuses and HTML bodies become Response.Error; on iOS, other error bodies are parsed and
 * decrypted to recover the message. Any thrown exception becomes Response.Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.notification.NotificationTrx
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

/**
 * Keeps no state of its own, so every call reads the current preferences from the shared
 * ApiClient.
 */
class SignalClientApi(private val client: ApiClient) {
    /**
     * Sends the notification transaction request to the "middle" endpoint and
     * turns the HTTP reply into a [Response].
     */
    suspend fun getNotificationTrx(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<NotificationTrx>>> {
        val path = "middle"
        return try {
            // A failure while building the URL or reading preferences is caught by the outer catch
            // and reported with code -1.
            val url = client.getFullRequestUrl(path)
            val location = client.preference.locationCoordinates
            val latitude = location?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val usePermission = client.preference.permissionLatLong

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates are sent as 0.0 and a missing permission flag as false, so
                // all three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", usePermission ?: false)

                // With a null post the request goes out as a POST with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            // Successful bodies are only decrypted here when this is enabled.
            val decryptResponse = false
            val statusCode = response.status.value
            // The text is read before any decoding so it can be checked for HTML; it is a var
            // because error handling may replace it.
            var text = response.bodyAsText()
            // An HTML page instead of JSON means the server failed.
            val isHtml = text.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                text.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // A 502 or an HTML page yields the fixed server message ending in "(502)", while a
                // failure such as 401 keeps the server's text.
                if (statusCode in 500..510 || isHtml) {
                    text = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        // If parsing or decryption throws, or decrypt returns null, the raw error
                        // text is kept.
                        val encrypted = JsonProvider.parseResponse(text).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            text = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(statusCode, text)
            }

            val result: Encrypt<List<NotificationTrx>> =
                if (decryptResponse && getPlatformStr() == "ios") {
                    val decrypted = decrypt(JsonProvider.parseResponse(text).response)
                    JsonProvider.json.decodeFromString<Encrypt<List<NotificationTrx>>>(decrypted!!)
                } else {
                    // A body that does not match the expected shape throws here and ends as an
                    // error with code -1.
                    response.body<Encrypt<List<NotificationTrx>>>()
                }

            Response.Success(result)
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception has none, then maps it through
            // getFriendlyErrorMessage.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
