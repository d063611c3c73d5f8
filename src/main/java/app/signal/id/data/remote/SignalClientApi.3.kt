/*
 * Sends a create-account request to the "middle" endpoint and wraps the outcome in a Response. The
 * request carries optional bearer authorization, location headers from client preferences, and the
 * encrypted post body. The response body is first read as text and checked for an HTTP failure or
 * an HTML page. Failures become Response.Error with a message, and any other body becomes
 * Response.Success holding an Encrypt<String>.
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

import kotlinx.serialization.builtins.serializer

class SignalClientApi(private val client: ApiClient) {

    suspend fun postCreateAccount(
        authorization: String? = null,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        // Any exception from building the request, sending it, reading the body or parsing it is
        // caught at the bottom and turned into Response.Error.
        return try {
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.locationCoordinates?.latitude
            val long = client.preference.locationCoordinates?.longitude
            val permission = client.preference.permissionLatLong

            // Decrypting a successful body is off: it is read as Encrypt<String> directly.
            val isEncryptedResponse = false

            val httpResponse: HttpResponse = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${appName}/${appVersion}")
                authorization?.let { header("Authorization", "Bearer $it") }

                // Missing coordinates are sent as 0.0 and a missing permission as false, so all
                // three location headers are always present.
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", long ?: 0.0)
                header("X-Permission-Latlong", permission ?: false)

                // A null post sends the request without a body.
                if (post != null) {
                    setBody(post)
                }
            }

            val status = httpResponse.status.value
            // The text is read here so that the HTML check and the error message can both use it.
            val bodyText = httpResponse.bodyAsText()

            // Leading whitespace is trimmed and case is ignored, so a body starting "  <!doctype
            // html>" counts as an error even with status 200.
            val isHtmlError = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtmlError) {
                // For example, 503, or any HTML body, gets the fixed server message with the
                // status appended, while a 404 with a JSON body goes to the else branch.
                val message = if (status in 500..510 || isHtmlError) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    // On ios the error body is parsed as a response wrapper and its response field
                    // is decrypted; a null result or a thrown exception falls back to the raw body
                    // text.
                    if (platformStr == "ios") {
                        try {
                            val errResponse = JsonProvider.parseResponse(bodyText)
                            println("[ApiClient] error response encrypted: ${errResponse.response}")
                            val decrypted = decrypt(errResponse.response)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: bodyText
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            bodyText
                        }
                    } else {
                        bodyText
                    }
                }
                return Response.Error(status, message)
            }

            if (isEncryptedResponse && platformStr == "ios") {
                val decryptedStr = decrypt(JsonProvider.parseResponse(bodyText).response)
                val decryptedData = JsonProvider.json.decodeFromString(Encrypt.serializer(String.serializer()), decryptedStr!!)
                Response.Success(decryptedData)
            } else {
                val result = httpResponse.body<Encrypt<String>>()
                Response.Success(result)
            }
        } catch (e: Exception) {
            // A null exception message is replaced by the fallback text before it is made
            // friendly; -1 marks a failure that has no HTTP status.
            val friendlyMessage = client.getFriendlyErrorMessage(
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(-1, friendlyMessage)
        }
    }
}
