/*
 * Sends one JSON POST through a shared ApiClient and turns every outcome into a Response value
 * instead of letting exceptions escape. The request carries app identity, an optional bearer token
 * and stored location data as headers. The reply is read once as text and checked for status and
 * HTML. It then becomes either an error message, decrypted on iOS where possible, or the typed
 * success payload.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.epengesahan.EPengesahan
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.builtins.ListSerializer

/**
 * Holds no state of its own: the HTTP client, URL resolution, preferences and success rule all
 * come from the injected ApiClient.
 */
class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * A null authorization leaves out the Authorization header, and a null post sends no body;
     * neither is rejected beforehand.
     */
    suspend fun getEPengesahan(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<EPengesahan>>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            // Decryption of the success body is switched off
            val isEncrypted = false
            val response = client.client.post {
                url(fullUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(
                    HttpHeaders.UserAgent,
                    "${getAppName()}/${getAppVersion()}"
                )
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }

                // Missing coordinates fall back to 0.0 and a missing permission to false, so all
                // three location headers are always sent.
                header(
                    "X-Latitude",
                    (client.preference.getLocationCoordinates()?.latitude ?: 0.0)
                )
                header(
                    "X-Longitude",
                    (client.preference.getLocationCoordinates()?.longitude ?: 0.0)
                )
                header(
                    "X-Permission-Latlong",
                    (client.preference.getPermissionLatLong() ?: false)
                )
                post?.let { postData ->
                    setBody(
                        body = postData
                    )
                }
            }
            val statusCode = response.status
            // The body is read as text first so it can be checked for HTML and reused as the error
            // message.
            val bodyText = response.bodyAsText()
            // An HTML page in place of JSON is treated as a server error
            val isHtml = bodyText
                .trimStart()
                .startsWith(
                    prefix = "<!DOCTYPE",
                    ignoreCase = true
                ) ||
                bodyText
                    .trimStart()
                    .startsWith(
                        prefix = "<html",
                        ignoreCase = true
                    )
            if (!client.isSuccess(statusCode.value) || isHtml) {
                // For example, status 503 or any HTML page gives the fixed server message with the
                // code, while 404 or 511 falls through to the platform branches.
                val errorMessage = if (statusCode.value in 500..<511 || isHtml) {
                    "Terjadi Kesalahan Pada Server. (${statusCode.value})"
                } else if (getPlatformStr() == "ios") {
                    // On iOS the error body is parsed as a wrapper whose response field is
                    // decrypted; a null result or any exception falls back to the raw text.
                    try {
                        val raw = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $raw")
                        val decrypted = decrypt(raw)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: bodyText
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        bodyText
                    }
                } else {
                    bodyText
                }
                Response.Error(
                    statusCode = statusCode.value,
                    message = errorMessage
                )
            } else {
                // With isEncrypted false this condition is never true, so every platform takes the
                // body() branch.
                val body: Encrypt<List<EPengesahan>> = if (isEncrypted && getPlatformStr() == "ios") {
                    val raw = JsonProvider.parseResponse(bodyText).response
                    val decrypted = decrypt(raw)
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(ListSerializer(EPengesahan.serializer())),
                        decrypted!!,
                    )
                } else {
                    response.body()
                }
                Response.Success(body)
            }
        } catch (e: Exception) {
            // Network, header and deserialization failures all end here with status -1, and a
            // fixed fallback text is used when the exception carries no message.
            Response.Error(
                statusCode = -1,
                message = client.getFriendlyErrorMessage(
                    e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
                )
            )
        }
    }

}
