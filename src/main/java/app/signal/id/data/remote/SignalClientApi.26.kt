/*
 * Posts an optional encrypted request body to an endpoint built by the shared ApiClient, attaching
 * auth, user-agent and location headers taken from the client's stored preferences, then sorts the
 * reply into Response.Success or Response.Error. Preference values are read fresh on every call,
 * so they reflect the latest stored location and permission. Failed statuses and HTML pages become
 * errors carrying the HTTP status. Any thrown exception, whether from the request or from
 * deserialization, becomes an error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.etbpkp.ETBPKP
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

// Fetches the ETBPKP detail: sends the post body with location headers and
// turns the reply into a success or an error response.
class SignalClientApi(
    private val client: ApiClient,
) {

    /**
     * A null authorization sends no Authorization header, and a null post sends the request with
     * no body.
     */
    suspend fun getDetailETBPKP(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<ETBPKP>> {
        try {
            val bodyFaskes = "middle"
            val url = client.getFullRequestUrl(bodyFaskes)
            // Safe calls keep latitude and longitude null when no coordinates are stored, and the
            // header defaults below then apply.
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val hasPermission = client.preference.permissionLatLong
            val response = client.client.request {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header("Authorization", "Bearer $it") }

                // Tambahkan header lokasi ke request Ktor
                latitude?.let { lat -> header("X-Latitude", lat) } ?: header("X-Latitude", 0.0)
                longitude?.let { lng -> header("X-Longitude", lng) } ?: header("X-Longitude", 0.0)
                // Each location header is always sent: a null value falls back to 0.0 for
                // coordinates and false for the permission flag.
                hasPermission?.let { v -> header("X-Permission-Latlong", v) } ?: header("X-Permission-Latlong", false)
                post?.let { setBody(it) }
            }
            val status = response.status.value
            // The body is read as text first so it can be checked for HTML and reused as an error
            // message.
            val rawText = response.bodyAsText()
            // A reply whose text starts with "<!DOCTYPE" or "<html" after leading whitespace
            // counts as a failure even when the status passed isSuccess.
            val isHtml = rawText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawText.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(status) || isHtml) {
                val message = when {
                    // The range 500..510 is inclusive, so 502 gives the server message with
                    // "(502)", while 404 or 511 falls through to the body-based message.
                    status in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    else -> {
                        // Only on iOS is the error body parsed for its response field and
                        // decrypted, with the raw text kept when decryption yields null; other
                        // platforms show the raw body.
                        if (platformStr == "ios") {
                            try {
                                val obj = JsonProvider.parseResponse(rawText)
                                val encryptedResponse: String = obj.response
                                println("[ApiClient] error response encrypted: $encryptedResponse")
                                val decrypted = decrypt(encryptedResponse)
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: rawText
                            } catch (e: Exception) {
                                // Fall back to the raw text when the error body can't be decrypted
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                rawText
                            }
                        } else rawText
                    }
                }
                return Response.Error(status, message)
            }

            // Decrypting the success body on iOS is switched off
            val decryptBody = false
            val body: Encrypt<ETBPKP> = if (decryptBody && platformStr == "ios") {
                val parsed = JsonProvider.parseResponse(rawText)
                val decryptedResponse = decrypt(parsed.response)
                val json = JsonProvider.json
                json.decodeFromString(
                    Encrypt.serializer(ETBPKP.serializer()),
                    decryptedResponse!!
                )
            } else {
                // The generic type is inferred from the declared Encrypt<ETBPKP>.
                response.body()
            }
            return Response.Success(body)
        } catch (e: Exception) {
            // Code -1 marks failures that have no HTTP status, and a fixed fallback text is used
            // when the exception has no message.
            return Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }
}
