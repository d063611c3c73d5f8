package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.transaction.StatusTransaction
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.decodeFromString
import kotlin.reflect.typeOf

/**
 * Builds the status-transaction request on top of an ApiClient, reusing its URL resolution, stored
 * location preferences, HTTP client, status check and error wording.
 */
class SignalClientApi(
    private val client: ApiClient
) {
    /*
     * Sends the status-transaction request and turns the reply into either
     * a success or an error response.
     */
    suspend fun getStatusTransaction(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<StatusTransaction>>> {
        try {
            // The path segment "middle" is passed to the ApiClient, which turns it into the
            // absolute endpoint address.
            val newUrl = client.getFullRequestUrl("middle")

            val locationCoordinates = client.preference.locationCoordinates
            val latitude = locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            // Location values are read from stored preferences at call time, so each request
            // carries whatever was last saved, and any of them may be null.
            val permissionLatLong = client.preference.permissionLatLong
            
            val jsonClient = client.client

            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url(newUrl)
            builder.contentType(ContentType.Application.Json)
            builder.header(HttpHeaders.ContentType, "application/json")
            builder.header(HttpHeaders.UserAgent, getAppName() + "/" + getAppVersion())
            if (authorization != null) {
                builder.header("Authorization", "Bearer " + authorization)
            }
            // Missing coordinates are sent as 0.0 and a missing permission flag as false, so all
            // three location headers are always present.
            builder.header("X-Latitude", latitude ?: 0.0)
            builder.header("X-Longitude", longitude ?: 0.0)
            builder.header("X-Permission-Latlong", permissionLatLong ?: false)
            if (post != null) {
                // Ready-made OutgoingContent is sent as it is. Any other PostEncrypt gets explicit
                // type info so the client's JSON serializer encodes it. A null post leaves the
                // request without a body.
                if (post is OutgoingContent) {
                    builder.body = post
                    builder.bodyType = null
                } else {
                    builder.body = post
                    builder.bodyType = TypeInfo(PostEncrypt::class, typeOf<PostEncrypt>())
                }
            }

            val statement = HttpStatement(builder, jsonClient)
            val response = statement.execute()
            
            // Response decryption is switched off for this request
            val isEncrypted = false

            val statusCode = response.status.value
            val rawBody = response.bodyAsText()
            // A reply that starts with a doctype or html tag, after leading whitespace, is treated
            // as a failure even with a success status.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || rawBody.trimStart().startsWith("<html", ignoreCase = true)
            

            if (!client.isSuccess(statusCode) || isHtml) {
                var finalErrorMessage = rawBody
                // Statuses 500 through 510 inclusive, or any HTML reply, get a fixed server
                // message with the code appended. For example, 502 ends in "(502)". Other failures
                // keep the raw body as the message.
                if (statusCode in 500..510 || isHtml) {
                    finalErrorMessage = "Terjadi Kesalahan Pada Server. (" + statusCode + ")"
                } else if (getPlatformStr() == "ios") {
                    // Only on iOS is the error body unwrapped and decrypted. If parsing or
                    // decryption throws, or yields null, the raw body stays as the message.
                    try {
                        val encrypResponse = JsonProvider.parseResponse(rawBody)
                        println("[ApiClient] error response encrypted: " + encrypResponse.response)
                        val decrypted = decrypt(encrypResponse.response)
                        println("[ApiClient] error response decrypted: " + decrypted)
                        if (decrypted != null) finalErrorMessage = decrypted
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: " + e.message)
                    }
                }
                return Response.Error(statusCode, finalErrorMessage)
            }

            // With isEncrypted set to false, this branch is skipped and the body is deserialized
            // directly below.
            if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                val decoded = JsonProvider.json.decodeFromString<Encrypt<List<StatusTransaction>>>(decrypted!!)
                return Response.Success(decoded)
            }
            
            val callCustom = response.call
            // The full generic type is passed so the deserializer can build the nested List of
            // StatusTransaction. A null body makes the cast below throw, and the outer catch
            // reports it.
            val bodyInfo = TypeInfo(Encrypt::class, typeOf<Encrypt<List<StatusTransaction>>>())
            @Suppress("UNCHECKED_CAST")
            val body: Encrypt<List<StatusTransaction>> = callCustom.bodyNullable(bodyInfo) as Encrypt<List<StatusTransaction>>

            return Response.Success(body)
        } catch (e: Exception) {
            // Any exception from the network, parsing or casting becomes an error with code -1.
            // Its message goes through getFriendlyErrorMessage, with a fixed fallback text when
            // the exception has no message.
            return Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

}
