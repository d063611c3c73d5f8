/*
 * Posts a request through the shared ApiClient to the "middle" endpoint and turns the HTTP reply
 * into a Response value. The location coordinates and the permission flag are read from the
 * client's preferences and sent as headers, with defaults when they are missing. A failed status
 * or an HTML body becomes Response.Error, with a fixed server message for statuses 500..510 or
 * HTML and otherwise the body text, which on iOS is replaced by its decrypted form when that
 * works. Successful replies are deserialized into Encrypt<List<InfoSamsat>>, and any thrown
 * exception becomes Response.Error with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.infosamsat.InfoSamsat
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

// getInfoSamsat sends the request, checks the reply and returns either the decoded payload or an error.
class SignalClientApi(
    private val client: ApiClient
) {

    suspend fun getInfoSamsat(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<InfoSamsat>>> {
        return try {
            val url = client.getFullRequestUrl("middle")

            // The preference values are read once, before the request is built, so the headers
            // carry what was stored at call time.
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val isPermissionLocation = client.preference.permissionLatLong

            val httpResponse = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }

                // Missing values are sent as 0.0 and false rather than left out, so the
                // X-Latitude, X-Longitude and X-Permission-Latlong headers are present on every
                // request.
                if (latitude != null) header("X-Latitude", latitude)
                else header("X-Latitude", 0.0)

                if (longitude != null) header("X-Longitude", longitude)
                else header("X-Longitude", 0.0)

                if (isPermissionLocation != null) header("X-Permission-Latlong", isPermissionLocation)
                else header("X-Permission-Latlong", false)

                // With a null post, no body is set.
                post?.let {
                    setBody(it)
                }
            }

            val status = httpResponse.status.value
            // The body is read as text first so it can be tested for HTML and reused as the error
            // message.
            val bodyString = httpResponse.bodyAsText()
            // Leading whitespace is ignored, so "  <html>" with status 200 still counts as a
            // failure.
            val isHtml = bodyString.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || bodyString.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtml) {
                var errorMessage = bodyString

                // Status 502 or an HTML page gives the fixed message with the status appended,
                // such as "(502)", while a 404 on a platform other than iOS keeps the raw body
                // text.
                if (status in 500..510 || isHtml) {
                    errorMessage = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    try {
                        val parsed = app.signal.id.helper.constant.JsonProvider.parseResponse(bodyString)
                        println("[ApiClient] error response encrypted: ${parsed.response}")
                        val decrypted = decrypt(parsed.response)
                        println("[ApiClient] error response decrypted: $decrypted")
                        // If decrypt yields null or throws, the raw body text stays as the
                        // message.
                        decrypted?.let { msg -> errorMessage = msg }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }

                return Response.Error(status, errorMessage)
            }

            val useEncryption = false
            val result: Encrypt<List<InfoSamsat>> = if (useEncryption && platformStr == "ios") {
                val encryptedResponse = app.signal.id.helper.constant.JsonProvider.parseResponse(bodyString).response
                val decryptedData = decrypt(encryptedResponse)
                app.signal.id.helper.constant.JsonProvider.json.decodeFromString(
                    Encrypt.serializer(kotlinx.serialization.builtins.ListSerializer(InfoSamsat.serializer())),
                    decryptedData!!
                )
            } else {
                httpResponse.body()
            }

            return Response.Success(result)
        } catch (e: Exception) {
            // Exceptions thrown by the request or by deserialization end here, and -1 keeps them
            // apart from real HTTP statuses.
            val raw = e.message
            val friendly = client.getFriendlyErrorMessage(
                raw ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(-1, friendly)
        }
    }

}
