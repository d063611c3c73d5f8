/*
 * Performs one image request over Ktor and turns its reply into a Response value instead of
 * throwing. SignalClientApi owns no HTTP setup of its own: ApiClient supplies the HTTP client, the
 * URL builder, the stored location preferences, the success check and friendly error messages.
 * getImageKD builds a JSON POST with user agent, optional bearer token and location headers, then
 * sorts the reply into Response.Success or Response.Error, rewriting error bodies for server
 * failures or, on iOS, decrypting them.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.ekd.ImageEKD
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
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

/**
 * Keeps no state of its own, so location and permission values are read fresh from ApiClient's
 * preferences on every call.
 */
class SignalClientApi(
    private val client: ApiClient,
) {
    // Sends the image request with its optional authorization and post body, reads the reply,
    // and decodes the encrypted image payload or returns an error response.
    suspend fun getImageKD(
        authorization: String? = null,
        post: PostEncrypt? = null,
    ): Response<Encrypt<ImageEKD>> {
        return try {
            // The endpoint URL comes from ApiClient, which resolves the "middle" path.
            val fullUrl = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lon = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.post {
                url(fullUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates are still sent, as 0.0, so the server always receives both
                // location headers.
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", lon ?: 0.0)
                // When no permission flag is stored, false is sent.
                header("X-Permission-Latlong", permissionLatLong ?: false)
                post?.let {
                    setBody(it)
                }
            }
            val status = response.status.value
            val responseText = response.bodyAsText()
            val responseBody = responseText

            // An HTML page instead of JSON means the server failed
            val isHtml = responseText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    responseText.trimStart().startsWith("<html", ignoreCase = true)

            var finalBody = responseBody
            // HTML counts as failure even with a success status, so a 200 reply carrying an HTML
            // page becomes Error(200, server message).
            if (!client.isSuccess(status) || isHtml) {
                finalBody = when {
                    // The range is inclusive, so 503 gives the fixed message ending in "(503)",
                    // while 511 falls through to the checks below.
                    status in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    // On iOS, the error body's response field is decrypted; when decryption yields
                    // null, the raw body is kept.
                    platformStr == "ios" -> {
                        try {
                            val encryptedData =
                                JsonProvider.parseResponse(responseBody).response
                            println("[ApiClient] error response encrypted: $encryptedData")
                            val decryptedJson = decrypt(encryptedData)
                            println("[ApiClient] error response decrypted: $decryptedJson")
                            decryptedJson ?: responseBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseBody
                        }
                    }
                    else -> responseBody
                }
                return Response.Error(status, finalBody)
            }

            val isEncrypted = false

            if (isEncrypted && platformStr == "ios") {
                val encryptedData = JsonProvider.parseResponse(responseBody).response
                val decryptedData = decrypt(encryptedData)
                val decodedResult = JsonProvider.json.decodeFromString(
                    Encrypt.serializer(ImageEKD.serializer()),
                    decryptedData!!
                )
                Response.Success(decodedResult)
            } else {
                val result = response.call.body<Encrypt<ImageEKD>>()
                Response.Success(result)
            }

        } catch (e: Exception) {
            // Any exception, including connection failures, becomes an error with status -1; a
            // null message is replaced by the generic text before ApiClient rewrites it.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
