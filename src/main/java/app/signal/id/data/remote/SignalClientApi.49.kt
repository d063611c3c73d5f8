/*
 * Posts an optional encrypted payload to the "middle" endpoint and turns the reply into a
 * Response. The request headers carry the app identity, an optional bearer token, and the location
 * coordinates and permission flag read from the client's preference. The raw text is read first,
 * so HTML pages and non-success statuses become Response.Error with a message chosen by status and
 * platform. Any other reply is decoded as an Encrypt wrapper around a sub-district list, and any
 * thrown exception becomes an Error with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.SubDistrict
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class SignalClientApi(
    private val client: ApiClient
) {
    suspend fun getSubDistrict(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<SubDistrict>>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong
            val response = client.client.request(url){
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }
                // Missing coordinates are sent as 0.0 and a missing permission flag as false, so
                // these three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // With a null post, the POST goes out with no body.
                if (post != null) {
                    setBody(post)
                }
            }
            val status = response.status.value
            // The body is read as text first so the HTML check and the error-message logic can
            // inspect it before the typed decode further down.
            val rawBody = response.bodyAsText()
            // Leading whitespace is skipped and case is ignored, so a body starting with "
            // <HTML>" also counts as a page.
            val isHtmlPage = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                rawBody.trimStart().startsWith("<html", ignoreCase = true)
            // Non-success statuses and HTML pages are reported as errors
            if (!client.isSuccess(status) || isHtmlPage) {
                val errorMessage = when {
                    // This branch is checked first, so a status in 500..510 or any HTML page gets
                    // the fixed server message with the status appended (for example "(503)"),
                    // even on iOS.
                    status in 500..510 || isHtmlPage ->
                        "Terjadi Kesalahan Pada Server. ($status)"
                    // On iOS the error body is parsed as a wrapper whose response field is
                    // decrypted. A null result from decrypt, or any parse or decrypt exception,
                    // falls back to the raw body text.
                    getPlatformStr() == "ios" -> {
                        try {
                            val wrapper = JsonProvider.parseResponse(rawBody)
                            val encrypted = wrapper.response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: rawBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawBody
                        }
                    }
                    else -> rawBody
                }
                return Response.Error(status, errorMessage)
            }
            // When enabled, the iOS body is decrypted and decoded locally
            val decryptBody = false
            if (decryptBody && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString<Encrypt<List<SubDistrict>>>(decrypted!!)
                )
            }
            // The success body is decoded into Encrypt<List<SubDistrict>>. A decode failure is
            // caught below and turned into an Error.
            val data = response.body<Encrypt<List<SubDistrict>>>()
            Response.Success(data)
        } catch (e: Exception) {
            // Request, read and decode exceptions all map to status -1. A null exception message
            // is replaced with a fixed fallback before being passed to getFriendlyErrorMessage.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }
}
