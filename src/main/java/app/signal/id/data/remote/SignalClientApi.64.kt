/*
 * Posts a delivery-type request to the "middle" endpoint and turns the outcome into a Response:
 * Success with the decoded Encrypt wrapper, or Error with a status and message. The request
 * headers carry the bearer token, the app name and version, and the location and permission values
 * stored in the client's preference, so those values should be set before the call. Errors never
 * propagate: HTTP error statuses, HTML bodies and thrown exceptions all become Response.Error.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.encryption.Encrypt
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

import kotlinx.serialization.builtins.ListSerializer

class SignalClientApi(
    private val client: ApiClient
) {
    /**
     * Both arguments are optional. A null token sends no Authorization header, and a null post
     * sends no body.
     */
    suspend fun getDeliveryType(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<DeliveryType>>> =
        try {
            val response = client.client.post(client.getFullRequestUrl("middle")) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }
                // The location and permission headers are always sent, even when values are
                // missing. Missing coordinates become 0.0 and a missing permission becomes false.
                client.preference.locationCoordinates?.latitude.let { lat -> header("X-Latitude", lat ?: 0.0) }
                client.preference.locationCoordinates?.longitude.let { long -> header("X-Longitude", long ?: 0.0) }
                client.preference.permissionLatLong.let { permission -> header("X-Permission-Latlong", permission ?: false) }
                if (post != null) {
                    setBody(post)
                }
            }
            val status = response.status.value
            val resultBody = response.bodyAsText()
            // An HTML page instead of JSON means the server failed before reaching the API
            val isHtml = resultBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                resultBody.trimStart().startsWith("<html", ignoreCase = true)
            // An HTML body counts as a failure even when the status is a success, so it never
            // reaches the JSON decoder below.
            if (!client.isSuccess(status) || isHtml) {
                val friendlyMessage =
                    when {
                        isHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                        // Statuses 500 through 510 get the fixed server message with the status
                        // appended. For example, 503 ends in "(503)", while 511 falls through to
                        // the later branches.
                        status in 500..510 -> "Terjadi Kesalahan Pada Server. ($status)"
                        // On iOS the error body is parsed as a response envelope and its response
                        // field is decrypted. If decryption returns null or any step throws, the
                        // raw body is used instead.
                        getPlatformStr() == "ios" ->
                            try {
                                val enc = JsonProvider.parseResponse(resultBody).response
                                println("[ApiClient] error response encrypted: $enc")
                                val decrypted = decrypt(enc)
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: resultBody
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                resultBody
                            }
                        else -> resultBody
                    }
                return Response.Error(status, friendlyMessage)
            }
            if (false && getPlatformStr() == "ios") {
                val enc = JsonProvider.parseResponse(resultBody).response
                val decrypt = decrypt(enc)
                val dataIos =
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(ListSerializer(DeliveryType.serializer())),
                        decrypt!!,
                    )
                Response.Success(dataIos)
            } else {
                // The body is deserialized through the client's configured serialization into the
                // Encrypt wrapper. A decoding failure is caught by the handler below.
                val result = response.body<Encrypt<List<DeliveryType>>>()
                Response.Success(result)
            }
        } catch (e: Exception) {
            // An exception without a message gets a fixed fallback text. Status -1 marks a failure
            // caught as an exception rather than one reported by an HTTP status.
            val message = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val friendly = client.getFriendlyErrorMessage(message)
            Response.Error(-1, friendly)
        }

}
