/*
 * Sends an authorized JSON POST to the "middle" endpoint, carrying the device's location and
 * location-permission headers, and turns the reply into a Response success or error. The ApiClient
 * passed to the constructor supplies the full URL, the stored preferences, the Ktor client, the
 * success-status check and the friendly error text. The flow reads preferences first, builds and
 * sends the request, reads the raw body text once, then classifies the reply by status code and by
 * HTML detection. Every outcome, including thrown exceptions, comes back as a Response value
 * rather than propagating.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.tax.TaxConfirm
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class SignalClientApi(
    private val client: ApiClient
) {
    /**
     * Performs the tax commit request: builds the authorized POST with the
     * encrypted body, sends it, reads the response and maps it to a success
     * or error result.
     */
    suspend fun taxCommit(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<TaxConfirm>> {
        return try {
            // Success bodies are read as plain JSON; response decryption stays off.
            val decryptResponse = false
            // The path segment is resolved by ApiClient into the absolute URL used below.
            val taxUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()

            val response: HttpResponse = client.client.request(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    url(taxUrl)
                    contentType(ContentType.Application.Json)
                    header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                    header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                    if (authorization != null) {
                        header("Authorization", "Bearer $authorization")
                    }

                    // Location headers are always sent; with no stored coordinates the request
                    // carries X-Latitude 0.0 and X-Longitude 0.0.
                    if (latitude != null) {
                        header("X-Latitude", latitude)
                    } else {
                        header("X-Latitude", 0.0)
                    }

                    if (longitude != null) {
                        header("X-Longitude", longitude)
                    } else {
                        header("X-Longitude", 0.0)
                    }

                    // A missing permission preference is sent as false, so this header is also
                    // always present.
                    if (permissionLatLong != null) {
                        header("X-Permission-Latlong", permissionLatLong)
                    } else {
                        header("X-Permission-Latlong", false)
                    }

                    // With a null post the request goes out with no body.
                    if (post != null) {
                        setBody(post)
                    }

                }
            )

            val statusCode = response.status.value
            val rawBody = response.bodyAsText()

            // An HTML page counts as a failure even under a success status; for example, a 200
            // reply starting with "<!DOCTYPE html>" goes to the error branch.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawBody.trimStart().startsWith("<html", ignoreCase = true)

            // Success needs both an accepted status code, as judged by ApiClient, and a non-HTML
            // body.
            if (client.isSuccess(statusCode) && !isHtml) {
                if (decryptResponse && getPlatformStr() == "ios") {
                    val wrapper = JsonProvider.parseResponse(rawBody)
                    val decrypted = decrypt(wrapper.response)!!
                    Response.Success(
                        JsonProvider.json.decodeFromString<Encrypt<TaxConfirm>>(
                            string = decrypted
                        )
                    )
                } else {
                    // The body is deserialized into the typed result; a decoding exception is
                    // caught below and becomes an Error with code -1.
                    Response.Success(
                        response.call.body<Encrypt<TaxConfirm>>()
                    )
                }
            } else {
                val errorBody = when {
                    // Statuses 500 through 510, or any HTML body, get a fixed server message with
                    // the code appended, such as "(503)"; a 511 falls through to the branches
                    // below.
                    statusCode in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    // On iOS the error body is treated as an encrypted wrapper; a null decrypt
                    // result or any parse failure falls back to the raw text.
                    getPlatformStr() == "ios" -> {
                        try {
                            val wrapper = JsonProvider.parseResponse(rawBody)
                            println("[ApiClient] error response encrypted: ${wrapper.response}")
                            val decrypted = decrypt(wrapper.response)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: rawBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawBody
                        }
                    }
                    else -> rawBody
                }
                Response.Error(
                    statusCode,
                    errorBody
                )
            }
        } catch (e: Exception) {
            // Connection and other thrown failures use status -1, and a fixed fallback text is
            // passed when the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }
}
