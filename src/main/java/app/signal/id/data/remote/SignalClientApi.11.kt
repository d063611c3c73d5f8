/*
 * Sends an optional request body by POST to the "middle" endpoint and turns the HTTP result into a
 * Response holding FAQ content. The shared ApiClient supplies the full URL, the underlying HTTP
 * client, the stored location preferences and the status success test. Failed or HTML responses
 * become Response.Error with the HTTP status code. Any thrown exception becomes Response.Error
 * with code -1. On iOS, error bodies are parsed and decrypted before being used as the message.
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
    private val client: ApiClient
) {

    /**
     * Callers get a Response rather than an exception, because every Exception raised while
     * building, sending or reading the request is caught below.
     */
    suspend fun getFaq(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<CmsContent>>> {
        // Success bodies are decrypted by hand on iOS only when this is set.
        val decryptResponse = false
        return try {
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                // Missing coordinates are still sent as 0.0, so both location headers are present
                // on every request.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                // Defaults to false when no permission value has been stored.
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // When post is null, the request is sent with no body.
                post?.let {
                    setBody(it)
                }
            }

            val statusCode = response.status.value
            // The body is read as text first so it can be checked for HTML and reused as the error
            // message.
            var responseText = response.bodyAsText()
            // An HTML page instead of JSON means the server side failed
            val isHtml = responseText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                responseText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // Statuses 500 through 510 (511 excluded), or any HTML body, replace the text with
                // a fixed server-error message that carries the code. For example, a 502 gives a
                // message ending in "(502)".
                if (statusCode in 500 until 511 || isHtml) {
                    responseText = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (getPlatformStr() == "ios") {
                    // A decryption failure is only logged, and a null decrypt result is ignored,
                    // so in both cases the raw body text stays as the message.
                    try {
                        val encryptedResponse = JsonProvider.parseResponse(responseText).response
                        println("[ApiClient] error response encrypted: $encryptedResponse")
                        val decryptedResponse = decrypt(encryptedResponse)
                        println("[ApiClient] error response decrypted: $decryptedResponse")
                        if (decryptedResponse != null) {
                            responseText = decryptedResponse
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                Response.Error(code = statusCode, message = responseText)
            } else {
                // The success body is always typed as the Encrypt wrapper around the list of
                // CmsContent.
                val responseBody: Encrypt<List<CmsContent>> =
                    if (decryptResponse && getPlatformStr() == "ios") {
                        val decryptedResponse = decrypt(JsonProvider.parseResponse(responseText).response)
                        JsonProvider.json.decodeFromString<Encrypt<List<CmsContent>>>(decryptedResponse!!)
                    } else {
                        response.body<Encrypt<List<CmsContent>>>()
                    }

                Response.Success(responseBody)
            }
        } catch (e: Exception) {
            // Falls back to a fixed connection-failure text when the exception has no message,
            // then lets ApiClient map it to a friendly one.
            val friendlyErrorMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            // Code -1 marks errors that never produced an HTTP status.
            Response.Error(code = -1, message = friendlyErrorMessage)
        }
    }

}
