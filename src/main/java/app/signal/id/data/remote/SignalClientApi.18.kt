/*
 * Posts a vehicle-check request through a shared ApiClient and maps the HTTP reply into a
 * Response. The one suspend method reads the stored location and permission values from the
 * client's preference store. It sends them as headers together with an optional bearer token. A
 * non-success status or an HTML body becomes Response.Error, and anything else is decoded into
 * Encrypt<CheckVehicle>. Any Exception thrown along the way is caught and returned as an error
 * with status -1, so callers handle failures through the result rather than a try block.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.postData.tax.CheckVehicle
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString

class SignalClientApi(
    private val client: ApiClient
) {
    // Builds the vehicle-id request with the current location and permission,
    // sends it, and turns the reply into a success or an error response.
    suspend fun vehicleId(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<CheckVehicle>> {
        return try {
            // The short path segment is turned into a full URL by the client, so the base address
            // is configured in ApiClient rather than here.
            val api = "middle".let { client.getFullRequestUrl(it) }

            // Missing coordinates fall back to 0.0 and a missing permission flag to false, so all
            // three location headers are always sent, even before any location is stored.
            val latitude = client.preference.getLocationCoordinates()?.latitude ?: 0.0
            val longitude = client.preference.getLocationCoordinates()?.longitude ?: 0.0
            val isLatLong = client.preference.getPermissionLatLong() ?: false

            val response = client.client.post(api) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // The Authorization header is added only when a token is passed; with a null token
                // the request goes out without one.
                authorization?.let { header(HttpHeaders.Authorization, "Bearer $it") }

                header("X-Latitude", latitude)
                header("X-Longitude", longitude)
                header("X-Permission-Latlong", isLatLong)

                // A null post sends the request with no body at all.
                post?.let { setBody(it) }

            }

            val status = response.status.value
            var bodyText = response.bodyAsText()
            // An HTML page can arrive even with a success status. Checking the first tag after
            // trimming leading whitespace routes such pages to the error branch instead of letting
            // JSON decoding fail.
            val isHtml = bodyText.trimStart()
                .startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart()
                        .startsWith("<html", ignoreCase = true)

            when {
                !client.isSuccess(status) || isHtml -> {
                    // Statuses 500 through 510, and any HTML body, are replaced by a fixed server
                    // message with the status appended, so a 503 reply yields text ending in
                    // "(503)".
                    if (status in 500 until 511 || isHtml) {
                        bodyText = "Terjadi Kesalahan Pada Server. ($status)"

                    } else if (platformStr == "ios") {
                        // On iOS, other error bodies are parsed and decrypted. If parsing or
                        // decryption throws, or decryption returns null, the raw body text is kept
                        // as the message.
                        try {
                            val jsonObject =
                                JsonProvider.parseResponse(bodyText).response
                            println("[ApiClient] error response encrypted: $jsonObject")
                            val decstr = jsonObject.decrypt()
                            println("[ApiClient] error response decrypted: $decstr")
                            decstr?.let { bodyText = it }
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                        }
                    }
                    Response.Error(
                        status,
                        bodyText
                    )
                }

                else -> {
                    // Decrypting a successful body is switched off in this build.
                    val decryptSuccessBody = false
                    // Because the flag is false, this always takes the false arm on every
                    // platform.
                    when (decryptSuccessBody && "ios" == platformStr) {
                        true -> Response.Success(
                            JsonProvider.parseResponse(bodyText)
                                .response.let { jsonObject ->
                                    val decryptedstr =
                                        jsonObject.decrypt()
                                    val decryptedjsonobj =
                                        JsonProvider.json.decodeFromString<Encrypt<CheckVehicle>>(
                                            decryptedstr!!
                                        )
                                    decryptedjsonobj
                                }
                        )

                        // The reply is decoded straight into Encrypt<CheckVehicle> by Ktor's
                        // body() without any decryption step.
                        false -> Response.Success(
                            response.body<Encrypt<CheckVehicle>>()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // A null exception message is replaced by a fixed fallback before being passed to
            // getFriendlyErrorMessage. The -1 status keeps these failures apart from any real HTTP
            // code.
            val friendlyMessage = client.getFriendlyErrorMessage(
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(
                -1,
                friendlyMessage
            )
        }
    }

}
