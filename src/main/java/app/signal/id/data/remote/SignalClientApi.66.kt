/*
 * Sends a JSON POST to the "middle" endpoint with an optional bearer token, the stored device
 * coordinates and a location-permission flag, then wraps the outcome in a Response. A failing
 * status or an HTML body becomes Response.Error, and on iOS the error body is decrypted when
 * possible. Otherwise the body is read as Encrypt<List<AcceptanceType>>, and any thrown exception
 * becomes Response.Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.encryption.Encrypt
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

class SignalClientApi(
) {
    /**
     * ApiClient supplies the HTTP client, URL building, stored preferences, status checks and
     * friendly error text used below.
     */
    private val client = ApiClient()

    suspend fun getAcceptanceType(authorization:String? = null, post: PostEncrypt? = null): Response<Encrypt<List<AcceptanceType>>>{
        try {
            val endpoint = "middle"
            val decryptResponse = false
            val url = client.getFullRequestUrl(endpoint)
            // Preferences are read on every call; missing values are sent as 0.0 and false, so all
            // three location headers are always present.
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // The Authorization header is added only when a token is given.
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // With a null post the request is sent with no body.
                post?.let {
                    setBody(it)
                }
            }

            val status = response.status.value
            val bodyText = response.bodyAsText()
            // An HTML page in place of JSON means the server failed before reaching the API
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtml) {
                var errorMessage = bodyText
                // A 503 gives the generic server message ending in "(503)", but 511 is outside 500
                // until 511, so off iOS its raw body text is kept.
                if (status in 500 until 511 || isHtml) {
                    errorMessage = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    try {
                        // If the body fails to parse or decrypt, or decrypt returns null,
                        // errorMessage stays as the raw body text.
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
                return Response.Error(
                    code = status,
                    errorMessage = errorMessage
                )
            }

            if (decryptResponse && platformStr == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString<Encrypt<List<AcceptanceType>>>(decrypted!!)
                )
            }

            return Response.Success(response.body<Encrypt<List<AcceptanceType>>>())
        } catch (e: Exception) {
            // A null exception message falls back to fixed text before the helper maps it, and
            // code -1 marks a failure with no HTTP status.
            val message = client.getFriendlyErrorMessage(
                rawMessage = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )

            return Response.Error(
                code = -1,
                errorMessage = message
            )
        }

    }


}
