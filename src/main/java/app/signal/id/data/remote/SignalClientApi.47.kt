/*
 * Sends a village request to the "middle" endpoint through the shared ApiClient and turns the
 * outcome into a Response. The request carries JSON content type, a user agent built from the app
 * name and version, an optional bearer token, and location headers read from the client's
 * preferences. Status and body text are checked first: a non-success code or an HTML page becomes
 * Response.Error, while other replies are deserialized into Encrypt<List<Village>>. Any exception
 * along the way becomes Response.Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.Village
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

class SignalClientApi(
    private val client: ApiClient,
) {
    // Posts the village request and maps the reply or any failure to a Response.
    suspend fun getVillage(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<Village>>> {
        return try {
            // Decrypting the success body on the client is switched off.
            val isIos = false
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val hasPermissionLatLong = client.preference.permissionLatLong

            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates are sent as 0.0 rather than omitted, so both location
                // headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)

                // A null permission preference is reported as false, so X-Permission-Latlong is
                // always sent.
                if (hasPermissionLatLong != null) {
                    header("X-Permission-Latlong", hasPermissionLatLong)
                } else {
                    header("X-Permission-Latlong", false)
                }

                // With a null post the request goes out with no body.
                post?.let {
                    setBody(it)
                }
            }

            val statusCode = response.status.value
            // The body is read as text once so it can be checked for HTML and reused as an error
            // message; it is a var because iOS decryption may replace it.
            var bodyString = response.bodyAsText()
            // Leading whitespace and letter case are ignored, so "  <HTML>" counts; an HTML page
            // is treated as an error even under a success status.
            val isHtml = bodyString.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyString.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // For example, a 503 or an HTML body gives the fixed server message ending in
                // "(503)", while a 404 uses the body text itself as the message.
                val displayMessage = if (statusCode in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    // On iOS the error body arrives encrypted; decrypt it to show the real message.
                    if (platformStr == "ios") {
                        try {
                            // If parsing or decryption throws, the failure is logged and the
                            // original body stays as the message.
                            val encrypted = JsonProvider.parseResponse(bodyString).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            // A null result from decrypt also leaves the original body in place.
                            bodyString = decrypted ?: bodyString
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                        }
                    }
                    bodyString
                }
                return Response.Error(statusCode, displayMessage)
            }

            if (isIos && platformStr == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyString).response)
                Response.Success(JsonProvider.json.decodeFromString<Encrypt<List<Village>>>(decrypted!!))
            } else {
                // The success value is deserialized through the HTTP client's body() call rather
                // than from bodyString.
                Response.Success(response.call.body<Encrypt<List<Village>>>())
            }
        } catch (e: Exception) {
            // A default text is used when the exception has no message; -1 marks failures that
            // have no HTTP status.
            val userFriendlyError = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, userFriendlyError)
        }
    }
}
