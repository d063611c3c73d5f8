/*
 * Sends one POST request through the shared ApiClient and turns every outcome into a Response
 * instead of throwing to the caller. getOtpRegister builds the request from ApiClient's URL helper
 * and stored location preferences, then reads the body once as text. A failed status code or an
 * HTML page becomes Response.Error with a message. Otherwise the JSON body is deserialized into
 * Encrypt<String?> and wrapped in Response.Success, and any exception becomes Response.Error with
 * code -1.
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
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * Authorization, when present, is sent as a Bearer token, and a null post sends no body.
     */
    suspend fun getOtpRegister(authorization: String?, post: PostEncrypt?): Response<Encrypt<String?>> {
        // Successful bodies of this request are parsed as they come, without decrypting them first
        val decryptSuccess = false
        val client = this.client
        return try {
            val fullUrl = client.getFullRequestUrl("middle")

            // Coordinates are read from preferences twice. A missing value is sent as 0.0 and a
            // missing permission flag as false, so all three X- headers are always sent.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lon = client.preference.getLocationCoordinates()?.longitude
            val hasPerm = client.preference.getPermissionLatLong()

            val response = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${appName}/${appVersion}")

                if (authorization != null) header("Authorization", "Bearer $authorization")

                if (lat != null) header("X-Latitude", lat) else header("X-Latitude", 0.0)
                if (lon != null) header("X-Longitude", lon) else header("X-Longitude", 0.0)
                if (hasPerm != null) header("X-Permission-Latlong", hasPerm) else header("X-Permission-Latlong", false)

                if (post != null) {
                    setBody(post)
                }
            }

            val statusCode = response.status.value
            // The body is read as text first so it can be checked for HTML and reused as the error
            // message.
            val responseBody = response.bodyAsText()

            // A body starting with <!DOCTYPE or <html after leading whitespace counts as a failure
            // even with a success status, such as a 200 response that returns an HTML page.
            val isHtml = responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                         responseBody.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // A status from 500 to 510 or an HTML body gets a fixed server message with the
                // code appended, so 502 ends in (502). Other failures carry the body text.
                val errorMsg = if (statusCode in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    // On iOS the error body is parsed for its response field and decrypted. If
                    // decrypt returns null or anything throws, the raw body is used instead.
                    if (platformStr == "ios") {
                        try {
                            val encrypted = JsonProvider.parseResponse(responseBody).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decryptedError = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decryptedError")
                            decryptedError ?: responseBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseBody
                        }
                    } else {
                        responseBody
                    }
                }
                return Response.Error(statusCode, errorMsg)
            }

            // With decryptSuccess false, the else branch is always taken and the body is
            // deserialized as it comes.
            val parsed: Encrypt<String?> = if (decryptSuccess && platformStr == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(responseBody).response)
                JsonProvider.json.decodeFromString(Encrypt.serializer(String.serializer().nullable), decrypted!!)
            } else {
                response.body<Encrypt<String?>>()
            }
            Response.Success(parsed)

        } catch (e: Exception) {
            // The exception message, or a fallback text when it is null, is passed through
            // getFriendlyErrorMessage.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }
}
