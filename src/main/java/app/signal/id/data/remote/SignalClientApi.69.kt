/*
 * Sends the vehicle status count request as a JSON POST through the shared ApiClient and wraps the
 * reply in a Response. Location coordinates and the location permission flag come from the
 * client's preferences and travel as headers, along with the user agent and an optional bearer
 * token. The body is read as text first so it can be classified: a non-success status or an HTML
 * page becomes Response.Error. Everything else is deserialized into Response.Success, and any
 * thrown exception becomes an error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.VehicleCountStatus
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

class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * Vehicle status count request: sends the encrypted POST and turns the reply into a Response.
     */
    suspend fun vehicleStatusCount(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<VehicleCountStatus>> = try {
        val url = client.getFullRequestUrl("middle")
        val coordinate = client.preference.locationCoordinates
        val latitude = coordinate?.latitude
        val longitude = client.preference.locationCoordinates?.longitude
        // Location values are read from preferences on every call. Missing coordinates are sent as
        // 0.0 and a missing permission as false, so the three headers are always present.
        val allowGetLocation = client.preference.permissionLatLong

        val response = client.client.post(url) {
            contentType(ContentType.Application.Json)
            header(HttpHeaders.ContentType, "application/json")
            header(HttpHeaders.UserAgent, "$appName/$appVersion")
            // A null token omits the Authorization header entirely, and a null post sends a
            // request with no body.
            authorization?.let { header("Authorization", "Bearer $it") }
            header("X-Latitude", latitude ?: 0.0)
            header("X-Longitude", longitude ?: 0.0)
            header("X-Permission-Latlong", allowGetLocation ?: false)
            post?.let {
                setBody(it)
            }
        }

        // The success body is read without decryption
        val decryptBody = false
        val code = response.status.value
        var bodyText: String = response.bodyAsText()

        // Check for HTML instead of JSON
        val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)

        // A 2xx reply still counts as an error when its text starts with an HTML doctype or tag,
        // ignoring leading whitespace and case.
        if (!client.isSuccess(code) || isHtml) {
            // If it's a server error (500...) or HTML response, DO NOT try to decrypt.
            // Show a generic error instead.
            if (code in 500..510 || isHtml) {
                bodyText = "Terjadi Kesalahan Pada Server. ($code)"
            } else if (platformStr == "ios") {
                try {
                    val baseResponse = JsonProvider.parseResponse(bodyText)
                    println("[ApiClient] error response encrypted: ${baseResponse.response}")
                    val decryptedResponse =
                        decrypt(baseResponse.response)
                    println("[ApiClient] error response decrypted: $decryptedResponse")
                    decryptedResponse?.let {
                        bodyText = it
                    }
                } catch (e: Exception) {
                    // Ignore JSON parsing, decryption error, or if response is not encrypted JSON
                    println("[ApiClient] error response decrypt failed: ${e.message}")
                }
            }
            Response.Error(code, bodyText)
        } else {
            if (decryptBody && platformStr == "ios") {
                val decryptedText = decrypt(JsonProvider.parseResponse(bodyText).response)
                val json = JsonProvider.json
                val decoded = json.decodeFromString<Encrypt<VehicleCountStatus>>(decryptedText!!)
                Response.Success(decoded)
            } else {
                // The success body is deserialized into Encrypt<VehicleCountStatus> through Ktor's
                // body() call.
                Response.Success(response.body<Encrypt<VehicleCountStatus>>())
            }
        }
    } catch (e: Exception) {
        // Network and decoding failures alike end here with code -1. A null exception message
        // falls back to a fixed connection-failure text before getFriendlyErrorMessage maps it.
        Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
    }
}
