/*
 * Sends one authenticated POST to the client's "middle" endpoint and turns every outcome into a
 * Response instead of throwing. ApiClient supplies the HTTP client, the URL builder, the status
 * check, the friendly error text and the preference store that holds the location headers. Error
 * statuses and HTML bodies become Response.Error with a message chosen by status and platform.
 * Successful bodies are decoded into Encrypt<CheckRanmor?>.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.checkranmor.CheckRanmor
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
import kotlinx.serialization.decodeFromString

class SignalClientApi(private val client: ApiClient) {

    /**
     * A null authorization leaves out the Authorization header, and a null post sends the request
     * with no body.
     */
    suspend fun checkRanmor(authorization: String?, post: PostEncrypt?): Response<Encrypt<CheckRanmor?>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let {
                    header(HttpHeaders.Authorization, "Bearer $it")
                }
                // Missing coordinates or a missing permission flag are sent as 0.0 and false, so
                // all three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                post?.let { setBody(it) }
            }
            val status = response.status.value
            val body = response.bodyAsText()
            // An HTML page instead of JSON means the server itself failed
            val isHtml = body.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                body.trimStart().startsWith("<html", ignoreCase = true)
            // The HTML check also applies to success statuses, so a 200 that returns an HTML page
            // still becomes an error.
            if (!client.isSuccess(status) || isHtml) {
                var message = body
                // The range stops before 511, so 500–510 get the fixed server text (503 gives
                // "(503)"), while 511 and 4xx statuses keep the raw body.
                if (status in 500 until 511 || isHtml) {
                    message = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    // If decryption fails or returns null, the message stays as the raw body.
                    try {
                        val encrypted = JsonProvider.parseResponse(body).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            message = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(status, message)
            }
            val decryptResponse = false
            val data: Encrypt<CheckRanmor?> = if (decryptResponse && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(body).response)
                JsonProvider.json.decodeFromString<Encrypt<CheckRanmor?>>(decrypted!!)
            } else {
                response.body()
            }
            Response.Success(data)
        } catch (e: Exception) {
            Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }
}
