/*
 * Posts an optional encrypted body to the "middle" endpoint of the shared ApiClient and wraps the
 * outcome in a Response. Location coordinates and the location-permission flag come from the
 * client's preference and go out as headers, along with the user agent and an optional bearer
 * token. The body is read as text first, so that failing status codes and HTML pages become
 * Response.Error. Otherwise the body is decoded as Encrypt<List<City>>, and any exception becomes
 * Response.Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.City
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
import kotlinx.serialization.builtins.ListSerializer

public class SignalClientApi(
    private val client: ApiClient
) {
    /**
     * Never throws to the caller, because every failure path ends in a Response.Error.
     */
    suspend fun getCity(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<City>>> {
        val client = this.client
        try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            // The three preference values are read once, before the request is built, so the
            // headers all come from the same reading.
            val permissionLatLong = client.preference.permissionLatLong

            val result = client.client.post {
                url(fullUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, getAppName() + "/" + getAppVersion())

                // A null token means no Authorization header is sent at all, rather than an empty
                // bearer value.
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }

                // Missing coordinates are sent as 0.0 instead of being left out; with no
                // locationCoordinates, both X-Latitude and X-Longitude carry 0.0.
                latitude?.let { header("X-Latitude", it) } ?: header("X-Latitude", 0.0)
                longitude?.let { header("X-Longitude", it) } ?: header("X-Longitude", 0.0)
                permissionLatLong?.let { header("X-Permission-Latlong", it) } ?: header(
                    "X-Permission-Latlong",
                    false
                )

                // Without post, the request goes out with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            val statusCode = result.status.value
            val bodyText = result.bodyAsText()
            // An HTML page instead of JSON is treated as a server error
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(statusCode) || isHtml) {
                // An HTML page wins over the status code, so a 200 response with an HTML page
                // still yields the server message with "(200)". A 404 response with a JSON body
                // instead returns that body text as the message.
                val errorMessage = when {
                    isHtml -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    statusCode in 500..510 -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    else -> {
                        var msg = bodyText
                        // Only on iOS is the error body parsed and its response field decrypted.
                        // If decryption returns null or throws, the raw body text stays as the
                        // message.
                        if (getPlatformStr() == "ios") {
                            try {
                                val iv = JsonProvider.parseResponse(bodyText).response
                                println("[ApiClient] error response encrypted: $iv")
                                val decrypted = decrypt(iv)
                                println("[ApiClient] error response decrypted: $decrypted")
                                if (decrypted != null) {
                                    msg = decrypted
                                }
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                            }
                        }
                        msg
                    }
                }
                return Response.Error(statusCode, errorMessage)
            }

            // decrypt on iOS
            if (false && getPlatformStr() == "ios") {
                val res = JsonProvider.parseResponse(bodyText)
                val decrypted = decrypt(res.response)
                return Response.Success(JsonProvider.json.decodeFromString(Encrypt.serializer(ListSerializer(City.serializer())), decrypted!!))
            }
            return Response.Success(result.body<Encrypt<List<City>>>())
        } catch (e: Exception) {
            // An exception without a message falls back to a fixed text before
            // getFriendlyErrorMessage maps it.
            val rawMessage = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val message = client.getFriendlyErrorMessage(rawMessage)
            return Response.Error(-1, message)
        }
    }

}
