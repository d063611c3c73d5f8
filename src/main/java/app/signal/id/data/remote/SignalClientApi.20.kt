/*
 * Sends one add-vehicle request through the shared ApiClient and turns the reply into a Response
 * value. addVehicle reads the stored location coordinates and the location-permission flag from
 * the client's preferences. It sends them as headers, along with an optional bearer token and JSON
 * body, then reads the whole reply body as text. A failing status or an HTML body becomes
 * Response.Error, and on iOS the message may be replaced by a server-error text or by a decrypted
 * error payload. Otherwise the body is deserialized as Encrypt<Vehicle>, and any thrown exception
 * becomes an error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.Vehicle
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
import kotlin.text.startsWith
import kotlin.text.trimStart

class SignalClientApi(private val client: ApiClient) {

    /**
     * Never throws: every path returns Response.Success or Response.Error. A null authorization or
     * post just leaves out that header or the body.
     */
    suspend fun addVehicle(authorization: String?, post: PostEncrypt?): Response<Encrypt<Vehicle>> {
        try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong

            val httpClient = client.client
            val response = httpClient.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let { header("Authorization", "Bearer $it") }
                // kirim lat long
                if(latitude!=null){
                    // Missing values are sent as 0.0 and false, so the server always receives all
                    // three location headers.
                    header("X-Latitude", latitude)
                }else{
                    header("X-Latitude", 0.0)
                }
                if(longitude!=null){
                    header("X-Longitude", longitude)
                }else{
                    header("X-Longitude", 0.0)
                }
                if(permissionLatLong!=null){
                    header("X-Permission-Latlong", permissionLatLong)
                }else{
                    header("X-Permission-Latlong", false)
                }
                post?.let { setBody(it) }

            }

            val statusCode = response.status.value
            // Reading the text first lets the status and HTML checks look at the raw reply before
            // the typed decode below.
            val bodyText = response.bodyAsText()
            // An HTML page instead of JSON means the server side failed
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(statusCode) || isHtml) {
                var message = bodyText
                // until 511 covers 500 to 510, so a 503 shows the generic server text with "(503)"
                // appended. A 511 or any 4xx status keeps the raw body, or its decrypted form on
                // iOS.
                if (statusCode in 500 until 511 || isHtml) {
                    message = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (getPlatformStr() == "ios") {
                    // If parsing or decryption throws, or decrypt returns null, message stays the
                    // raw body text.
                    try {
                        val encrypted = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            message = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(statusCode, message)
            }

            // This request reads the reply as plain JSON, so the manual iOS decryption is off
            val isEncrypted = false
            val result: Encrypt<Vehicle> = if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                JsonProvider.json.decodeFromString<Encrypt<Vehicle>>(decrypted!!)
            } else {
                response.body<Encrypt<Vehicle>>()
            }
            return Response.Success(result)

        } catch (e: Exception) {
            // Connection failures and deserialization errors end up here. Code -1 keeps these
            // apart from real HTTP status codes.
            val userMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            return Response.Error(code = -1, message = userMessage)
        }

    }
}
