/*
 * Sends JSON POST requests to the backend and turns every outcome into a Response: Success with a
 * decoded body, or Error with a code and a user-facing message. post builds the URL through
 * getFullRequestUrl and adds user-agent, optional bearer token and location headers read from the
 * injected PreferenceManager, then runs the request and reads the body as text. Successful
 * non-HTML replies are decoded, going through decrypt first on iOS when isGenerateHeader is set.
 * HTTP failures keep their status code, while thrown exceptions become code -1 with text from
 * getFriendlyErrorMessage.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.data.local.PreferenceManager
import app.signal.id.domain.model.Response
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import com.selnovik.encengine.EncEngine
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.serializer
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * post is a public inline function, so its body is copied into callers; Kotlin then requires
 * everything it touches (preference, the mask fields, the helpers) to be public.
 */
class ApiClient(val client: HttpClient) : KoinComponent {

    /**
     * Resolved lazily through Koin and read again on every post call, so stored location changes
     * show up in the next request.
     */
    val preference: PreferenceManager by inject()

    // Pattern untuk menyensor URL dalam pesan error
    val URL_MASK_REGEX = Regex("https://api.service.example/v6/")
    /**
     * Swapped in for each match of URL_MASK_REGEX, so any path after the matched prefix stays in
     * the message.
     */
    val MASKED_URL_REPLACEMENT = "to [SERVER]"

    // ─── 1. THE CORE EXECUTION ENGINE ─────────────────────────────────────

