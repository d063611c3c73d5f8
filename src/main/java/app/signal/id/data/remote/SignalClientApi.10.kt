/*
 * Sends one JSON POST through the shared ApiClient, adding auth, user-agent and stored location
 * headers, and maps the HTTP outcome to Response.Success or Response.Error. The class keeps no
 * state of its own. URL building, the HTTP client, location preferences, success checks and
 * friendly error text all come from ApiClient. Any Exception thrown along the way is caught and
 * returned as an error with code -1.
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
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class SignalClientApi(
    private val client: ApiClient,
) {
    // Sends a password reset request and turns the reply into a Response.
    suspend fun resetPassword(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String?>> {
        return try {
            val encryptedResponse = false
            // The target is the "middle" path as resolved by ApiClient.
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val locAlert = client.preference.getPermissionLatLong()
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // A null token sends no Authorization header at all.
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                // Missing coordinates or a missing permission flag are sent as 0.0 and false. The
                // three location headers are therefore always present.
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", long ?: 0.0)
                header("X-Permission-Latlong", locAlert ?: false)
                // A null post sends the request with no body.
                post?.let { setBody(it) }
            }
            val code = response.status.value
            // The body is read as text so it can be checked for HTML and reused as the error
            // message.
            val content = response.bodyAsText()
            // Server error pages come back as HTML instead of JSON
            val isHtmlResponse = content.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    content.trimStart().startsWith("<html", ignoreCase = true)
            // A body that is an HTML page counts as a failure even when the status code passes
            // isSuccess.
            if (!client.isSuccess(code) || isHtmlResponse) {
                val errorMessage = when {
                    // The range includes 510, so 503 gives the server message ending "(503)". A
                    // 511 goes to the else branch. An HTML body with status 200 ends "(200)".
                    code in 500..510 || isHtmlResponse -> "Terjadi Kesalahan Pada Server. ($code)"
                    else -> {
                        // On iOS the error body's response field is decrypted. If decrypt returns
                        // null, the raw body text is used. If parsing or decryption throws, the
                        // raw body text is used as well.
                        if (getPlatformStr() == "ios") {
                            try {
                                val enc = JsonProvider.parseResponse(content).response
                                println("[ApiClient] error response encrypted: $enc")
                                val dec = decrypt(enc)
                                println("[ApiClient] error response decrypted: $dec")
                                dec ?: content
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                content
                            }
                        } else content
                    }
                }
                return Response.Error(
                    code = code,
                    error = errorMessage
                )
            }

            if (encryptedResponse && getPlatformStr() == "ios") {
                val encryptedData = JsonProvider.parseResponse(content).response
                return Response.Success(
                    data = JsonProvider.json.decodeFromString(Encrypt.serializer(String.serializer().nullable),
                        decrypt(encryptedData)!!
                    )
                )
            }
            Response.Success(response.body<Encrypt<String?>>())
        } catch (e: Exception) {
            // A null exception message falls back to fixed text, which is then passed through
            // getFriendlyErrorMessage.
            val errorMsg = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            Response.Error(
                code = -1,
                error = client.getFriendlyErrorMessage(errorMsg)
            )
        }
    }
}
