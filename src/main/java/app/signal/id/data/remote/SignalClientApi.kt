/*
 * Requests authentication header data from the server's middle/auth endpoint and wraps the outcome
 * in a Response. The shared ApiClient supplies the URL, the HTTP client, stored location and
 * permission preferences, the success check and friendly error text. Replies are read as text
 * first, so the same body can be checked for HTML, decrypted on iOS, or decoded. Any thrown
 * exception is turned into an error result instead of being propagated.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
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

class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * Sends the optional payload with app identity and location headers, then returns Success with
     * a GenerateHeader or an Error carrying an HTTP status code or -1.
     */
    suspend fun generateAuthHeader(
        post: PostEncrypt?
    ): Response<GenerateHeader> {
        return try {
            val url = client.getFullRequestUrl("middle/auth")
            // Each coordinate is read on its own, and a missing value is sent as 0.0 rather than
            // leaving the header out.
            val latitude: Double? = client.preference.locationCoordinates?.latitude
            val longitude: Double? = client.preference.locationCoordinates?.longitude
            val permission = client.preference.permissionLatLong
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                // Add location headers
                if (latitude != null) header("X-Latitude", latitude) else header("X-Latitude", 0.0)
                if (longitude != null) header("X-Longitude", longitude) else header("X-Longitude", 0.0)
                // Without a stored permission value the header is sent as false.
                if (permission != null) header("X-Permission-Latlong", permission) else header("X-Permission-Latlong", false)

                // A null post sends the request with no body.
                post?.let { setBody(it) }
            }
            val httpStatusCode = response.status.value
            val rawText = response.bodyAsText()  // ambil body lebih awal

            // An HTML page instead of JSON means the server failed
            val isHtml = rawText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(httpStatusCode) || isHtml) {
                // Status codes from 500 to 510, or any HTML body, get a generic message with the
                // code. For example, 503 gives that message, while 404 passes the body on as the
                // error text.
                val isServerError = (httpStatusCode >= 500 && httpStatusCode < 511) || isHtml

                val decryptedError: String = if (isServerError) {
                    "Terjadi Kesalahan Pada Server. ($httpStatusCode)"
                } else if (getPlatformStr() == "ios") {
                    // On iOS the error body is treated as an encrypted envelope. A null decrypt
                    // result or any exception falls back to the raw text.
                    try {
                        val postEncrypt = JsonProvider.parseResponse(rawText)
                        val encryptedData = postEncrypt.response
                        println("[ApiClient] error response encrypted: $encryptedData")
                        val decryptedData = decrypt(encryptedData)
                        println("[ApiClient] error response decrypted: $decryptedData")
                        decryptedData ?: rawText
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawText
                    }
                } else {
                    rawText
                }

                return Response.Error(httpStatusCode, decryptedError)
            }

            // On iOS the success body is an envelope whose response field is decrypted and then
            // decoded. Other platforms let Ktor deserialize the body directly.
            val data: GenerateHeader =
                if (getPlatformStr() == "ios") {
                    val postEncrypt = JsonProvider.parseResponse(rawText)
                    val encryptedData = postEncrypt.response
                    val decryptedData = decrypt(encryptedData)
                    JsonProvider.json.decodeFromString(GenerateHeader.serializer(), decryptedData!!)
                } else {
                    response.body()
                }

            // Response untuk sukses
            Response.Success(data)
        } catch (e: Exception) {
            // This also catches iOS parse and decrypt failures on the success path and reports
            // them as code -1.
            val rawError = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            Response.Error(-1, client.getFriendlyErrorMessage(rawError))
        }
    }
}
