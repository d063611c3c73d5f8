/*
 * Sends a POST to the "middle" endpoint with bearer-token and location headers, and turns the
 * reply into a Response holding an encrypted list of provinces. ApiClient supplies the URL, the
 * HTTP client, the stored preferences, the status check and the error wording, while
 * SignalClientApi only builds the request and sorts the reply into success or error. No exception
 * escapes: every path returns either Success or Error.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.Province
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
    // Posts to the "middle" endpoint and maps the reply to Success, or to Error
    // for failed statuses, HTML pages and thrown exceptions.
    suspend fun getProvinnce(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<Province>>> {
        try {
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong
            val decryptResponse = false
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // With a null token the Authorization header is left out entirely rather than sent
                // empty.
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                // Missing preference values fall back to 0.0 and false, so the three location
                // headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null post sends the request with no body.
                if (post != null) {
                    setBody(post)
                }
            }
            val status = response.status.value
            // The body is read as text first so it can be checked for an HTML page and reused as
            // the error message.
            val rawBody = response.bodyAsText()
            // An HTML page instead of JSON means the server (or a proxy in front of it) failed
            val isWaf = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawBody.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(status) || isWaf) {
                // Status 500 to 510 or an HTML page gives a fixed server message with the status,
                // e.g. 502 ends in "(502)". Other failures on iOS try to decrypt the "response"
                // field of the JSON body, falling back to the raw text if decryption returns null
                // or throws. Other platforms use the raw text.
                val msg = if (status in 500..510 || isWaf) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        val encryptedResponse = JsonProvider.parseResponse(rawBody).response
                        println("[ApiClient] error response encrypted: $encryptedResponse")
                        val decrypted = decrypt(encryptedResponse)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: rawBody
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawBody
                    }
                } else {
                    rawBody
                }
                // The Error keeps the real HTTP status so callers can tell server and client
                // failures apart.
                return Response.Error(status, msg)
            }
            if (decryptResponse && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(ListSerializer(Province.serializer())),
                        decrypted!!
                    )
                )
            }
            // The JSON body is deserialized straight into Encrypt<List<Province>> without
            // decryption.
            return Response.Success(response.body<Encrypt<List<Province>>>())
        } catch (e: Exception) {
            // Network and parsing exceptions become status -1, with a default text when the
            // exception carries no message.
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            return Response.Error(-1, friendlyMessage)
        }
    }
}
