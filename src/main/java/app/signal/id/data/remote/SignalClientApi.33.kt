package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

/**
 * Sends one request through the shared ApiClient and turns every outcome, including any thrown
 * Exception, into a Response, so callers branch on Success or Error instead of catching.
 */
class SignalClientApi(
    private val client: ApiClient,
) {
    /**
     * Get Info Samsat PayTax
     */
    suspend fun getInfoSamsatPayTax(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<SamsatPaytax>>> {
        return try {
            // Decrypting successful responses is switched off for this request
            val enableBackendDecrypt = false
            // The target URL comes from ApiClient for the key "middle", and the coordinates and
            // permission flag are read from the preference store before the request is built.
            val url = client.getFullRequestUrl("middle")
            val locationCoordinates = client.preference.getLocationCoordinates()
            val latitude = locationCoordinates?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // Add Authorization header if available
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                // The location headers are sent on every call: a missing latitude or longitude
                // becomes 0.0 and a missing permission flag becomes false, so the server always
                // receives all three.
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
                if (permissionLatLong != null) {
                    header("X-Permission-Latlong", permissionLatLong)
                } else {
                    header("X-Permission-Latlong", false)
                }
                // A null post sends the request with no body.
                post?.let { body -> setBody(body) }
            }
            val statusCode = response.status.value
            val rawText = response.bodyAsText()
            // Leading whitespace is skipped before checking for HTML, so a body such as "
            // <!doctype html>..." counts as an HTML page even when the status is 200.
            val isHtmlContent = rawText.trimStart().let {
                it.startsWith("<!DOCTYPE", ignoreCase = true) ||
                        it.startsWith("<html", ignoreCase = true)
            }
            // The success path needs both a status that client.isSuccess accepts and a body that
            // is not HTML.
            if (client.isSuccess(statusCode) && !isHtmlContent) {
                @Suppress("KotlinConstantConditions")
                if (enableBackendDecrypt && platformStr == "ios") {
                    @Suppress("UNREACHABLE_CODE")
                    val encryptedObj: Encrypt<String> = JsonProvider.parseResponse(rawText)
                    val encrypted = encryptedObj.response
                    val decrypted = decrypt(encrypted)
                    val result: Encrypt<List<SamsatPaytax>> =
                        JsonProvider.json.decodeFromString(decrypted!!)
                    Response.Success(result)
                } else {
                    // The client's content negotiation decodes the body into the expected type. If
                    // it decodes to null, the cast throws and the outer catch returns an error.
                    Response.Success(
                        response.call.bodyNullable(typeInfo<Encrypt<List<SamsatPaytax>>>()) as Encrypt<List<SamsatPaytax>>
                    )
                }
            } else {
                // The error message starts as the raw body text.
                var msg = rawText
                // Status 500 through 510 inclusive, or any HTML body, replaces the text with a
                // fixed server-error message ending in the status code. For example, 502 ends in
                // "(502)". A 4xx or a 511 keeps the body.
                if ((statusCode in 500..510) || isHtmlContent) {
                    msg = "Terjadi Kesalahan Pada Server. (${statusCode})"
                } else if (platformStr == "ios") {
                    try {
                        val encryptedObj: Encrypt<String> = JsonProvider.parseResponse(rawText)
                        val encryptedStr = encryptedObj.response
                        println("[ApiClient] error response encrypted: $encryptedStr")
                        val decrypted = decrypt(encryptedStr)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            msg = decrypted
                        }
                    } catch (decrypteException: Exception) {
                        println("[ApiClient] error response decrypt failed: ${decrypteException.message}")
                    }
                }
                Response.Error(statusCode, msg)
            }
        } catch (e: Exception) {
            val defaultMessage =
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val errorMessage = client.getFriendlyErrorMessage(
                defaultMessage
            )
            Response.Error(-1, errorMessage)
        }
    }

}
