/*
 * Sends one JSON POST through the shared ApiClient and turns the outcome into Response.Success or
 * Response.Error. The request carries a user agent, an optional bearer token and location headers
 * taken from the client's preferences. A reply counts as success only if it has a success status
 * and its body is not an HTML page. Failed replies keep their status code and get a message chosen
 * by status and platform. Any exception thrown along the way becomes an error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class SignalClientApi(private val client: ApiClient) {

    // Sends the selling report with location and permission headers and turns the
    // reply into a success or error result.
    suspend fun storeReportSelling(
        authorization: String?,
        postEncrypt: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            // Coordinates are read separately for latitude and longitude, and either may be null;
            // the headers below send 0.0 or false when a value is missing.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val res = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    append(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                    // The Authorization header is left out entirely when no token is given, rather
                    // than sent empty.
                    if (authorization != null) append(HttpHeaders.Authorization, "Bearer $authorization")
                    append("X-Latitude", "${lat ?: 0.0}")
                    append("X-Longitude", "${long ?: 0.0}")
                    append("X-Permission-Latlong", "${permissionLatLong ?: false}")
                }
                // A null postEncrypt sends the request with no body.
                if (postEncrypt != null) setBody(postEncrypt)
            }
            val statusCode = res.status.value
            // The body is read as text so it can be checked for an HTML page before any JSON
            // decoding is tried.
            val responseBody = res.bodyAsText()
            // Leading whitespace is ignored, so a body like "  <HTML>" still counts as HTML.
            val isNginxError =
                responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                        responseBody.trimStart().startsWith("<html", ignoreCase = true)
            if (client.isSuccess(statusCode) && !isNginxError) {
                // Encrypted success responses are not used for this request.
                val decryptResponse = false
                val decryptedData = if (decryptResponse && getPlatformStr() == "ios") {
                    val decrypted = decrypt(JsonProvider.parseResponse(responseBody).response)
                    JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decrypted!!)
                } else {
                    res.call.body<Encrypt<List<String?>>>()
                }

                Response.Success(decryptedData)
            } else {
                // Branch order matters: a 503 or an HTML body gets the generic server message on
                // every platform, so iOS decryption is tried only for other failing statuses such
                // as 401.
                val resolvedMessage = when {
                    statusCode in 500..510 || isNginxError -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    getPlatformStr() == "ios" -> {
                        try {
                            val encrypted = JsonProvider.parseResponse(responseBody).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            // A null result from decrypt falls back to the raw body. A parse or
                            // decrypt exception does the same in the catch below.
                            decrypted ?: responseBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseBody
                        }
                    }

                    else -> responseBody
                }
                Response.Error(statusCode, resolvedMessage)
            }
        } catch (e: Exception) {
            // A code of -1 marks a failure that produced no HTTP status. The fixed text is used
            // only when the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
