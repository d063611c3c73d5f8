/*
 * Posts an encrypted payment-status request to the "middle" endpoint and turns the HTTP exchange
 * into a Response. The request sends bearer auth when given, the stored location and permission
 * flag as headers, and the PostEncrypt body when it is non-null. A failed status or an HTML page
 * becomes Response.Error, a success is deserialized as Encrypt<PaymentStatus?>, and any thrown
 * exception becomes Error code -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.transaction.PaymentStatus
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

/**
 * Uses the ApiClient's HTTP client, preferences and helpers and keeps no state of its own.
 */
class SignalClientApi(
    private val client: ApiClient
) {
    suspend fun checkPaymentStatus(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<PaymentStatus?>> {
        // Exceptions from the URL lookup, the network call, reading the body or deserializing are
        // all caught below and returned as Error rather than thrown.
        return try {
            val urlPath = client.getFullRequestUrl("middle")

            // lat+long ikut ke middle.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude

            // X-Permission-Latlong: false kalau status permission tidak tersedia.
            val permissionGranted = client.preference.getPermissionLatLong()

            val response = client.client.preparePost(urlPath) {
                contentType(ContentType.Application.Json)

                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }

                // Missing coordinates are sent as 0.0 and a missing permission status as false, so
                // these headers are always present.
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

                if (permissionGranted != null) {
                    header("X-Permission-Latlong", permissionGranted)
                } else {
                    header("X-Permission-Latlong", false)
                }

                if (post != null) {
                    setBody(post)
                }
            }.execute()

            val status = response.status.value
            val body = response.bodyAsText()
            // Only the start of the trimmed body is checked, so a page beginning with whitespace
            // then <html counts as a server error even when isSuccess accepts the status.
            val isHtml = body.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                         body.trimStart().startsWith("<html", ignoreCase = true)
            val ok = client.isSuccess(status)

            if (!ok || isHtml) {
                // Example: status 503, or any HTML body, gives "Terjadi Kesalahan Pada Server.
                // (503)"; a 400 JSON body goes on to the raw or decrypted text instead.
                val finalMessage = if (status in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    if (getPlatformStr() == "ios") {
                        try {
                            val decryptedResponse = JsonProvider.parseResponse(body)
                            println("[ApiClient] error response encrypted: ${decryptedResponse.response}")
                            val dec = decrypt(decryptedResponse.response)
                            println("[ApiClient] error response decrypted: $dec")
                            // When decrypt returns null or parsing throws, the raw body is kept,
                            // so the error message is never empty of content.
                            dec ?: body
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            body
                        }
                    } else {
                        body
                    }
                }

                return Response.Error(status, finalMessage)
            }

            // Dekripsi respons sukses di sisi klien; saat ini nonaktif.
            val debugNoDecrypt = false
            if (debugNoDecrypt && getPlatformStr() == "ios") {
                val decryptedResponse = JsonProvider.parseResponse(body)

                val decoded = decrypt(decryptedResponse.response)
                    .let {
                        JsonProvider.json.decodeFromString<Encrypt<PaymentStatus?>>(it!!)
                    }

                return Response.Success(decoded)
            }

            // Deserializes the JSON body straight into Encrypt<PaymentStatus?> through the
            // client's configured serialization.
            return Response.Success(
                response.body<Encrypt<PaymentStatus?>>()
            )
        } catch (e: Exception) {
            // Code -1 marks a failure with no HTTP status; a null exception message is replaced by
            // the fixed text before getFriendlyErrorMessage maps it.
            Response.Error(
                code = -1,
                message = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }
}
