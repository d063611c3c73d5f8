/*
 * Sends one POST to the "middle" endpoint through the shared ApiClient and adds headers built from
 * the location coordinates and location-permission flag kept in its preferences. The reply's
 * status and raw text decide the result. A success that is not an HTML page becomes
 * Response.Success. A server-range status or an HTML page becomes a fixed server error. Any other
 * status becomes an error that carries the body, which is decrypted first on iOS. Any thrown
 * exception becomes an error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.initialization.Initialization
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

class SignalClientApi(
    private val client: ApiClient
) {
    /**
     * Sends the initialization request with location and permission headers, then decodes
     * the initialization reply or turns a failure into an error response.
     */
    suspend fun postInitialization(authorization: String?, post: PostEncrypt?): Response<Encrypt<Initialization>> {
        return try {
            val url = client.getFullRequestUrl("middle")

            // Coordinates are read from preferences twice, and a null result leads to the 0.0
            // header default below.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude

            val permissionLatLong = client.preference.getPermissionLatLong()

            val response: HttpResponse = client.client.post(url) {
                // A null post sends no body, but the request is still declared as JSON.
                if (post != null) setBody(post)

                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                authorization?.let { header("Authorization", "Bearer $it") }

                // Missing values fall back to defaults, so the X-Latitude, X-Longitude and
                // X-Permission-Latlong headers are always sent.
                latitude?.let {
                    header("X-Latitude", it)
                } ?: header("X-Latitude", 0.0)

                longitude?.let {
                    header("X-Longitude", it)
                } ?: header("X-Longitude", 0.0)

                permissionLatLong?.let {
                    header("X-Permission-Latlong", it)
                } ?: header("X-Permission-Latlong", false)
            }

            val status = response.status.value
            // The text is read before branching so that every branch can test it or reuse it as
            // the error message.
            val bodyText = response.bodyAsText()
            // An HTML page is detected by a leading doctype or html tag after whitespace, and it
            // is never decoded as JSON, whatever the status.
            val looksLikeHtml = bodyText.trimStart().let {
                it.startsWith("<!DOCTYPE", ignoreCase = true) || it.startsWith("<html", ignoreCase = true)
            }
            // Successful replies are always read through Ktor's body conversion.
            val decryptSuccessBody = false

            when {
                client.isSuccess(status) && !looksLikeHtml -> {
                    val data = if (decryptSuccessBody && platformStr == "ios") {
                        val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                        val parsed = JsonProvider.json.decodeFromString<Encrypt<Initialization>>(decrypted!!)
                        parsed
                    } else {
                        response.body<Encrypt<Initialization>>()
                    }
                    Response.Success(data)
                }

                // This branch only sees non-success statuses or HTML pages, so a 503 and a
                // success-status HTML page both get the fixed server message.
                status in 500..510 || looksLikeHtml -> {
                    Response.Error(
                        code = status,
                        message = "Terjadi Kesalahan Pada Server. ($status)"
                    )
                }

                else -> {
                    // On iOS the error body is parsed as a JSON wrapper whose response field is
                    // decrypted, and a null decrypt result or any exception keeps the raw text.
                    val effectiveBodyText = if (platformStr == "ios") {
                        try {
                            val jsonBody = JsonProvider.parseResponse(bodyText)
                            val encryptedResponse = jsonBody.response
                            println("[ApiClient] error response encrypted: $encryptedResponse")
                            val decryptedPayload = decrypt(encryptedResponse)
                            println("[ApiClient] error response decrypted: $decryptedPayload")
                            decryptedPayload ?: bodyText
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            bodyText
                        }
                    } else {
                        bodyText
                    }
                    Response.Error(
                        code = status,
                        message = effectiveBodyText
                    )
                }
            }
        } catch (e: Exception) {
            // Code -1 marks failures that have no HTTP status. The fallback text is used when the
            // exception has no message, and the message goes through getFriendlyErrorMessage
            // either way.
            Response.Error(
                code = -1,
                message = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }
}
