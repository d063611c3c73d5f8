/*
 * Sends an OTP validation request as an HTTP POST through the shared ApiClient and turns the reply
 * into a Response. Request headers come from the client's stored preferences (location coordinates
 * and location permission) and from the optional bearer token. The raw reply text is read first so
 * that non-success statuses and HTML pages become Response.Error before the success body is
 * deserialized. Any exception thrown along the way also ends as Response.Error, with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.pengajuanpajak.DataValidate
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

import kotlinx.serialization.decodeFromString

class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * Sends the OTP validation request, reads the response, and turns it into
     * a success or error result.
     */
    suspend fun submissionValidateOTP(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<DataValidate>> {
        return try {
            val api = "middle"
            // The endpoint is the "middle" path, resolved to a full URL by the client.
            val url = client.getFullRequestUrl(api)

            val latitude: Double? = client.preference.locationCoordinates?.latitude
            val longitude: Double? = client.preference.locationCoordinates?.longitude
            val permission = client.preference.permissionLatLong
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)

                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                authorization?.let {
                    header("Authorization", "Bearer $it")
                }

                // The three location headers are always sent: missing coordinates become 0.0 and a
                // missing permission becomes false.
                if (latitude != null) header("X-Latitude", latitude) else header("X-Latitude", 0.0)
                if (longitude != null) header("X-Longitude", longitude) else header("X-Longitude", 0.0)
                if (permission != null) header("X-Permission-Latlong", permission) else header("X-Permission-Latlong", false)

                // When post is null, the request goes out with no body.
                post?.let { setBody(it) }
            }

            // The success body is read as plain JSON; decrypting it is switched off here.
            val decryptResponse = false

            val status = response.status.value
            val rawBody = response.bodyAsText()
            // The check ignores leading whitespace and letter case, so a 200 reply whose body is "
            // <HTML>…" still counts as an error.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", true) ||
                    rawBody.trimStart().startsWith("<html", true)

            if (!client.isSuccess(status) || isHtml) {
                // Branch order matters: a 502 reply goes to the 5xx message even if its body is
                // HTML, and a 404 HTML page gets the same server message through the second
                // branch.
                val errorMsg = when {
                    status in 500..510 -> "Terjadi Kesalahan Pada Server. ($status)"
                    isHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    // On iOS, the error body is parsed and its response field is decrypted; if
                    // decrypt returns null or anything throws, the raw text is returned instead.
                    platformStr == "ios" -> {
                        try {
                            val parsed = JsonProvider.parseResponse(rawBody)
                            val encrypted = parsed.response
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

                return Response.Error(status, errorMsg)
            }

            val result: Encrypt<DataValidate> = if (decryptResponse && platformStr == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                JsonProvider.json.decodeFromString<Encrypt<DataValidate>>(decrypted!!)
            } else {
                // With decryptResponse false, this branch always runs, and Ktor deserializes the
                // body into Encrypt<DataValidate>.
                response.body<Encrypt<DataValidate>>()
            }
            Response.Success(result)
        } catch (e: Exception) {
            // Status -1 marks a failure with no HTTP status; the fallback text is used only when
            // the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
