/*
 * Sends one authenticated POST to the "middle" endpoint and turns the HTTP outcome into a Response
 * value. SignalClientApi relies entirely on the shared ApiClient for the HTTP client, stored
 * location preferences, URL building, success-code checks and error wording. Location headers come
 * from preferences, and the reply body is first read as text so that HTML pages can be detected
 * before any envelope parsing.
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
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

/**
 * Holds no state of its own; every call reads the current preferences through the injected
 * ApiClient.
 */
class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * Sends the submission check request and maps the reply onto a [Response]:
     * HTML pages and 5xx codes become a server error message, other failures keep
     * the body (decrypted on iOS), and a success is read as an [Encrypt] envelope.
     */
    suspend fun submissionCheck(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {
        return try {
            // The full URL for the "middle" path is built by ApiClient, so its base address
            // decides where the request goes.
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.locationCoordinates?.latitude
            val long = client.preference.locationCoordinates?.longitude
            val permission = client.preference.permissionLatLong
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header("Content-Type", "application/json")
                header("User-Agent", "${getAppName()}/${getAppVersion()}")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates or permission are sent as 0.0 and false, so all three
                // location headers are always present.
                header("X-Latitude", lat ?: 0.00)
                header("X-Longitude", long ?: 0.00)
                header("X-Permission-Latlong", permission ?: false)
                // With a null post the request goes out with no body.
                post?.let { json ->
                    setBody(json)
                }
            }

            val code = response.status.value
            var responseBody = response.bodyAsText()
            // Leading whitespace is ignored, so a body of "  <!doctype html>" counts as HTML even
            // under a 200 status.
            val isHtmlError =
                responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                        responseBody.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(code) || isHtmlError) {
                // The range is inclusive: 503 gives the message ending "(503)", while 511 or 404
                // fall through to the platform check.
                if ((code in 500..510) || isHtmlError) {
                    responseBody = "Terjadi Kesalahan Pada Server. ($code)"
                } else if (getPlatformStr() == "ios") {
                    // Parse or decrypt failures are only logged, and the raw error body is
                    // returned unchanged.
                    try {
                        val wrapper = JsonProvider.parseResponse(responseBody)
                        val decoded = wrapper.response

                        println("[ApiClient] error response encrypted: $decoded")

                        val decrypted = decrypt(decoded)
                        println("[ApiClient] error response decrypted: $decrypted")

                        // A null decryption result also keeps the original body.
                        if (decrypted != null) {
                            responseBody = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }

                return Response.Error(code, responseBody)
            }

            // Decrypting the success body is switched off; the envelope is read as sent.
            val decryptResponse = false
            // With the flag fixed to false this branch never runs.
            if (decryptResponse && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(responseBody).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decrypted!!)
                )
            }

            val bodyEnvelope = response.body<Encrypt<List<String?>>>()
            Response.Success(bodyEnvelope)
        } catch (e: Exception) {
            // Any exception, including a body that fails to deserialize, becomes code -1; a null
            // message uses the fallback text.
            val friendlyMessage = client.getFriendlyErrorMessage(
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(-1, friendlyMessage)
        }
    }

}
