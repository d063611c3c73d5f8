/*
 * Posts an optional encrypted payload to the "middle" endpoint with an optional bearer token, the
 * stored coordinates and the location-permission flag as headers. The reply is first read in full
 * as text so that an HTML page can be caught before any JSON decoding. A non-HTML success status
 * is decoded into the typed Encrypt body and wrapped in Response.Success. Any other status becomes
 * Response.Error with a message chosen from the status and body.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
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
import kotlinx.serialization.decodeFromString

// submitTambahAlamat builds and sends the HTTP call, reads the reply, and maps the outcome
// to a Response.
class SignalClientApi(
    private val client: ApiClient
) {
    suspend fun submitTambahAlamat(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {
        // Any exception thrown while sending, reading or decoding falls to the outer catch and is
        // returned as an Error with code -1 instead of being thrown to the caller.
        return try {
            val path = "middle"
            val method = HttpMethod.Post
            val useEncryption = false
            val url = client.getFullRequestUrl(path)

            // When no coordinates are stored, both values are null and the headers below send 0.0
            // instead.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude

            // A null permission value is sent as false in the X-Permission-Latlong header.
            val permissionLatLong = client.preference.getPermissionLatLong()

            val httpResponse: HttpResponse = client.client.request {
                this.method = method
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // With a null authorization, the Authorization header is left out entirely, not
                // sent empty.
                authorization?.let { header("Authorization", "Bearer $it") }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null post sends the request with no body.
                post?.let { setBody(it) }
            }
// Cek apakah response-nya bukan JSON (misal HTML redirect)
            val rawResponseText = httpResponse.bodyAsText()
            // Leading whitespace is dropped and case is ignored, so a body of "  <!doctype html>"
            // still counts as HTML.
            val trimmedResponseText = rawResponseText.trimStart()
            val isHtmlResponse = trimmedResponseText.startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawResponseText.trimStart().startsWith("<html", ignoreCase = true)

            // 1. CEK APAKAH RESPON SUKSES (BUKAN HTML)
            if (client.isSuccess(httpResponse.status.value) && !isHtmlResponse) {
                
                // Decodes with ktor body() when encryption is off or the platform is not "ios";
                // the other branch parses and decrypts the text already read.
                val rawBody = if (!useEncryption || getPlatformStr() != "ios") httpResponse.body<Encrypt<List<String?>>>() else {
                    // iOS: the reply is decrypted manually
                    val parsedResponse = app.signal.id.helper.constant.JsonProvider.parseResponse(
                        rawResponseText
                    )
                    val decryptedString = app.signal.id.shared.decrypt(parsedResponse.response)
                    app.signal.id.helper.constant.JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decryptedString!!)
                }
                
                Response.Success(rawBody)
            } 
            // 2. JIKA GAGAL (Termasuk 504 Gateway Timeout / HTML)
            else {
                // By default, the raw reply text is used as the error message.
                var friendlyMessage = rawResponseText

                // Deteksi error server (500-510) atau HTML
                if (isHtmlResponse || (httpResponse.status.value in 500..510)) {
                    // For example, a 503 reply gives "Terjadi Kesalahan Pada Server. (503)". A 511
                    // reply is outside 500..510 and keeps the raw text unless it is HTML.
                    friendlyMessage = "Terjadi Kesalahan Pada Server. (${httpResponse.status.value})"
                } else if (getPlatformStr() == "ios") {
                    // Decryption is tried only on iOS, and only for non-HTML errors outside
                    // 500..510. If it fails or returns null, the raw text stays as the message.
                    try {
                        val parsedResponse = app.signal.id.helper.constant.JsonProvider.parseResponse(rawResponseText)
                        println("[ApiClient] error response encrypted: ${parsedResponse.response}")
                        val decrypted = app.signal.id.shared.decrypt(parsedResponse.response)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            friendlyMessage = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }

                // The code is the real HTTP status, so callers can tell it apart from the -1 used
                // for connection failures.
                Response.Error(
                    code = httpResponse.status.value,
                    message = friendlyMessage
                )
            }
        } catch (e: Exception) {
            // Penanganan Error Koneksi
            Response.Error(
                code = -1,
                message = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

}
