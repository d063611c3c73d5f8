/*
 * Posts a tracking request to the "middle" endpoint and turns the outcome into a Response.
 * SignalClientApi wraps an ApiClient and reads the location and permission values from its
 * preference store. It sends them as headers, then sorts the reply: a non-success status or an
 * HTML body becomes Response.Error, and anything else is decoded into an Encrypt list of Tracking.
 * Exceptions thrown while sending the request or decoding the body are caught and passed through
 * the client's friendly-error helper.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.tracking.Tracking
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
import kotlinx.serialization.builtins.ListSerializer

class SignalClientApi(
    private val client: ApiClient
) {

    suspend fun getTracking(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<Tracking>>> {
        return try {
            // The decrypted-body path below is switched off; the reply is read as plain JSON.
            val encryptedResponse = false
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.locationCoordinates?.latitude
            val long = client.preference.locationCoordinates?.longitude
            val latLongPermission = client.preference.permissionLatLong

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) header("Authorization", "Bearer $authorization")
                
                // Missing coordinates are sent as 0.0 rather than left out, so the server always
                // receives both headers; in the same way, the permission header falls back to
                // false.
                if (lat != null) header("X-Latitude", lat)
                else header("X-Latitude", 0.0)

                if (long != null) header("X-Longitude", long)
                else header("X-Longitude", 0.0)
                
                if (latLongPermission != null) header("X-Permission-Latlong", latLongPermission)
                else header("X-Permission-Latlong", false)
                
                // A null post sends the request with no body.
                if (post != null) setBody(post)
            }

            val statusCode = response.status.value
            val textResponse = response.bodyAsText()
            // An HTML page instead of JSON is treated as a server error.
            val isHtmlError = textResponse.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || 
                              textResponse.trimStart().startsWith("<html", ignoreCase = true)

            // A reply with a success status but an HTML page still counts as a failure, because
            // isHtmlError is checked alongside the status.
            if (!client.isSuccess(statusCode) || isHtmlError) {
                 val cleanError = when {
                    // Order matters here: a 500 to 510 status or an HTML body always gives the
                    // fixed server message with the code attached, so 503 yields "... (503)", even
                    // on iOS and before any decrypt attempt.
                    statusCode in 500..510 || isHtmlError -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    // On iOS the error body is parsed for its response field and decrypted; if
                    // decrypt returns null or any exception is thrown, the raw text is used
                    // instead.
                    getPlatformStr() == "ios" -> {
                        try {
                            val enc = JsonProvider.parseResponse(textResponse).response
                            println("[ApiClient] error response encrypted: $enc")
                            val dec = decrypt(enc)
                            println("[ApiClient] error response decrypted: $dec")
                            dec ?: textResponse
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            textResponse
                        }
                    }
                    else -> textResponse
                }
                return Response.Error(statusCode, cleanError)
            }

            // Because encryptedResponse is false, this condition never holds, and the body is
            // always deserialized through Ktor's body() in the else branch.
            val data = if (encryptedResponse && getPlatformStr() == "ios") {
                val decryptedJson = decrypt(JsonProvider.parseResponse(textResponse).response)
                val serializer = Encrypt.serializer(ListSerializer(Tracking.serializer()))
                JsonProvider.json.decodeFromString(serializer, decryptedJson!!)
            } else {
                response.body<Encrypt<List<Tracking>>>()
            }
            Response.Success(data)

        } catch (e: Exception) {
            // Status -1 marks failures that have no HTTP status, such as connection or decoding
            // errors; a null exception message is replaced with the default text before mapping.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
