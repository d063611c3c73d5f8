/*
 * Sends one authenticated POST carrying an encrypted payload, location headers and a permission
 * flag, then turns the reply into a Response. Location and permission come from the ApiClient
 * preference store, and the URL comes from ApiClient. Failure statuses and HTML bodies become
 * Response.Error with a message built from the body. Successful replies are decoded into Encrypt.
 * Any thrown exception is caught and becomes an error with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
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
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

class SignalClientApi(private val client: ApiClient) {

    // Sends the encrypted profile update and maps the reply to a success or an error.
    suspend fun updateProfile(accessToken: String?, data: PostEncrypt?): Response<Encrypt<String?>> {
        return try {
            val requestUrl = client.getFullRequestUrl("middle")
            // Latitude and longitude come from separate calls to getLocationCoordinates, so each
            // is null on its own if no coordinates are stored.
            val latitude = client.getPreference().getLocationCoordinates()?.latitude
            val longitude = client.getPreference().getLocationCoordinates()?.longitude
            val permission = client.getPreference().getPermissionLatLong()

            val response = client.client.request {
                method = HttpMethod.Post
                url(requestUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                if (accessToken != null) {
                    header(HttpHeaders.Authorization, "Bearer $accessToken")
                }

                // Missing coordinates are sent as 0.0 and a missing permission as false, so these
                // headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permission ?: false)

                // A null payload sends no body, but the JSON content-type headers are still set.
                if (data != null) {
                    setBody(data)
                }
            }

            val status = response.status.value
            // The raw text is read first so that error replies can be checked and reported without
            // JSON decoding.
            var body = response.bodyAsText()
            // A body that is an HTML page means the server failed, whatever the status says
            val isHtml = body.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                body.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtml) {
                // This covers statuses 500 to 510, since 511 is excluded. For example, a 503
                // replaces the body with the fixed server message ending in "(503)".
                if (status in 500 until 511 || isHtml) {
                    body = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        val encrypted = JsonProvider.parseResponse(body).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            body = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(status, body)
            }

            val isEncrypted = false
            val result: Encrypt<String?> = if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(body).response)
                JsonProvider.json.decodeFromString<Encrypt<String?>>(decrypted!!)
            } else {
                // The reply is decoded into Encrypt through the client's configured serialization.
                response.body<Encrypt<String?>>()
            }
            Response.Success(result)
        } catch (e: Exception) {
            // This error uses -1 because it has no HTTP status. A null exception message falls
            // back to the default text before it is passed to getFriendlyErrorMessage.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
