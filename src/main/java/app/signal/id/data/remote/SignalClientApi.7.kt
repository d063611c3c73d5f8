/*
 * Sends a forgot-password POST through the shared ApiClient and turns the outcome into a Response
 * instead of throwing. The request goes to the "middle" endpoint with a user agent, an optional
 * bearer token, location headers from preferences and an optional encrypted body. The reply is
 * read as text first so HTML pages and non-success statuses become Response.Error before any
 * deserialization. Only a clean success is decoded into Encrypt<String?>, and any exception ends
 * as Response.Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * ApiClient supplies the HTTP client, preferences, URL building, status checks and friendly error
 * text.
 */
class SignalClientApi(private val client: ApiClient) {

    suspend fun forgotPassword(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<String?>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            // With no stored coordinates both values are null and the headers below send 0.0, so
            // the server cannot tell a missing location from one at 0,0.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lon = client.preference.getLocationCoordinates()?.longitude
            val latlong = client.preference.getPermissionLatLong()
            // When set, the body is decrypted manually on iOS; always off for this request.
            val plainText = false

            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // With a null token the Authorization header is left out entirely rather than sent
                // empty.
                if (authorization != null)
                    header("Authorization", "Bearer $authorization")
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", lon ?: 0.0)
                header("X-Permission-Latlong", latlong ?: false)
                if (post != null)
                    setBody(post)
            }
            val statusCode = response.status.value
            val responseText = response.bodyAsText()

            // Deteksi HTML Error
            val isHtmlError = (responseText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    responseText.trimStart().startsWith("<html", ignoreCase = true))

            // An HTML page counts as an error even under a success status, so a 200 carrying
            // "<!DOCTYPE html>" yields the server message ending in (200).
            if (!client.isSuccess(statusCode) || isHtmlError) {
                // Blokir jika respons adalah HTML agar tidak masuk ke Ktor Deserializer / decrypt
                val cleanMsg = when {
                    // For example, 503 lands here, while 404 falls through to the iOS decrypt
                    // branch or the raw text.
                    statusCode in 500..510 || isHtmlError -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    // On iOS the error body is parsed as JSON and its response field decrypted; a
                    // null result or any thrown exception falls back to the raw text.
                    platformStr == "ios" -> {
                        try {
                            val resp = JsonProvider.parseResponse(responseText).response
                            println("[ApiClient] error response encrypted: ${resp}")
                            val decrypted = decrypt(resp)
                            println("[ApiClient] error response decrypted: ${decrypted}")
                            if (decrypted != null) {
                                decrypted
                            } else {
                                responseText
                            }
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseText
                        }
                    }

                    else -> responseText
                }
                return Response.Error(statusCode, cleanMsg)
            }

            if (plainText && platformStr == "ios") {
                val body = decrypt(JsonProvider.parseResponse(responseText).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(String.serializer().nullable),
                        body!!
                    )
                )
            }
            // Ktor content negotiation decodes the body here.
            return Response.Success(response.body<Encrypt<String?>>())
        } catch (e: Exception) {
            val msg = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val friendly = client.getFriendlyErrorMessage(msg)

            // -1 keeps client-side failures such as timeouts apart from real HTTP status codes.
            Response.Error(-1, friendly)
        }
    }
}
