/*
 * Sends a POST request for delivery services and turns the reply into a Response. The request
 * carries a user agent, an optional bearer token, location headers and an optional encrypted body.
 * A non-success status or an HTML body becomes Response.Error, and on iOS the error body is parsed
 * and decrypted to get its message. Otherwise the body is decoded as an Encrypt wrapping a list of
 * DeliveryService, and any exception along the way becomes an error with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.builtins.ListSerializer
import kotlin.text.startsWith
import kotlin.text.trimStart

/**
 * Uses the wrapped ApiClient for its HTTP client, preferences, URL building, status check and
 * error-message mapping.
 */
class SignalClientApi(
    private val client: ApiClient
) {

    // Builds the delivery service request, reads the response
    // and maps it to either a success or an error result.
    suspend fun getDeliveryService(
        authorization: String?,
        postEncrypt: PostEncrypt?
    ): Response<Encrypt<List<DeliveryService>>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            // Latitude and longitude are read separately, so either may be null and fall back to
            // 0.0 below.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lng = client.preference.getLocationCoordinates()?.longitude
            val permissionLatlong = client.preference.getPermissionLatLong()
            val response: HttpResponse = client.client.preparePost(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // The Authorization header is added only when a token is given; a null token sends
                // the request without one.
                authorization?.let { header("Authorization", "Bearer $it") }
                // Always send headers with default values if null
                if (lat != null) header("X-Latitude", lat) else header("X-Latitude", 0.0)
                if (lng != null) header("X-Longitude", lng) else header("X-Longitude", 0.0)
                if (permissionLatlong != null) header("X-Permission-Latlong", permissionLatlong) else header("X-Permission-Latlong", false)
                // With a null postEncrypt, the POST is sent with no body.
                postEncrypt?.let { setBody(it) }
            }.execute()

            val status = response.status.value
            val bodyString = response.bodyAsText()
            // Leading whitespace is ignored and the match ignores case, so a 200 reply whose body
            // starts with "  <HTML>" still counts as an error.
            val isHtml =
                bodyString.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyString.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtml) {
                // For example, 503 gives the server message "(503)", while 404 falls through to
                // the platform check; an HTML body gives the server message whatever the status.
                val isServerError = (status in 500..510) || isHtml
                val errorMsg = when {
                    isServerError -> "Terjadi Kesalahan Pada Server. (${status})"
                    // On iOS, the encrypted "response" field is decrypted; if decrypt returns null
                    // or parsing throws, the raw body becomes the message.
                    getPlatformStr() == "ios" -> {
                        var msg = bodyString
                        try {
                            val parsed = JsonProvider.parseResponse(bodyString)
                            val encryptedError = parsed.response
                            println("[ApiClient] error response encrypted: $encryptedError")
                            val decrypted = decrypt(encryptedError)
                            println("[ApiClient] error response decrypted: $decrypted")
                            msg = decrypted ?: bodyString
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                        }
                        msg
                    }
                    else -> bodyString
                }
                return Response.Error(status, errorMsg)
            }

            val shouldDecrypt = false
            if (shouldDecrypt && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyString).response)
                val encrypt: Encrypt<List<DeliveryService>> = JsonProvider.json.decodeFromString(
                    Encrypt.serializer(ListSerializer(DeliveryService.serializer())),
                    decrypted!!
                )
                Response.Success(encrypt)
            } else {
                Response.Success(response.call.body<Encrypt<List<DeliveryService>>>())
            }
        } catch (e: Exception) {
            // Any exception, including a failed body decode, ends here; the fixed text is used
            // only when the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
