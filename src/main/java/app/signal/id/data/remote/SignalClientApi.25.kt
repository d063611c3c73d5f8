/*
 * Sends one POST request for the ETBPKP list and turns every outcome into a Response value instead
 * of throwing. getETBPKP builds the request from the ApiClient's full URL and the location data
 * held in its preferences. It reads the raw reply text first, so that non-success statuses and
 * HTML pages become Response.Error with a readable message. Only after that check does it
 * deserialize the typed body. Any exception along the way is caught and mapped to Response.Error
 * with status -1 through the client's friendly-message helper.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.etbpkp.ETBPKP
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.json.decodeFromString

// The request that fetches the ETBPKP list, sending the location and permission
// headers, then reading and decoding the reply.
class SignalClientApi(private val client: ApiClient) {

    /**
     * A null authorization leaves out the Authorization header, and a null post sends the request
     * with no body.
     */
    suspend fun getETBPKP(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<ETBPKP>>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            // Location and permission are read once, before the request is built. When
            // locationCoordinates is null, both latitude and longitude become null here.
            val permissionLatLong = client.preference.permissionLatLong

            val response : HttpResponse = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                authorization?.let {
                    header("Authorization", "Bearer $it")
                }

                // These three headers are always sent. A missing location goes out as 0.0 and 0.0
                // with permission false, the same header values as real coordinates at 0.0, 0.0.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)

                post?.let { setBody(it) }
            }
            val status = response.status.value
            // The body is read as text before the status is judged, so an HTML page returned with
            // a success status can still be treated as an error.
            val rawBody = response.bodyAsText()

            // Cek apakah respons adalah HTML
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawBody.trimStart().startsWith("<html", ignoreCase = true)

            // finalMessage is null only when isSuccess accepts the status and the body is not
            // HTML. For example, a 503 gives "Terjadi Kesalahan Pada Server. (503)", while a 404
            // on a non-iOS platform passes the raw body on as the message.
            val finalMessage = if (!client.isSuccess(status) || isHtml) {
                // Pesan error
                val errorMessage = when {
                    // Jika status code 50x ATAU responsenya berupa HTML, kita anggap terjadi gangguan server
                    status in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. (${status})"

                    // Kondisi lain: di iOS coba decrypt pesan error, selain itu pakai body apa adanya
                    else -> {
                        // On iOS, the error body is parsed as a wrapper and its response field is
                        // decrypted. If decrypt returns null or any step throws, the raw text is
                        // used instead, so an error message is always produced.
                        if (getPlatformStr() == "ios") {
                            try {
                                val errorWrapper = JsonProvider.parseResponse(rawBody).response
                                println("[ApiClient] error response encrypted: $errorWrapper") // Debugging
                                val decryptedError = decrypt(errorWrapper)
                                println("[ApiClient] error response decrypted: $decryptedError") // Debugging
                                decryptedError ?: rawBody
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}") // Debugging
                                rawBody
                            }
                        } else {
                            rawBody
                        }
                    }
                }
                errorMessage
            } else null

            if (finalMessage != null) {
                return Response.Error(status, finalMessage)
            }

            // Dekripsi respons sukses saat ini dimatikan
            val decryptSuccessResponse = false
            if (decryptSuccessResponse && getPlatformStr() == "ios") {
                val encryptedResponse = JsonProvider.parseResponse(rawBody).response
                val decrypted = decrypt(encryptedResponse)

                // Parse JSON string hasil decrypt "{...}" jadi object
                val result = JsonProvider.json.decodeFromString<Encrypt<List<ETBPKP>>>(decrypted!!)
                return Response.Success(result)
            }

            // Because the flag above is false, the decrypt branch is skipped and successful
            // replies are always deserialized from the response into Encrypt<List<ETBPKP>>.
            val success: Encrypt<List<ETBPKP>> = response.body()
            Response.Success(success)

        } catch (e: Exception) {
            // Gunakan fungsi friendly error dari ApiClient
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            // Failures in building the URL, sending, reading or decoding all end here with status
            // -1. An exception without a message passes the fallback text to
            // getFriendlyErrorMessage.
            Response.Error(-1, friendlyMessage)
        }
    }
}