    suspend inline fun <reified T, reified Body> post(
        url: String,
        requestBody: Body? = null,
        token: String? = null,
        isGenerateHeader: Boolean = false
    ): Response<T> {
        // Any exception but a cancellation, from building, sending, reading or decoding, lands in
        // the catch below and becomes code -1.
        return try {
            val fullUrl = getFullRequestUrl(url)
            val latitude = preference.getLocationCoordinates()?.latitude
            val longitude = preference.getLocationCoordinates()?.longitude
            val permissionLatLong = preference.getPermissionLatLong()

            val statement = client.preparePost {
                url(fullUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // The Authorization header is added only when a token is given; with null the
                // request carries no Authorization header at all.
                token?.let { header(HttpHeaders.Authorization, "Bearer $it") }

                // These headers are always present: a missing coordinate is sent as 0.0 and a
                // missing permission flag as false.
                if (latitude != null) {
                    header("X-Latitude", latitude)
                } else {
                    header("X-Latitude", 0.0) // Tetap kirim walau null
                }

                if (longitude != null) {
                    header("X-Longitude", longitude)
                } else {
                    header("X-Longitude", 0.0) // Tetap kirim walau null
                }

                if (permissionLatLong != null) {
                    header("X-Permission-Latlong", permissionLatLong)
                } else {
                    header("X-Permission-Latlong", false) // Tetap kirim walau null
                }

                // If body is provided, we inject it into the relay
                if (requestBody != null) {
                    // The reified Body type lets the client's serializer encode the declared type;
                    // with a null requestBody the POST is sent with no body.
                    setBody<Body>(requestBody)
                }
            }

            // execute() without a block downloads the whole response, which lets bodyAsText here
            // and body<T>() below both read it.
            val response = statement.execute()
            val statusCode = response.status.value
            val rawResponseText = response.bodyAsText()

            // Cek apakah response adalah HTML
            val trimmedResponse = rawResponseText.trimStart().toString()
            // Leading whitespace is skipped first, so a 200 reply of "  <html>…" is still treated
            // as an error page.
            val isHtml = trimmedResponse.startsWith("<!DOCTYPE", ignoreCase = true) || 
                        trimmedResponse.startsWith("<html", ignoreCase = true)

            if (isSuccess(statusCode) && !isHtml) {
                // The encrypted path needs both isGenerateHeader and iOS; in every other case the
                // client's own content negotiation decodes T.
                val data = if (isGenerateHeader && platformStr == "ios") {
                    val encryptedRes = JsonProvider.parseResponse(rawResponseText).response
                    val decryptedJson = decrypt(encryptedRes)
                    // If decrypt returns null, the !! throws; the outer catch then turns it into
                    // code -1, and with no exception message the text becomes the generic "Terjadi
                    // kesalahan" fallback.
                    JsonProvider.json.decodeFromString(JsonProvider.json.serializersModule.serializer<T>(), decryptedJson!!)
                } else {
                    response.body<T>()
                }

                Response.Success(data)
            } else {
                // Jika HTML (Server Error) atau error HTTP lainnya, ganti pesan agar lebih friendly
                val responseText = if (statusCode in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)" 
                } else if (platformStr == "ios") {
                    // Untuk iOS, error response bisa berisi data terenkripsi
                    try {
                        // Reached only on iOS for errors outside 500..510 that are not HTML. The
                        // body is decrypted whatever isGenerateHeader says, and a null result or
                        // any exception falls back to the raw text.
                        val encryptedRes = JsonProvider.parseResponse(rawResponseText).response
                        println("[ApiClient] error response encrypted: $encryptedRes")
                        val decrypted = decrypt(encryptedRes)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: rawResponseText
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawResponseText
                    }
                } else {
                    rawResponseText
                }
                // The real HTTP status is kept, so callers can tell server replies from transport
                // failures. For example, 503 gives "Terjadi Kesalahan Pada Server. (503)", while
                // 511 or 404 pass the body through.
                Response.Error(statusCode = statusCode, message = responseText)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Konversi error mentah menjadi pesan yang user-friendly
            val friendlyMessage = getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            // -1 marks that no usable HTTP reply was processed.
            Response.Error(
                statusCode = -1,
                message = friendlyMessage
            )
        }
    }

    // ─── HELPER FUNCTIONS ─────────────────────────────────────────────────

    /**
     * Konversi pesan error teknis menjadi pesan yang user-friendly untuk ditampilkan kepada user.
     * URL API di dalam pesan error juga disensor untuk mencegah kebocoran URL.
     */
    fun getFriendlyErrorMessage(errorMessage: String): String {
        val lowerMessage = errorMessage.lowercase()
        
        // The first matching branch wins, so order matters. "SSL handshake timed out" outside an
        // iOS error reads as a timeout, and "unknown host" is only reached when no earlier phrase
        // matches.
        return when {
            // Network connectivity errors (iOS NSURLError)
            lowerMessage.contains("nsurlsessiontask") ||
            lowerMessage.contains("nsurlerror") ||
            lowerMessage.contains("kcfstreamerror") -> {
                // Inside the iOS branch the specific NSURLError codes are checked before the
                // looser "timed out" and "ssl" phrases. Any other iOS network error gets the
                // generic disconnect text.
                when {
                    lowerMessage.contains("code=-1009") || // Internet connection appears offline
                    lowerMessage.contains("code=-1004") || // Could not connect to server
                    lowerMessage.contains("code=-1005") || // Network connection lost
                    lowerMessage.contains("the internet connection appears to be offline") ||
                    lowerMessage.contains("could not connect to the server") ->
                        "Tidak ada koneksi internet. Periksa koneksi Anda dan coba lagi."
                    lowerMessage.contains("code=-1001") || // Request timed out
                    lowerMessage.contains("timed out") ->
                        "Koneksi terputus. Periksa koneksi internet Anda dan coba lagi."
                    lowerMessage.contains("code=-1200") || // SSL error
                    lowerMessage.contains("code=-1201") ||
                    lowerMessage.contains("code=-1202") ||
                    lowerMessage.contains("code=-1203") ||
                    lowerMessage.contains("ssl") ->
                        "Terjadi kesalahan keamanan koneksi. Silakan coba lagi."
                    lowerMessage.contains("nsurldomainkey") ||
                    lowerMessage.contains("could not find the server") ->
                        "Server tidak dapat ditemukan. Periksa koneksi internet Anda."
                    else -> "Koneksi terputus. Silakan coba lagi."
                }
            }
                
            // Covers host-lookup and routing failures. For example, "Unable to resolve host …"
            // lowercases to a match and yields the no-internet message.
            lowerMessage.contains("unable to resolve host") ||
            lowerMessage.contains("no address associated with hostname") ||
            lowerMessage.contains("nodename nor servname provided") ||
            // Cover network unreachable
            lowerMessage.contains("network is unreachable") ||
            lowerMessage.contains("no route to host") ->
                "Tidak ada koneksi internet. Periksa koneksi Anda dan coba lagi."
                
            // Timeout errors
            lowerMessage.contains("timeout") ||
            lowerMessage.contains("timed out") ->
                "Koneksi timeout. Periksa koneksi internet Anda dan coba lagi."
                
            // Connection refused
            lowerMessage.contains("connection refused") ||
            lowerMessage.contains("failed to connect") ->
                "Gagal terhubung ke server. Silakan coba beberapa saat lagi."

            // SSL/Certificate errors
            lowerMessage.contains("ssl") ||
            lowerMessage.contains("certificate") ||
            lowerMessage.contains("handshake") ->
                "Terjadi kesalahan keamanan koneksi. Silakan coba lagi."

            // Connection dropped
            lowerMessage.contains("software caused connection abort") ||
            lowerMessage.contains("broken pipe") ||
            lowerMessage.contains("connection reset") ->
                "Koneksi terputus. Silakan coba lagi."

            // The else branch tests the original-case errorMessage against the regex. Only
            // messages containing the API prefix are shown, with that prefix masked; all others
            // get a fixed generic text.
            lowerMessage.contains("unknown host") ->
                "Server tidak dapat ditemukan. Periksa koneksi internet Anda."
                
            // General iOS/network message
            else -> {
                // Sanitize error message to remove API URLs
                if (errorMessage.contains(URL_MASK_REGEX)) {
                    val sanitized = errorMessage.replace(URL_MASK_REGEX, MASKED_URL_REPLACEMENT)
                    "Terjadi kesalahan: $sanitized"
                } else {
                    "Terjadi kesalahan. Silakan coba lagi."
                }
            }
        }
    }

    /**
     * The path is appended with no separator, so callers pass it without a leading slash; "auth"
     * becomes base + "auth".
     */
    fun getFullRequestUrl(path: String): String {
        return "${getBaseUrl()}$path"
    }

    private fun getBaseUrl(): String {
        // Only the exact value "android" picks the first base; any other platformStr, including
        // "ios", uses the second.
        // The API address is the one the native EncEngine library gives (a setting on this machine).
        val api = EncEngine().encryptionApiProd
        return if (platformStr == "android") {
            "${api}v7/signal/"
        } else {
            "${api}v7/signal/ios/"
        }
    }

    fun isSuccess(statusCode: Int): Boolean {
        // Only 2xx counts, so a redirect or a 304 goes to the error branch of post.
        return statusCode in 200..299
    }
}
