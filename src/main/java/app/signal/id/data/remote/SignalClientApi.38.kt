/*
 * Sends a notification-deletion request as a JSON POST to the "middle" endpoint and turns every
 * outcome into a Response value. deleteNotification builds its headers from the preference store
 * and an optional bearer token. It then reads the body as text once, so it can classify the reply
 * before choosing a branch. Non-success statuses and HTML pages become Response.Error, and on iOS
 * the error payload is decrypted first. Anything thrown along the way becomes Response.Error with
 * code -1.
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
import kotlinx.serialization.decodeFromString

class SignalClientApi(
    private val client: ApiClient
) {
    /**
     * Every path returns a Response instead of throwing, so callers branch on Success or Error
     * rather than catching exceptions.
     */
    suspend fun deleteNotification(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String?>> {
        return try {
            // Dekripsi body sukses saat ini nonaktif
            val isEncrypted = false
            val apiUrl = client.getFullRequestUrl("middle")
            // The coordinates are read separately for latitude and longitude, and a null falls
            // back to 0.0 in the headers below, so a missing location sends X-Latitude 0.0 and
            // X-Longitude 0.0.
            val lat = client.getPreference().getLocationCoordinates()?.latitude
            val lng = client.getPreference().getLocationCoordinates()?.longitude
            val latLongPermission = client.getPreference().getPermissionLatLong()

            val response = client.getClient().post(apiUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(
                    HttpHeaders.UserAgent,
                    "${getAppName()}/${getAppVersion()}"
                )
                // A null token leaves out the Authorization header entirely rather than sending
                // "Bearer null".
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", lng ?: 0.0)
                header("X-Permission-Latlong", latLongPermission ?: false)
                // A null post sends the request with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            val statusCode = response.status.value
            val bodyText = response.bodyAsText()

            // Body yang dimulai dengan <!DOCTYPE atau <html dianggap sebagai sinyal error,
            // bahkan jika status code adalah 200.
            val bodyIsHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)

            // Jika status code tidak sukses ATAU body adalah HTML error page,
            // perlakukan sebagai error.
            if (!client.isSuccess(statusCode) || bodyIsHtml) {
                val rawErrorMessage = bodyText
                // Any HTML page or a status in 500..510 gives a fixed server message with the
                // code, so a 502 yields "Terjadi Kesalahan Pada Server. (502)" and an HTML page
                // served with status 200 yields "(200)".
                val finalErrorMessage = if (statusCode in 500..510 || bodyIsHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    // Only the iOS platform tries to decrypt the error; on others a 404 JSON body
                    // is passed through unchanged as the message.
                    if (getPlatformStr() == "ios") {
                        // coba decrypt error body; kalau gagal fallback ke raw text
                        try {
                            val parsedError = JsonProvider.parseResponse(bodyText)
                            val encryptedStr = parsedError.getResponse()
                            println("[ApiClient] error response encrypted: $encryptedStr")
                            val decrypted = decrypt(encryptedStr)
                            println("[ApiClient] error response decrypted: $decrypted")
                            // If decrypt returns null, the raw body text is used as the message
                            // instead.
                            decrypted ?: rawErrorMessage
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawErrorMessage
                        }
                    } else {
                        rawErrorMessage
                    }
                }

                Response.Error(statusCode, finalErrorMessage)
            } else if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).getResponse())
                Response.Success(
                    data = JsonProvider.json.decodeFromString<Encrypt<String?>>(decrypted!!)
                )
            } else {
                // The body is deserialized into Encrypt<String?>, and a parse failure throws into
                // the catch below, so it is reported with code -1.
                val data = response.body<Encrypt<String?>>()

                Response.Success(
                    data = data
                )
            }
        } catch (e: Exception) {
            // Code -1 marks a failure with no usable HTTP status, and a null exception message is
            // replaced by a default before ApiClient maps it to a friendlier one.
            val errorMessage = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val friendlyMessage = client.getFriendlyErrorMessage(errorMessage)
            Response.Error(-1, friendlyMessage)
        }
    }
}
