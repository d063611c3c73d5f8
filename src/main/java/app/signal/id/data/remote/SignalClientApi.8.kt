/*
 * Posts an optional encrypted body to the URL the ApiClient builds for "middle" and wraps the
 * outcome in a Response. It gathers the stored coordinates and permission flag from the client's
 * preferences and sends them as headers alongside JSON content and user-agent headers. The reply
 * text is then sorted into an error message or decoded into Encrypt<OtpEmail?>. Any exception
 * along the way, including a decoding failure, ends as Response.Error with code -1 instead of
 * propagating.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.OtpEmail
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class SignalClientApi(
    private val client: ApiClient
) {
    suspend fun forgotPasswordEmail(authorization: String?, post: PostEncrypt? = null):
            Response<Encrypt<OtpEmail?>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            val locationState = client.getPreference().getLocationCoordinates()
            val lat = locationState?.latitude
            val long = client.getPreference().getLocationCoordinates()?.longitude
            val hasLocationPermission = client.getPreference().getPermissionLatLong()

            val response: HttpResponse =
                client.getClient().request(fullUrl) {
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                    header(HttpHeaders.UserAgent, "$appName/$appVersion")

                    if (authorization != null) {
                        header("Authorization", "Bearer $authorization")
                    }

                    // A missing coordinate is sent as 0.0 and a missing permission flag as false,
                    // so these three headers are present on every request.
                    header("X-Latitude", lat ?: 0.0)
                    header("X-Longitude", long ?: 0.0)
                    header("X-Permission-Latlong", hasLocationPermission ?: false)

                    // With a null post the request goes out with no body but still carries the
                    // JSON content type.
                    if (post != null) {
                        setBody(post)
                    }
                }
            val statusCode = response.status.value

            // The body is read as text first so it can be checked for an HTML page and reused as
            // the error message.
            var responseBody = response.bodyAsText()
            // Leading whitespace is ignored and the match is case-insensitive, so a reply starting
            // with "  <HTML>" counts as non-JSON even with a 200 status.
            val isNonJson = responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                responseBody.trimStart().startsWith("<html", ignoreCase = true)

            // Tangani error HTTP dan non-JSON
            if (!client.isSuccess(statusCode) || isNonJson) {
                // Status 500 through 510, or any HTML reply, replaces the body with a fixed
                // server-error text carrying the code: 503 ends in "(503)", and an HTML page sent
                // with 200 ends in "(200)".
                if ((statusCode in 500..510) || isNonJson) {
                    responseBody = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (platformStr == "ios") {
                    try {
                        val parsed = JsonProvider.parseResponse(responseBody)
                        val encryptedErrorPayload = parsed.response
                        println("[ApiClient] error response encrypted: $encryptedErrorPayload")
                        val errorDecrypted = decrypt(encryptedErrorPayload)
                        println("[ApiClient] error response decrypted: $errorDecrypted")
                        if (errorDecrypted != null) {
                            responseBody = errorDecrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                // Here the error carries the real HTTP status, unlike the -1 used for exceptions
                // below.
                return Response.Error(statusCode, responseBody)
            }

            // Encrypted success payloads are turned off for this request, so the
            // body is always read through Ktor content negotiation.
            val isEncrypted = false

            // Response success: when encrypted on iOS, the payload is decrypted and
            // decoded by hand; otherwise Ktor decodes the body.
            val parsed = if (!isEncrypted) {
                // Ktor decodes the body into Encrypt<OtpEmail?>; a shape mismatch throws and is
                // caught below.
                response.body<Encrypt<OtpEmail?>>()
            } else {
                if (platformStr == "ios") {
                    val parsedResp = JsonProvider.parseResponse(responseBody)
                    val encryptedPayload = parsedResp.response

                    val decryptedPayload = decrypt(encryptedPayload)

                    JsonProvider.json.decodeFromString<Encrypt<OtpEmail?>>(decryptedPayload!!)
                } else {
                    response.body<Encrypt<OtpEmail?>>()
                }
            }

            Response.Success(parsed)
        } catch (e: Exception) {
            // The exception message, or a fixed fallback text when it is null, passes through
            // getFriendlyErrorMessage before being returned with -1.
            val friendlyError = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyError)
        }
    }

}
