/*
 * Sends a JSON POST for postal codes through the shared ApiClient, adding token, user-agent and
 * location headers taken from the client's preferences, and turns the reply into a Response. A
 * successful status with a non-HTML body is deserialized into Encrypt<List<KodePos>>. Otherwise
 * the body text, or a fixed server message for status 500–510 or an HTML page, becomes a
 * Response.Error carrying the HTTP code. Any exception along the way yields an Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.KodePos
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class SignalClientApi(private val client: ApiClient) {

    /**
     * Posts [postEncrypt] to the "middle" endpoint and returns the postal codes,
     * or an error with the server message or a friendly message when the call fails.
     */
    suspend fun getPostalCode(
        accessToken: String?,
        postEncrypt: PostEncrypt?
    ): Response<Encrypt<List<KodePos>>> {
        return try {
            val url = client.getFullRequestUrl("middle")

            // When no coordinates are stored, both values are null and the headers fall back to
            // 0.0; a null permission is sent as false.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val hasFineLocation = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // The Authorization header is added only when a token is given, so a null token
                // sends the request without it.
                accessToken?.let { header("Authorization", "Bearer $accessToken") }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", hasFineLocation ?: false)

                // A null body sends the POST with no payload.
                postEncrypt?.let { setBody(it) }
            }

            // The body is read as text up front so it can be checked for HTML and reused as the
            // error message.
            val bodyText = response.bodyAsText()
            // An HTML page instead of JSON means the server failed
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)

            // An HTML body counts as a failure even when isSuccess accepts the status.
            if (client.isSuccess(response.status.value) && !isHtml) {
                val encrypt: Boolean = false
                if (encrypt && getPlatformStr() == "ios") {
                    val encryptedResponse = JsonProvider.parseResponse(bodyText).response
                    val decrypt = decrypt(encryptedResponse)
                    val parsed = JsonProvider.json.decodeFromString<Encrypt<List<KodePos>>>(decrypt!!)
                    Response.Success(parsed)
                } else {
                    val result = response.body<Encrypt<List<KodePos>>>()
                    Response.Success(result)
                }
            } else {
                var errorMsg = bodyText
                // For example, status 502 gives the server message ending in "(502)", while a 404
                // with a JSON body keeps the raw body as the message, after a decryption attempt
                // on iOS.
                if (response.status.value in 500..510 || isHtml) {
                    errorMsg = "Terjadi Kesalahan Pada Server. (${response.status.value})"
                } else if (getPlatformStr() == "ios") {
                    // Parse or decrypt failures are caught here, so the raw body stays as the
                    // message instead of reaching the outer catch and its -1 code.
                    try {
                        val rawBlob = JsonProvider.parseResponse(errorMsg).response
                        println("[ApiClient] error response encrypted: $rawBlob")
                        val decrypted = decrypt(rawBlob)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) errorMsg = decrypted
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                Response.Error(code = response.status.value, errorMessage = errorMsg)
            }
        } catch (e: Exception) {
            // Code -1 marks failures that have no HTTP status, such as connection or
            // deserialization exceptions.
            Response.Error(
                code = -1,
                errorMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

}
