/*
 * Posts a favorite-vehicle update through the shared ApiClient and turns the reply into a
 * Response. The request carries the user agent, an optional bearer token and location headers
 * taken from the client's preferences. The reply is read once as text so that HTML pages and
 * failing status codes become Response.Error, while other replies become Response.Success. Any
 * thrown exception is caught and turned into an error with code -1.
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
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Wraps ApiClient, whose client, preference, URL builder, success check and error-message helper
 * it uses.
 */
class SignalClientApi(
    private val client: ApiClient
) {
    // Sends the favorite-vehicle update request and returns the reply as a Response.
    suspend fun updateFavoriteVehicle(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {
        return try {
            // Posts to the full URL that getFullRequestUrl builds from "middle".
            val response = client.client.post(client.getFullRequestUrl("middle")) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                if (authorization != null) header(HttpHeaders.Authorization, "Bearer $authorization")
                // When no coordinates are stored, the location headers are sent as 0.0 and the
                // permission header as false, so these headers are always present.
                header("X-Latitude", client.preference.locationCoordinates?.latitude ?: 0.0)
                header("X-Longitude", client.preference.locationCoordinates?.longitude ?: 0.0)
                header("X-Permission-Latlong", client.preference.permissionLatLong ?: false)
                // With a null post the request is sent with no body.
                if (post != null) setBody(post)
            }

            val httpCode = response.status.value
            val rawText = response.bodyAsText()
            // Leading whitespace is skipped and case is ignored, so "  <!doctype html>" counts as
            // HTML even with a 200 status.
            val isHtmlResponse = rawText.trimStart().let {
                it.startsWith("<!DOCTYPE", ignoreCase = true) ||
                it.startsWith("<html", ignoreCase = true)
            }

            val isEncryptTrue = false

            // For example, a 503 or an HTML page gives the fixed server message with the code,
            // while a 404 on iOS tries decryption first.
            if (!client.isSuccess(httpCode) || isHtmlResponse) {
                // Gangguan server (5xx) atau respons berupa halaman HTML
                val finalText = if (httpCode in 500..510 || isHtmlResponse) {
                    "Terjadi Kesalahan Pada Server. ($httpCode)"
                } else if (platformStr == "ios") {
                    // The error body is parsed as an envelope and its response field is decrypted;
                    // a null result or any exception falls back to the raw text.
                    try {
                        val errorEncrypt = JsonProvider.parseResponse(rawText).response
                        println("[ApiClient] error response encrypted: $errorEncrypt")
                        val errorPlainText = decrypt(errorEncrypt)
                        println("[ApiClient] error response decrypted: $errorPlainText")
                        errorPlainText ?: rawText
                    } catch(e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawText
                    }
                } else rawText

                Response.Error(httpCode, finalText)
            } else {
                if (isEncryptTrue && platformStr == "ios") {
                    val plainText = decrypt(JsonProvider.parseResponse(rawText).response)
                    val responseJson = JsonProvider.json
                        .decodeFromString(Encrypt.serializer(
                            ListSerializer(String.serializer().nullable)
                        ), plainText!!)
                    Response.Success(responseJson)
                } else {
                    // Deserializes the reply body directly into the Encrypt wrapper.
                    val data = response.body<Encrypt<List<String?>>>()
                    Response.Success(data)
                }
            }
        } catch (ex: Exception) {
            // Network and parsing failures land here; a null exception message is replaced by a
            // default text before getFriendlyErrorMessage maps it.
            val friendly = client.getFriendlyErrorMessage(ex.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendly)
        }
    }
}
