/*
 * Posts an encrypted e-mail verification payload to the "middle" endpoint through the shared
 * ApiClient and turns the HTTP reply into a Response. The request carries the app identity, an
 * optional bearer token and location values read from the client's preferences. The body is first
 * read as text to spot HTML pages and failure statuses before any typed decode. Every thrown
 * exception becomes Response.Error with code -1.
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
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

class SignalClientApi(private val client: ApiClient) {
    /**
     * Sends the e-mail verification request, then reads the response and returns
     * either the decoded payload or an error.
     */
    suspend fun emailVerification(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {

        return try {
            val url = client.getFullRequestUrl("middle")
            // Both coordinates come from the same nullable locationCoordinates, so when it is null
            // both location headers fall back to 0.0.
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong

            val httpResponse = client.client.post(url) {
                contentType(ContentType.Application.Json)
                // iOS: eksplisit set header Content-Type
                header(HttpHeaders.ContentType, "application/json")
                header("User-Agent", "$appName/$appVersion")
                // The Authorization header is left out when no token is passed; a token "abc" is
                // sent as "Bearer abc".
                authorization?.let { header("Authorization", "Bearer $it") }
                // Header lokasi aktual
                header("X-Latitude",  latitude  ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                // Without a stored permission value the header is sent as false.
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null post sends the request with no body.
                post?.let { body ->
                    when (body) {
                        is io.ktor.http.content.OutgoingContent -> setBody(body)
                        else -> setBody(body)
                    }
                }
            }
            // The text is needed both for the HTML check and as the error message.
            val rawBody =  httpResponse.bodyAsText()

            // Deteksi HTML sebelum parsing JSON
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", true)
                    || rawBody.trimStart().startsWith("<html", true)

            // An HTML body counts as failure even when the status passes isSuccess, so a 200
            // carrying an HTML page yields an Error with code 200.
            if (!client.isSuccess(httpResponse.status.value) || isHtml) {
                val msg = when {
                    // Statuses 500 to 510 and any HTML body get a fixed server-error message with
                    // the code appended, such as "(502)"; other failures, such as 404, carry the
                    // body text.
                    httpResponse.status.value in 500..510 || isHtml ->
                        "Terjadi Kesalahan Pada Server. (${httpResponse.status.value})"
                    else -> {
                        // iOS: error response mungkin encrypted juga
                        val errorMsg = if (platformStr == "ios") {
                            // On iOS the error body is parsed as an envelope whose response field
                            // is decrypted; a null result or any exception falls back to the raw
                            // text.
                            try {
                                val errorBase64 = JsonProvider.parseResponse(rawBody).response
                                println("[ApiClient] error response encrypted: ${errorBase64}")
                                val errorDecrypted = decrypt(errorBase64)
                                println("[ApiClient] error response decrypted: ${errorDecrypted}")
                                errorDecrypted ?: rawBody
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                rawBody
                            }
                        } else rawBody
                        errorMsg
                    }
                }
                // The HTTP status is kept as the error code, which keeps server failures apart
                // from the -1 used for exceptions.
                Response.Error(httpResponse.status.value, msg)
            } else {
                val isEncrypted = false
                if (isEncrypted && platformStr == "ios") {
                    val jsonStr = decrypt(JsonProvider.parseResponse(rawBody).response)
                    Response.Success(JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(jsonStr!!))
                }
                else  Response.Success(httpResponse.body<Encrypt<List<String?>>>())
            }
        } catch (e: Exception) {
            // The message passes through getFriendlyErrorMessage, with the fixed fallback text
            // used only when the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }
}
