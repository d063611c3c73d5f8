/*
 * Sends one POST with an encrypted payload plus app identity and location headers, then turns the
 * outcome into a Response. SignalClientApi gets everything from the ApiClient it wraps: the URL
 * builder, the HTTP client, stored location preferences, the success check and the
 * friendly-message mapper. The reply is read once as text, checked for HTML, and then either
 * deserialized as a success or reduced to an error message.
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Keeps no state of its own, so each call reads the current preference values when the request is
 * built.
 */
class SignalClientApi(private val client: ApiClient) {

    // Posts an encrypted vehicle submission to the "middle" endpoint and maps the reply to a Response.
    suspend fun submissionAddVehicle(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String?>> {
        return try {
            val urlString = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val loc = client.preference.permissionLatLong
            // Success bodies of this request are read as they come, without decrypting them by hand.
            val decryptSuccess = false

            val response = client.client.post(urlString) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }
                // A missing coordinate is sent as 0.0 instead of leaving the header out, so the
                // server always gets both X-Latitude and X-Longitude.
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
                // An unknown location permission is sent as false, so this header is also always
                // present.
                if (loc != null) {
                    header("X-Permission-Latlong", loc)
                } else {
                    header("X-Permission-Latlong", false)
                }
                // With a null post the request goes out with no body at all.
                if (post != null) {
                    setBody(post)
                }
            }
            val statusCode = response.status.value
            // The text is read first because both the HTML check and every error branch need it.
            val rawBody = response.bodyAsText()
            // An HTML page instead of JSON means the server itself failed.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true)
                    || rawBody.trimStart().startsWith("<html", ignoreCase = true)

            // Success needs both a success status and a non-HTML body. For example, a 200 that
            // returns an HTML page goes to the error branch and is reported as a server error with
            // "(200)".
            if (client.isSuccess(statusCode) && !isHtml) {
                if (decryptSuccess && getPlatformStr() == "ios") {
                    val decrypted = JsonProvider.parseResponse(rawBody).response.decrypt()
                    Response.Success(
                        JsonProvider.json.decodeFromString(
                            Encrypt.serializer(String.serializer().nullable),
                            decrypted!!
                        )
                    )
                } else {
                    Response.Success<Encrypt<String?>>(response.body())
                }
            } else {
                val errorMessage = when {
                    // The range is inclusive, so 500 through 510 always get the fixed server
                    // message whatever the body holds. A 511 falls through to the checks below.
                    statusCode in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    // On iOS the error body is parsed as an envelope and its response field is
                    // decrypted. If decrypting gives null or throws, the raw body is used instead.
                    getPlatformStr() == "ios" -> {
                        try {
                            val encryptedResponse = JsonProvider.parseResponse(rawBody).response
                            println("[ApiClient] error response encrypted: $encryptedResponse")
                            val decrypted = encryptedResponse.decrypt()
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
                    statusCode = statusCode,
                    message = errorMessage
                )
            }
        } catch (e: Exception) {
            // Connection failures and decode errors land here with status -1, which no real HTTP
            // status uses, so callers can tell them apart.
            Response.Error(
                statusCode = -1,
                message = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"),
            )
        }
    }

}
