/*
 * Sends one POST to the middle endpoint through the shared ApiClient and maps the reply to a
 * Response. The request carries a user-agent header, an optional bearer token and location headers
 * read from stored preferences. A success status with a non-HTML body is deserialized into
 * Encrypt<CmsContent>. Any other reply becomes Response.Error with its status code, and any thrown
 * exception becomes Response.Error with code -1. ApiClient supplies the base URL, HTTP client,
 * preference store, success check and friendly error text.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.faq.CmsContent
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

class SignalClientApi(
    private val client: ApiClient
) {
    companion object {
        /**
         * Relative path passed to client.getFullRequestUrl, so the host part always comes from
         * ApiClient.
         */
        private const val END_POINT_MIDDLE = "middle"
    }

    /**
     * Posts the encrypted request to the middle endpoint and returns the encrypted terms content.
     */
    suspend fun getTerm(
        authorization: String? = null,
        post: PostEncrypt? = null
    ): Response<Encrypt<CmsContent>> {
        return try {
            val path = END_POINT_MIDDLE
            val url = client.getFullRequestUrl(path)
            val lat: Double? = client.getPreference().getLocationCoordinates()?.latitude
            val lng: Double? = client.getPreference().getLocationCoordinates()?.longitude
            val permission: Boolean? = client.getPreference().getPermissionLatLong()

            val response: HttpResponse = client.getClient().post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let { header(HttpHeaders.Authorization, "Bearer $it") }
                // Missing coordinates are sent as 0.0 and a missing permission as false, so all
                // three location headers are always present.
                if (lat != null) header("X-Latitude", lat) else header("X-Latitude", 0.0)
                if (lng != null) header("X-Longitude", lng) else header("X-Longitude", 0.0)
                if (permission != null) header("X-Permission-Latlong", permission) else header(
                    "X-Permission-Latlong", false
                )

                // With no post the request goes out carrying headers only.
                if (post != null) {
                    setBody(post)
                }
            }

            val status = response.status.value
            val rawBody = response.bodyAsText()
            // Leading whitespace is dropped and case is ignored, so a body like "  <HTML>" still
            // counts as HTML; such a body is treated as a server error even under a success
            // status.
            val trimmed = rawBody.trimStart()
            val isHtml =
                trimmed.startsWith("<!DOCTYPE", ignoreCase = true) || trimmed.trimStart()
                    .startsWith("<html", ignoreCase = true)

            if (client.isSuccess(status) && !isHtml) {
                if (false && getPlatformStr() == "ios") {
                    val decryptedJson =
                        decrypt(JsonProvider.parseResponse(rawBody).response)
                    val result = JsonProvider.json.decodeFromString(
                        Encrypt.serializer(CmsContent.serializer()),
                        decryptedJson!!
                    )
                    return Response.Success(result)
                }

                // The body is deserialized into Encrypt<CmsContent> by the client's own body
                // conversion; if the call yields null, the cast throws and the outer catch turns
                // it into code -1.
                val result = response.call.bodyNullable(
                    typeInfo<Encrypt<CmsContent>>()
                ) as Encrypt<CmsContent>
                Response.Success(result)
            } else {
                var finalMessage = rawBody
                // Example: status 502, or any HTML body, gives the fixed server message with
                // "(502)" appended; status 404 keeps the raw body, or on iOS its decrypted text.
                if (status in 500..510 || isHtml) {
                    finalMessage = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    // Try to decrypt backend error message on iOS
                    try {
                        // The error body is parsed for its response field and then decrypted; if
                        // parsing or decryption throws, or decrypt returns null, finalMessage
                        // stays as the raw body.
                        val encryptedError = JsonProvider.parseResponse(rawBody).response
                        println("[ApiClient] error response encrypted: $encryptedError")
                        val decryptedError = decrypt(encryptedError)
                        println("[ApiClient] error response decrypted: $decryptedError")
                        if (decryptedError != null) finalMessage = decryptedError
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                Response.Error(status, finalMessage)
            }
        } catch (e: Exception) {
            // Network, serialization and cast failures all end here with status -1; a null
            // exception message is replaced by a fixed fallback text before
            // getFriendlyErrorMessage maps it.
            val userMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, userMessage)
        }
    }

}
