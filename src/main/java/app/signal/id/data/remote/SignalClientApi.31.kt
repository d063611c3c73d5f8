/*
 * Fetches the news list by POSTing an optional encrypted payload to the "middle" endpoint and
 * wraps the outcome in a Response. Stored coordinates and the location-permission flag are read
 * from the shared ApiClient preferences and sent as headers. The body is read as text first so
 * failures and HTML pages can be turned into messages. Success bodies are deserialized into
 * Encrypt<List<News>>, and any exception becomes an error with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.news.News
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

/**
 * Keeps no state of its own; every call goes through the shared ApiClient for the HTTP client, the
 * preferences and URL building.
 */
class SignalClientApi(
    private val client: ApiClient
) {

    // ── News ──
    suspend fun getAllNews(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<News>>> {

        return try {
            val url = client.getFullRequestUrl("middle")

            // getLocationCoordinates is called separately for latitude and longitude, so the two
            // values come from two reads.
            val lat: Double? = client.preference.getLocationCoordinates()?.latitude
            val long: Double? = client.preference.getLocationCoordinates()?.longitude
            val isPermitLatLong: Boolean? = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing values are sent as 0.0 or false, so all three location headers are
                // always present; with no stored coordinates the request carries X-Latitude 0.0
                // and X-Longitude 0.0.
                lat?.let { header("X-Latitude", it)  } ?: header("X-Latitude", 0.0)
                long?.let { header("X-Longitude", it) } ?: header("X-Longitude", 0.0)
                isPermitLatLong?.let { header("X-Permission-Latlong", it) } ?: header("X-Permission-Latlong", false)
                // When post is null no body is set and the POST goes out empty.
                post?.let { setBody(it) }
            }

            val status = response.status.value
            val bodyText = response.bodyAsText()

            // detect HTML
            val looksLikeHtml = bodyText.trimStart().let { it.startsWith("<!DOCTYPE", true) || it.startsWith("<html", true) }

            // An HTML page counts as a failure even under a success status, so a 200 that carries
            // an HTML page still returns Error(200, message).
            if (!client.isSuccess(status) || looksLikeHtml) {
                // map server errors and HTML pages to a friendly message
                val friendly = when {
                    // Statuses 500 through 510 get the fixed server message with the code
                    // appended; other failures fall through to the HTML check and then to the body
                    // text.
                    status in 500..510 -> "Terjadi Kesalahan Pada Server. ($status)"
                    looksLikeHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    else -> {
                        // If iOS and server returned encrypted JSON containing error info, try decrypt for display
                        if (getPlatformStr() == "ios") {
                            // On iOS only, the error body is parsed as a JSON envelope and its
                            // response field is decrypted; a null result or any exception falls
                            // back to the raw body text.
                            try {
                                val parsedErr = JsonProvider.parseResponse(bodyText)
                                val encErr = parsedErr.response
                                println("[ApiClient] error response encrypted: $encErr")
                                val decrypted = decrypt(encErr)
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: bodyText
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                bodyText
                            }
                        } else bodyText
                    }
                }
                return Response.Error(status, friendly)
            }

            // Decrypting the success body is switched off; the flag is always false.
            val isEncrypted = false
            if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                val parsed = JsonProvider.json.decodeFromString(Encrypt.serializer(ListSerializer(News.serializer())), decrypted!!)
                return Response.Success(parsed)
            } else {
                // A body that does not match Encrypt<List<News>> throws here and is turned into
                // status -1 by the catch below.
                val result = response.body<Encrypt<List<News>>>()
                return Response.Success(result)
            }

        } catch (e: Exception) {
            // Status -1 marks failures that have no HTTP status, such as connection errors or
            // deserialization errors; the fallback text is used when the exception has no message.
            val friendly = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            return Response.Error(-1, friendly)
        }

    }

}
