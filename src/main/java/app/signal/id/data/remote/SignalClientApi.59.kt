/*
 * Sends one POST request for the vehicle-type list and wraps the outcome in a Response, so callers
 * receive Success or Error and never an exception. It reads the stored coordinates and
 * location-permission flag from the client's preferences and sends them as headers. The reply body
 * is read as text first so error and HTML checks can run before the typed body is decoded.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.VehicleType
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
import kotlinx.serialization.builtins.ListSerializer

class SignalClientApi(
    private val client: ApiClient
) {

    // Posts to the "middle" endpoint and turns the reply into either the
    // decoded vehicle-type list or an error response.
    suspend fun getVehicleType(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<VehicleType>>> {
        return try {
            val url = client.getFullRequestUrl("middle")

            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.request {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Each location header is always sent; when no value is stored, the fallback is
                // 0.0 for coordinates and false for the permission flag.
                latitude?.let { header("X-Latitude", it) } ?: header("X-Latitude", 0.0)
                longitude?.let { header("X-Longitude", it) } ?: header("X-Longitude", 0.0)
                permissionLatLong?.let { header("X-Permission-Latlong", it) } ?: header("X-Permission-Latlong", false)
                // With a null post the request goes out with no body.
                post?.let { setBody(it) }
            }

            val statusCode = response.status.value
            val isEncrypt = false
            val responseBody = response.bodyAsText()
            // A body that starts with a doctype or html tag counts as a failure even with a
            // success status, because it cannot be decoded as the expected JSON.
            val isHtmlResponse = responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                responseBody.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtmlResponse) {
                val errorMessage = when {
                    // For example, a 503 or an HTML page served with 200 both give the fixed
                    // server message with "(503)" or "(200)" appended.
                    statusCode in 500..510 || isHtmlResponse -> {
                        "Terjadi Kesalahan Pada Server. ($statusCode)"
                    }
                    platformStr == "ios" -> {
                        // On iOS the error body's response field is decrypted; if decryption
                        // returns null or parsing throws, the raw body is used instead.
                        try {
                            val enc = JsonProvider.parseResponse(responseBody).response
                            println("[ApiClient] error response encrypted: $enc")
                            val decrypted = decrypt(enc)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: responseBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseBody
                        }
                    }
                    else -> responseBody
                }
                Response.Error(statusCode, errorMessage)
            } else if (isEncrypt && platformStr == "ios") {
                val decrypted = decrypt(
                    JsonProvider.parseResponse(responseBody).response
                )!!
                val result = JsonProvider.json.decodeFromString(Encrypt.serializer(ListSerializer(VehicleType.serializer())), decrypted)
                Response.Success(result)
            } else {
                // Decoding goes through the HTTP client's configured body conversion rather than
                // the text read above.
                val result = response.body<Encrypt<List<VehicleType>>>()
                Response.Success(result)
            }
        } catch (e: Exception) {
            // Network failures, parse errors and decoding errors all end here as status -1, and a
            // fixed connection-failure text is used when the exception carries no message.
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyMessage)
        }
    }

}
