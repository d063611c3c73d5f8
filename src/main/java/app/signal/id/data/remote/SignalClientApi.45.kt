/*
 * Posts an optional payload to the "middle" endpoint and returns the address list wrapped in
 * Response. The request carries bearer auth, an app user agent and location headers read from the
 * client's preference store. A non-success status or an HTML body becomes Response.Error with a
 * message. A parsed body becomes Response.Success. Any thrown exception becomes Response.Error
 * with code -1 and a message from getFriendlyErrorMessage.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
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

class SignalClientApi internal constructor(private val client: ApiClient) {

    /**
     * Both parameters are optional: a null token leaves out the Authorization header, and a null
     * post sends no body.
     */
    suspend fun getAddress(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<DataAlamat>>> {
        val client = this.client
        return try {
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.locationCoordinates?.latitude
            val lng = client.preference.locationCoordinates?.longitude
            val hasPermission = client.preference.permissionLatLong
            val isEncrypted = false
            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                // Missing coordinates or a missing permission flag are still sent, as 0.0 and
                // false, so all three location headers are always present.
                if (lat != null) header("X-Latitude", lat) else header("X-Latitude", 0.0)
                if (lng != null) header("X-Longitude", lng) else header("X-Longitude", 0.0)
                if (hasPermission != null) header("X-Permission-Latlong", hasPermission) else header("X-Permission-Latlong", false)
                if (post != null) {
                    setBody(post)
                }
            }
            // The body is read as text once here so it can be checked for HTML and reused as the
            // error message.
            val status = response.status.value
            val text = response.bodyAsText()
            // An HTML page in place of JSON means the server itself failed
            val isHtml = text.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                text.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(status) || isHtml) {
                var message = text
                // The range covers 500 through 510. For example, a 503 or any HTML page gets the
                // fixed server message with the status appended, and the raw body is dropped.
                if (status in 500 until 511 || isHtml) {
                    message = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        val encrypted = JsonProvider.parseResponse(text).response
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
            val data: Encrypt<List<DataAlamat>> = if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(text).response)
                JsonProvider.json.decodeFromString<Encrypt<List<DataAlamat>>>(decrypted!!)
            } else {
                // The response body is deserialized by the client's content handling straight into
                // the Encrypt wrapper.
                response.body()
            }
            Response.Success(data)
        } catch (e: Exception) {
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }
}
