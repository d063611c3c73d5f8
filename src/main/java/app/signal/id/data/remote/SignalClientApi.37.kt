/*
 * Posts an optional encrypted payload to the "middle" endpoint through the shared ApiClient and
 * turns the HTTP result into a Response. The request headers carry the bearer token, the stored
 * location and the location-permission flag from the client's preferences. The reply is read as
 * text first, so HTML error pages and failed statuses become Response.Error messages before any
 * typed decoding happens. Otherwise the body becomes an Encrypt<String?> success, and any thrown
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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class SignalClientApi(private val client: ApiClient) {

    // Sends the notification update with auth, location and permission headers,
    // and maps any failure to a friendly error message.
    suspend fun updateNotification(authorization: String?, post: PostEncrypt?): Response<Encrypt<String?>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            // If the coordinates or the permission are missing, they are still sent as 0.0 and
            // false, so all three headers are always present.
            val isPermission = client.preference.getPermissionLatLong()
            val response: HttpResponse = client.client.post(url) {

                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                // With a null token the Authorization header is left out entirely rather than sent
                // empty.
                authorization?.let {
                    header(HttpHeaders.Authorization, "Bearer $it")
                }
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", long ?: 0.0)
                header("X-Permission-Latlong", isPermission ?: false)

                // A null post sends the request with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            val status = response.status.value
            // The body text is read once here and reused by every branch that inspects or decrypts
            // it.
            val bodyText = response.bodyAsText()
            val trimmedBody = bodyText.trimStart()
            // Leading whitespace is trimmed first, so a body like "  <html>" still counts as an
            // HTML page.
            val looksLikeHtml = trimmedBody.startsWith("<!DOCTYPE", ignoreCase = true)
                    || trimmedBody.startsWith("<html", ignoreCase = true)
            val encrypt = false
            // An HTML body forces the error path even when the status itself counts as a success.
            if (!client.isSuccess(status) || looksLikeHtml) {
                // The range is inclusive: 503 takes the server message, while 511 falls through to
                // the branches below.
                val finalErrorMessage = if (status in 500..510 || looksLikeHtml) {
                    // Jika server kena error (500) dan responsenya berupa halaman HTML error
                    "Terjadi Kesalahan Pada Server. (${status})" 
                } else if (platformStr == "ios") {
                    // On iOS the error body is parsed as an envelope and its response field is
                    // decrypted. A null decryption or any exception falls back to the raw body
                    // text.
                    try {
                        val encrypted = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: bodyText
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        bodyText
                    }
                } else {
                    bodyText // Untuk error 400, 401, 404, dll, kita tampilkan pesan validasi JSON-nya
                }
                Response.Error(status, finalErrorMessage)
            } else if (encrypt && platformStr == "ios") {
                val payload = JsonProvider.json.decodeFromString(
                    Encrypt.serializer(String.serializer().nullable),
                    decrypt(
                        JsonProvider.parseResponse(bodyText).response
                    )!!
                )
                Response.Success(payload)
            } else {
                // The body is decoded directly into Encrypt<String?>, and a decoding failure is
                // caught below.
                Response.Success(
                    response.body<Encrypt<String?>>()
                )
            }
        } catch (e: Exception) {
            // The code -1 marks an exception rather than an HTTP status. A null message is
            // replaced by a fixed fallback before it is passed to getFriendlyErrorMessage.
            Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

}
