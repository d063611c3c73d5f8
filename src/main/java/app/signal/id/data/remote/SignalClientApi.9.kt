/*
 * Sends one POST for forgot-password OTP validation and turns the HTTP outcome into a Response.
 * The request carries JSON content type, a user agent built from the app name and version, an
 * optional bearer token, and location headers taken from the client's preferences. The reply body
 * is read as text first, so HTML pages and server errors can be caught before decoding. Every
 * failure, including thrown exceptions, comes back as Response.Error and is never rethrown.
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
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

/**
 * Uses the wrapped ApiClient for its HTTP client, its preference store, URL building, the success
 * check and friendly error messages.
 */
class SignalClientApi(
    private val client: ApiClient,
) {
    suspend fun forgotPasswordOtpValidation(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String?>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            // Missing coordinates are sent as 0.0 and a missing permission flag as false, so all
            // three location headers are always present.
            val latitude = client.preference.locationCoordinates?.latitude
            val longtitude = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong

            val response = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, getAppName() + "/" + getAppVersion())
                // The header is added only for a non-null token, so "abc" becomes "Bearer abc".
                authorization?.let { header("Authorization", "Bearer $it") }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longtitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null payload sends the POST with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            val statusCode = response.status.value
            val rawBody = response.bodyAsText()
            val trimmedBody = rawBody.trimStart()
            // A page starting with a DOCTYPE or html tag counts as an error even when the status
            // is a success.
            val isHtmlErrorPage =
                trimmedBody.startsWith("<!DOCTYPE", ignoreCase = true) ||
                rawBody.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtmlErrorPage) {
                // A 503 gives the fixed server message ending in "(503)". A 404 falls through and
                // keeps the body text, and so does 511, which is outside this range.
                if (statusCode in 500..510 || isHtmlErrorPage) {
                    return Response.Error(statusCode, "Terjadi Kesalahan Pada Server. ($statusCode)")
                }
                // On iOS the error body is unwrapped and decrypted. If decrypting returns null or
                // throws, the raw text is used.
                val errorText = if (getPlatformStr() == "ios") {
                    try {
                        val envelope = JsonProvider.parseResponse(rawBody).response
                        println("[ApiClient] error response encrypted: $envelope")
                        val decrypted = decrypt(envelope)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: rawBody
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawBody
                    }
                } else {
                    rawBody
                }
                return Response.Error(statusCode, errorText)
            }

            // Decrypting successful responses is switched off; the body is read as-is.
            if (false && getPlatformStr() == "ios") {
                val rawData = JsonProvider.parseResponse(rawBody).response
                val decrypt = decrypt(rawData)
                val parsed = JsonProvider.json.decodeFromString<Encrypt<String?>>(decrypt!!)
                Response.Success(parsed)
            } else {
                Response.Success(response.body<Encrypt<String?>>())
            }
        } catch (e: Exception) {
            // The exception message, or the default text when it is null, goes through
            // getFriendlyErrorMessage. The error gets status -1 because no HTTP code exists.
            val friendlyMessage = client.getFriendlyErrorMessage(
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(-1, friendlyMessage)
        }
    }

}
