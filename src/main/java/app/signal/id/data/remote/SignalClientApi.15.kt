/*
 * Sends a profile request as a single POST through a shared ApiClient, which supplies the URL, the
 * HTTP engine, stored location preferences, the success check and friendly error wording. The
 * request carries optional bearer auth, three location headers and an optional body. The reply is
 * read as raw text first, so error statuses and HTML pages are caught before any typed decoding.
 * Failures are never thrown to the caller: they return Response.Error with the HTTP status, or -1
 * when an exception occurred.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt

import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class SignalClientApi(private val client: ApiClient) {
    
    /**
     * Posts the encrypted profile request and maps server, HTML and connection failures to [Response.Error].
     */
    suspend fun getProfile(authorization: String?, post: PostEncrypt?): Response<Encrypt<Profile>> {
        return try {
            val isEncrypt = false
            val fullUrl = client.getFullRequestUrl("middle")
            // Location and permission values are read once before the request is built. When they
            // are absent, the headers fall back to 0.0 and false, so all three X- headers are
            // always sent.
            val locLat = client.preference.locationCoordinates?.latitude
            val locLng = client.preference.locationCoordinates?.longitude
            val locPerm = client.preference.permissionLatLong
            
            val response = client.client.request(fullUrl) {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                header("X-Latitude", locLat ?: 0.0)
                header("X-Longitude", locLng ?: 0.0)
                header("X-Permission-Latlong", locPerm ?: false)
                
                // A null post means no setBody call, so no body is sent.
                if (post != null) setBody(post)
            }
            
            val statusCode = response.status.value
            // The raw text is kept so the HTML check and the error message can use the body as the
            // server sent it.
            val rawBody = response.bodyAsText()
            
            // Leading whitespace is skipped, so even a 200 reply whose body starts with "  <html"
            // is treated as a failure.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || 
                         rawBody.trimStart().startsWith("<html", ignoreCase = true)
            
            if (!client.isSuccess(statusCode) || isHtml) {
                var finalMessage = rawBody
                
                // A status of 503, or any HTML body, gives the fixed server message with the code
                // appended, here "(503)". A 404 keeps the raw body, which on iOS may be replaced
                // by its decrypted text.
                if (statusCode in 500..510 || isHtml) {
                    finalMessage = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    if (platformStr == "ios") {
                        // Decryption is best-effort: a parse or decrypt exception is only logged,
                        // and a null result also leaves the raw body as the message.
                        try {
                            val encryptRes = JsonProvider.parseResponse(rawBody)
                            println("[ApiClient] error response encrypted: ${encryptRes.response}")
                            val decryptStr = decrypt(encryptRes.response)
                            println("[ApiClient] error response decrypted: $decryptStr")
                            if (decryptStr != null) {
                                finalMessage = decryptStr
                            }
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                        }
                    }
                }
                return Response.Error(statusCode, finalMessage)
            }
            
            if (isEncrypt && platformStr == "ios") {
                val decryptedStr = decrypt(JsonProvider.parseResponse(rawBody).response)
                val result: Encrypt<Profile> = JsonProvider.json.decodeFromString(decryptedStr!!)
                return Response.Success(result)
            }
            val result: Encrypt<Profile> = response.body()
            Response.Success(result)
        } catch (e: Exception) {
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }
    
}
