/*
 * Posts an optional encrypted payload to the "middle" endpoint of the shared ApiClient and turns
 * the reply into a Response holding an Encrypt-wrapped vehicle list. The request carries a bearer
 * token when one is given, plus location headers read from client.preference, with fixed fallbacks
 * when those values are null. A status that client.isSuccess rejects, or a body that looks like
 * HTML, becomes Response.Error; on iOS the error body is first parsed and decrypted. Any thrown
 * exception becomes Response.Error with code -1 and a message from getFriendlyErrorMessage.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt

import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import kotlinx.serialization.builtins.ListSerializer

/**
 * Keeps no state of its own: every call reads the HTTP client, URL builder and location
 * preferences from the injected ApiClient.
 */
class SignalClientApi(
    private val client : ApiClient,
) {
    suspend fun getVehicles(authorization: String?,post: PostEncrypt?): Response<Encrypt<List<Vehicle>>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            // Both coordinates are read once, before the request is built, so the headers reflect
            // the values at call time; a null coordinates object makes both null.
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val positinString= client.preference.permissionLatLong

            val response: HttpResponse = client.client.request {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                // Add Authorization header only if authorization is not null
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }

                // Missing coordinates are sent as 0.0 rather than left out, so the server always
                // receives both headers.
                if (latitude != null) {
                    header("X-Latitude", latitude)
                }else{
                    header("X-Latitude", 0.0)
                }

                if (longitude != null) {
                    header("X-Longitude", longitude)
                }else{
                    header("X-Longitude", 0.0)
                }

                // A missing permission value is sent as the boolean false instead of dropping the
                // header.
                if (positinString != null) {
                    header("X-Permission-Latlong", positinString)
                }else{
                    header("X-Permission-Latlong", false)
                }

                // With a null post the request goes out with no body.
                post?.let { setBody(it) }
            }

            val status = response.status.value
            // The body is read as text first so that the same text serves the HTML check and the
            // error message.
            val bodyText = response.bodyAsText()

            // An HTML body is treated as a server error
            val looksLikeHtml =
                bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || looksLikeHtml) {
                val errorBody = when {
                    // For example, status 503, or status 200 with a body starting "<html", both
                    // give the server-error text with the status appended, such as "(200)".
                    status in 500..510 || looksLikeHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    else -> {
                        if (platformStr == "ios") {
                            // If decryption returns null, or parsing or decryption throws, the raw
                            // body text is used as the error message instead.
                            try {
                                val parsedError = JsonProvider.parseResponse(bodyText)
                                println("[ApiClient] error response encrypted: ${parsedError.response}")
                                val decrypted = parsedError.response.decrypt()
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: bodyText
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                bodyText
                            }
                        } else {
                            bodyText
                        }
                    }
                }
                return Response.Error(status, errorBody)
            }

            // Decryption of a successful body is switched off
            val isSuccessNew = false
            if (isSuccessNew && platformStr == "ios") {
                val parsedResponse = JsonProvider.parseResponse(bodyText)
                val decryptedJson = parsedResponse.response.decrypt()!!
                val encrypt: Encrypt<List<Vehicle>> = JsonProvider.json.decodeFromString(
                    Encrypt.serializer(ListSerializer(Vehicle.serializer())),
                    decryptedJson
                )
                Response.Success(encrypt)
            } else {
                // Successful replies are deserialized straight from the response into the Encrypt
                // wrapper.
                val body: Encrypt<List<Vehicle>> = response.body()
                Response.Success(body)
            }
        } catch (e: Exception) {
            // Network, reading and deserialization failures all end here; a null exception message
            // is replaced by a default connection-failure text, and -1 keeps these errors apart
            // from real HTTP statuses.
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyMessage)
        }
    }

}
