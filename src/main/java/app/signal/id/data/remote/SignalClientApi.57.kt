/*
 * Sends one authenticated JSON POST through the shared ApiClient, adds location and permission
 * headers read from its preferences, and maps the outcome to a Response. Status and body text are
 * read first, so a failure is classified before any deserialization. Success bodies are decoded as
 * Encrypt<String?>. Every thrown exception becomes Response.Error with code -1.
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
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

class SignalClientApi(
    private val client: ApiClient
) {
    // Sends the change-password request with the saved location and permission headers
    // and turns the reply into a Response, with friendly messages on failure.
    suspend fun changePasword(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String?>> {
        return try {
            val fullRequestUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permission = client.preference.permissionLatLong
            val httpStatement = client.client.prepareRequest {
                method = HttpMethod.Post
                url(fullRequestUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                authorization?.let {
                    header(HttpHeaders.Authorization, "Bearer $it")
                }
                // A missing coordinate is sent as 0.0 and a missing permission flag as false, so
                // these three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permission ?: false)
                // A null post sends the request with no body.
                post?.let {
                    setBody(it)
                }
            }
            val response: HttpResponse = httpStatement.execute()

            val status = response.status.value
            val rawBody = response.bodyAsText()
            // An HTML page instead of JSON means the server failed before reaching the API.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                rawBody.trimStart().startsWith("<html", ignoreCase = true)

            // Whatever status isSuccess accepts, an HTML body is still treated as a failure.
            if (!client.isSuccess(status) || isHtml) {
                var errorBody = rawBody
                // Statuses 500 through 510 and HTML pages replace the body with a fixed
                // server-error text that ends with the status. For example, a 503 ends in "(503)",
                // and an HTML page returned with status 200 ends in "(200)".
                if (status in 500..510 || isHtml) {
                    errorBody = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    try {
                        val parsed = JsonProvider.parseResponse(rawBody)
                        println("[ApiClient] error response encrypted: ${parsed.response}")
                        val decryptedError = decrypt(parsed.response)
                        println("[ApiClient] error response decrypted: $decryptedError")
                        if (decryptedError != null) {
                            errorBody = decryptedError
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(status, errorBody)
            }

            var responseBody = rawBody
            val data = if(false && platformStr == "ios") {
                val encrypted = JsonProvider.parseResponse(responseBody)
                val res = decrypt(encrypted.response)
                JsonProvider.json.decodeFromString<Encrypt<String?>>(res!!)
            }else {
                // A deserialization error here falls through to the outer catch and becomes
                // Response.Error(-1, ...).
                response.body<Encrypt<String?>>()
            }
            return Response.Success(data)
        } catch (e: Exception) {
            // The exception message, or a fallback text when it is null, goes through
            // getFriendlyErrorMessage. Status -1 marks failures that produced no HTTP status.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
