/*
 * Sends one POST with a JSON body through the shared ApiClient and turns the outcome into a
 * Response. A success status whose body is not HTML is deserialized into Encrypt<String?>. Any
 * other status becomes Response.Error with that status and a message. An exception thrown along
 * the way becomes Response.Error with code -1. The coordinates and the location permission are
 * read from client.preference on every call.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Photo upload request: sends the encrypted JSON body and maps the reply
 * or any failure to a Response.
 */
class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * A null authorization adds no Authorization header. A null post sends no body. Exceptions
     * raised while building, executing or reading the request are returned as Response.Error
     * instead of being thrown.
     */
    suspend fun uploadUserPhoto(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String?>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.locationCoordinates?.latitude
            val long = client.preference.locationCoordinates?.longitude
            val isLatLongPermission = client.preference.permissionLatLong

            val statement = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                authorization?.let { header(HttpHeaders.Authorization, "Bearer $it") }

                // All three location headers are always sent. Missing coordinates fall back to 0.0
                // and a missing permission falls back to false, so the request never omits them.
                lat?.let { header("X-Latitude", it) } ?: header("X-Latitude", 0.0)
                long?.let { header("X-Longitude", it) } ?: header("X-Longitude", 0.0)
                isLatLongPermission?.let { header("X-Permission-Latlong", it) }
                    ?: header("X-Permission-Latlong", false)

                post?.let { setBody(it) }
            }

            val httpStatement = HttpStatement(statement, client.client)

            val response = httpStatement.execute()

            val status = response.status.value
            // The body is read as text first so it can be checked for HTML and reused as the error
            // message.
            val textBody = response.bodyAsText()

            // Leading whitespace is ignored and the match is case-insensitive. For example, status
            // 200 with the body "  <HTML>…" still goes to the error branch.
            val isHtml = textBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    textBody.trimStart().startsWith("<html", ignoreCase = true)

            if (client.isSuccess(status) && !isHtml) {
                if (false && platformStr == "ios") {
                    val decrypted = decrypt(JsonProvider.parseResponse(textBody).response)
                    val provider = JsonProvider
                    val json = provider.json
                    val encrypt = json.decodeFromString(
                        Encrypt.serializer(String.serializer().nullable),
                        decrypted!!
                    )
                    Response.Success(encrypt)
                } else {
                    // The typed body is read with Ktor's body<T>(), using whatever deserialization
                    // the client is configured with.
                    Response.Success(response.body<Encrypt<String?>>())
                }

            } else {
                // Respon gagal
                val friendlyMessage = if (status in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    // On iOS the error text is first unwrapped with parseResponse(...).response
                    // and then decrypted. If decryption returns null or anything throws, the raw
                    // body text is used instead.
                    if (platformStr == "ios") {
                        try {
                            val rawError = JsonProvider.parseResponse(textBody).response
                            println("[ApiClient] error response encrypted: $rawError")
                            val decryptedErrorBody = decrypt(rawError)
                            println("[ApiClient] error response decrypted: $decryptedErrorBody")
                            decryptedErrorBody ?: textBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            textBody
                        }
                    } else {
                        textBody
                    }
                }

                // Statuses 500 to 510 and HTML bodies get the fixed server-error text with the
                // status appended. Every other status carries the body text or its decrypted form.
                Response.Error(status, friendlyMessage)
            }

        } catch (e: Exception) {
            val fallbackMessage = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val userFriendlyError = client.getFriendlyErrorMessage(fallbackMessage)

            // -1 marks a failure with no HTTP status. The exception message, or a fixed fallback
            // when it is null, passes through getFriendlyErrorMessage first.
            Response.Error(-1, userFriendlyError)
        }
    }

}
