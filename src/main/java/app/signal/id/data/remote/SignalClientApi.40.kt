/*
 * Posts an optional encrypted payload as a JSON request through the shared ApiClient and turns the
 * reply into a Response. deleteVehicle reads coordinates and a permission flag from
 * client.preference and sends them as headers next to the bearer token. A failed status or an HTML
 * reply becomes Response.Error. A success is deserialized into Encrypt<String?>, and any thrown
 * exception becomes Response.Error with code -1.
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
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class SignalClientApi(private val client: ApiClient) {

    suspend fun deleteVehicle(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String?>> {
        try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong
            val response = client.client.post {
                url(fullUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // The Authorization header is added only when a token is given; a null token sends
                // the request without it.
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates are sent as 0.0 and a missing permission flag as false, so
                // these three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null post sends the request with no body.
                post?.let { setBody(it) }
            }
            val statusCode = response.status.value
            val bodyText = response.bodyAsText()
            // The server answers with an HTML page when something failed on its side.
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)
            // An HTML body counts as a failure even when client.isSuccess accepts the status code.
            if (!client.isSuccess(statusCode) || isHtml) {
                var errorMessage = bodyText
                // Codes 500 through 510, or any HTML body, replace the raw text with a fixed
                // server message ending in the code, e.g. "(503)".
                if (statusCode in 500 until 511 || isHtml) {
                    errorMessage = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        val encrypted = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            errorMessage = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(statusCode, errorMessage)
            }
            // This request does not decrypt its successful response before parsing.
            val decryptResponse = false
            if (decryptResponse && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                return Response.Success(JsonProvider.json.decodeFromString<Encrypt<String?>>(decrypted!!))
            }
            // The client deserializes the body straight into Encrypt<String?>.
            return Response.Success(response.body<Encrypt<String?>>())
        } catch (e: Exception) {
            return Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }
}
