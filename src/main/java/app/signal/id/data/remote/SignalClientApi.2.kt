/*
 * Sends one POST to the "middle" endpoint and wraps the result in a Response. ApiClient supplies
 * the full URL, the HTTP client and the stored location preferences. The raw body text is read
 * once and checked for an HTML page. A successful reply is then deserialized as Encrypt<Auth>, and
 * any other reply becomes an error message. Any thrown exception becomes Response.Error with code
 * -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.auth.Auth
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

/**
 * Sends the auth POST request with location and permission headers and
 * turns the response into a Response value.
 */
class SignalClientApi(
    private val client: ApiClient
) {
    /**
     * A null token leaves out the Authorization header, and a null postDto sends the request with
     * no body.
     */
    suspend fun postAuth(
        token: String?,
        postDto: PostEncrypt?
    ): Response<Encrypt<Auth>> {
        return try {
            val url = client.getFullRequestUrl( "middle")
            
            // Location Headers
            val latitude = client.getPreference().getLocationCoordinates()?.latitude
            // Missing stored coordinates give null for both values, and the headers below replace
            // null with 0.0.
            val longitude = client.getPreference().getLocationCoordinates()?.longitude
            val isPermissionLatlong = client.getPreference().getPermissionLatLong()
            
            val response = client.getClient().post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${appName}/${appVersion}")
                if (token != null) {
                    header("Authorization", "Bearer $token")
                }
                // Missing location is sent as 0.0 and missing permission as false, so all three
                // headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", isPermissionLatlong ?: false)
                
                if (postDto != null) {
                    setBody(postDto)
                }
            }

            val statusCode = response.status.value
            val bodyStr = response.bodyAsText()
            // A reply whose body starts with "<!DOCTYPE" or "<html" after leading whitespace is
            // treated as a failure even when its status counts as success. For example, a 200 with
            // "  <html>..." gives isSuccess false.
            val isHtmlError = bodyStr.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || 
                             bodyStr.trimStart().startsWith("<html", ignoreCase = true)

            val isSuccess = client.isSuccess(statusCode) && !isHtmlError

            if (!isSuccess) {
                val errorMessage: String = when {
                    // For example, a 503 gives the server message ending in "(503)", while a 404
                    // with a JSON body goes to the else branch.
                    statusCode in 500 until 511 || isHtmlError -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    else -> {
                        try {
                            // On iOS the error body is parsed as an envelope and its response
                            // field is decrypted. A null result, or any parse or decrypt
                            // exception, falls back to the raw body text.
                            if (platformStr == "ios") {
                                val postEnc = JsonProvider.parseResponse(bodyStr)
                                println("[ApiClient] error response encrypted: ${postEnc.response}")
                                val decrypted = postEnc.response.decrypt()
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: bodyStr
                            } else {
                                bodyStr
                            }
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            bodyStr
                        }
                    }
                }
                Response.Error(statusCode, errorMessage)
            } else {
                // Encrypted success bodies are only decoded manually when this flag is set
                val decryptResponse = false
                if (decryptResponse && platformStr == "ios") {
                    val postEnc = JsonProvider.parseResponse(bodyStr)
                    val decrypted = postEnc.response.decrypt()
                    val parsed = JsonProvider.json.decodeFromString<Encrypt<Auth>>(decrypted!!)
                    Response.Success(parsed)
                } else {
                    // This deserializes the success body straight into Encrypt<Auth> through the
                    // client's configured body conversion.
                    val body = response.body<Encrypt<Auth>>()
                    Response.Success(body)
                }
            }
        } catch (e: Exception) {
            // Code -1 marks a failure with no usable HTTP reply, such as a connection error or a
            // body that cannot be deserialized.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

}
