/*
 * Sends an authorized JSON POST to the "middle" endpoint, carrying the saved device coordinates
 * and location-permission flag as headers. The reply body is read once as text, checked for an
 * HTML page, and then turned into a Response. A success status with a non-HTML body becomes
 * Response.Success. Any other reply becomes Response.Error with a message, and any thrown
 * exception becomes Response.Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.epengesahan.ImageEpengesahan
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

class SignalClientApi (
    private val client: ApiClient
) {
    // Posts to the "middle" endpoint with location and permission headers and maps the reply
    // to a success or error response.
    suspend fun getImagePengesahan(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<ImageEpengesahan>> = try {
        // Decrypting the successful reply is switched off for this request.
        val encrypted = false
        val url = client.getFullRequestUrl("middle")

        val latitude = client.preference.getLocationCoordinates()?.latitude
        val longitude = client.preference.getLocationCoordinates()?.longitude
        val permission = client.preference.getPermissionLatLong()

        val httpResponse = client.client.post {
            url(url)
            contentType(ContentType.Application.Json)
            header(HttpHeaders.ContentType, "application/json")
            header(HttpHeaders.UserAgent, "${appName}/$appVersion")
            // The Bearer header is added only when a token is given; a null token sends the
            // request without Authorization.
            authorization?.let { header("Authorization", "Bearer $it") }
            // A missing coordinate still sends the header, with value 0.0, so the server always
            // receives both X-Latitude and X-Longitude.
            latitude?.let { header("X-Latitude", it) }
                ?: header("X-Latitude", 0.0)
            longitude?.let { header("X-Longitude", it) }
                ?: header("X-Longitude", 0.0)
            // With no stored permission value, the header is sent as false.
            permission?.let { header("X-Permission-Latlong", it) }
                ?: header("X-Permission-Latlong", false)
            // A null post sends a request with no body.
            post?.let { body -> setBody(body) }
        }

        val status = httpResponse.status.value
        // The text body is kept so it can be checked for HTML and reused as the error message or
        // decryption input.
        val rawBody = httpResponse.bodyAsText()
        // Leading whitespace is trimmed so an HTML page beginning with a newline is still
        // recognized.
        val bodyTrimmed = rawBody.trimStart()
        // An HTML page instead of JSON means the server failed before reaching the API.
        val isHtmlResponse = bodyTrimmed.startsWith("<!DOCTYPE", ignoreCase = true)
                || bodyTrimmed.startsWith("<html", ignoreCase = true)

        // A 200 reply carrying an HTML page falls through to the error branch and reports a server
        // error.
        if (client.isSuccess(status) && !isHtmlResponse) {
            if (encrypted && platformStr == "ios") {
                val decrypted = decrypt(
                    JsonProvider.parseResponse(rawBody).response
                )
                Response.Success(
                    JsonProvider.json.decodeFromString<Encrypt<ImageEpengesahan>>(decrypted!!)
                )
            } else {
                Response.Success(httpResponse.body<Encrypt<ImageEpengesahan>>())
            }
        } else {
            // HTML or status 500 to 510 gives a generic server message; for example, 503 yields
            // "(503)" in the text, while 4xx and 511 use the body instead.
            val errorMessage = if (isHtmlResponse || status in 500..510) {
                "Terjadi Kesalahan Pada Server. ($status)"
            } else {
                // On iOS the error body's response field is decrypted; a null result or any
                // exception falls back to the raw body.
                if (platformStr == "ios") {
                    try {
                        val errResponse = JsonProvider.parseResponse(rawBody).response
                        println("[ApiClient] error response encrypted: $errResponse")
                        val errDecrypted = decrypt(errResponse)
                        println("[ApiClient] error response decrypted: $errDecrypted")
                        errDecrypted ?: rawBody
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawBody
                    }
                } else rawBody
            }
            Response.Error(status, errorMessage)
        }
    } catch (e: Exception) {
        // A missing exception message is replaced by a default text before getFriendlyErrorMessage
        // converts it.
        Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
    }
}
