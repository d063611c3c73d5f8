/*
 * Sends one POST to the "middle" endpoint and turns the reply into a Response. The request carries
 * location, location-permission and optional bearer headers, plus an optional encrypted body. A
 * failing status code or an HTML body becomes Response.Error, and on iOS the error body is
 * decrypted when possible. Any thrown exception becomes Response.Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

// It posts the optional authorization and encrypted body, then decodes the response or maps the error.
class SignalClientApi(
    private val client: ApiClient
) {

    /** Set main address */
    suspend fun updateMainAddress(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> = try {
        // The preferences are read inside the request builder, so each call sends the coordinates
        // and permission stored at the moment it runs.
        val response = client.client.post(client.getFullRequestUrl("middle")) {
            val gps = client.preference.locationCoordinates
            val lat = gps?.latitude
            val long = client.preference.locationCoordinates?.longitude
            val permissionLatLong = client.preference.permissionLatLong
            contentType(ContentType.Application.Json)
            headers {
                append(HttpHeaders.ContentType, "application/json")
                append(HttpHeaders.UserAgent, "$appName/$appVersion")
                if (authorization != null) {
                    append("Authorization", "Bearer $authorization")
                }
                // Missing coordinates are sent as 0.0 and a missing permission as false, so all
                // three X- headers are always present.
                if (lat != null) {
                    header("X-Latitude", lat)
                } else {
                    header("X-Latitude", 0.0)
                }
                if (long != null) {
                    header("X-Longitude", long)
                } else {
                    header("X-Longitude", 0.0)
                }
                if (permissionLatLong != null) {
                    header("X-Permission-Latlong", permissionLatLong)
                } else {
                    header("X-Permission-Latlong", false)
                }
            }
            // With a null post the request goes out without a body.
            if (post != null) {
                setBody(post)
            }
        }
        val statusCode = response.status.value
        val bodyText = response.bodyAsText()
        // The check skips leading whitespace, so a body that begins with a doctype or an html tag
        // is treated as a server failure even when the status is 2xx.
        val looksLikeHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)

        if (!client.isSuccess(statusCode) || looksLikeHtml) {
            val finalMessage = when {
                // For example, status 502, or an HTML page returned with status 200, gives the
                // server error text with that code appended, such as "(200)".
                statusCode in 500..510 || looksLikeHtml -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                else -> {
                    // On iOS the error body is parsed as a JSON envelope and its response field is
                    // decrypted. If decryption returns null or parsing throws, the raw body text
                    // is used instead.
                    if (platformStr == "ios") {
                        try {
                            val jsonResponse = JsonProvider.parseResponse(bodyText)
                            println("[ApiClient] error response encrypted: ${jsonResponse.response}")
                            val decrypted = decrypt(jsonResponse.response)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: bodyText
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            bodyText
                        }
                    } else {
                        bodyText
                    }
                }
            }
            Response.Error(statusCode, finalMessage)
        } else {
            val useIosDecrypt = false
            if (useIosDecrypt && platformStr == "ios") {
                val jsonResponse = JsonProvider.parseResponse(bodyText)
                val decrypted = decrypt(jsonResponse.response)
                val data = JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decrypted!!)
                Response.Success(data)
            } else {
                // Success bodies are decoded by Ktor's body() into Encrypt<List<String?>> on every
                // platform.
                val data = response.body<Encrypt<List<String?>>>()
                Response.Success(data)
            }
        }
    } catch (e: Exception) {
        // Network failures and decoding errors both land here with code -1. A null exception
        // message falls back to a default text before getFriendlyErrorMessage maps it.
        Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
    }

}
