/*
 * Sends a POST to the "middle" endpoint to fetch vehicle details, tagging the request with the
 * device's stored location and permission state. The reply is read as raw text once, so it can be
 * checked for an HTML error page and used as the error message, before any typed decoding happens.
 * Any exception along the way becomes an error result with code -1, so callers always get a
 * Response.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.Vehicle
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

class SignalClientApi(private val client: ApiClient) {
    /**
     * Posts the encrypted request for a vehicle's details and returns the
     * decoded reply, or an error with the HTTP status (-1 when the call fails).
     */
    suspend fun getDetailVehicle(
        authorization: String?,
        post: PostEncrypt? = null
    ): Response<Encrypt<Vehicle>> {
        return try {
            // Decrypting successful replies is switched off here.
            val isUseEncryption = false
            val url = client.getFullRequestUrl("middle")
            // Coordinates and the permission flag are read from preferences once, before the
            // request is built.
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permissionLatlong = client.preference.permissionLatLong
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                headers.append(HttpHeaders.ContentType, "application/json")
                headers.append(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let { headers.append(HttpHeaders.Authorization, "Bearer $it") }

                // Each location header is always sent, using 0.0 or false when the stored value is
                // missing.
                if (latitude != null) {
                    header("X-Latitude", latitude)
                } else {
                    header("X-Latitude", 0.0)
                }

                if (longitude != null) {
                    header("X-Longitude", longitude)
                } else {
                    header("X-Longitude", 0.0)
                }

                if (permissionLatlong != null) {
                    header("X-Permission-Latlong", permissionLatlong)
                } else {
                    header("X-Permission-Latlong", false)
                }
                // With a null post, the request goes out with no body.
                post?.let {
                    setBody(it)
                }
            }
            val status = response.status
            val rawBody = response.bodyAsText()
            // An HTML page counts as a failure even when the status is 2xx. For example, a 200
            // whose body starts with "<!DOCTYPE html>" makes success false and isServerError true,
            // so the message ends in "(200)".
            val isHtmlError = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawBody.trimStart().startsWith("<html", ignoreCase = true)
            val success = client.isSuccess(status.value) && !isHtmlError
            // Only statuses 500 through 510 get the generic server message; other failures such as
            // 404 or 511 carry the body text instead.
            val isServerError = status.value in 500..510 || isHtmlError
            val message: String? = if (isServerError) {
                "Terjadi Kesalahan Pada Server. ${"(${status.value})"}"
            } else {
                // Coba decrypt response jika terenkripsi (hanya untuk respons gagal)
                if (getPlatformStr() == "ios" && !client.isSuccess(status.value)) {
                    // If parsing or decrypting throws, or decrypt returns null, the raw body is
                    // kept as the message.
                    try {
                        val wrapper = JsonProvider.parseResponse(rawBody)
                        val encrypted = wrapper.response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: rawBody
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawBody
                    }
                } else {
                    rawBody
                }
            }
            if (success) {
                // Because isUseEncryption is false, the else branch always runs and decodes the
                // JSON directly.
                val encrypted = if (getPlatformStr() == "ios" && isUseEncryption) {
                    val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                    val json = JsonProvider.json
                    json.decodeFromString(Encrypt.serializer(Vehicle.serializer()), decrypted!!)
                } else {
                    response.body<Encrypt<Vehicle>?>() as Encrypt<Vehicle>
                }

                Response.Success(encrypted)
            } else {
                // Every branch that sets message yields a non-null string, so the non-null
                // assertion holds here.
                Response.Error(status.value, message!!)
            }
        } catch (e: Exception) {
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyMessage)
        }
    }
}
