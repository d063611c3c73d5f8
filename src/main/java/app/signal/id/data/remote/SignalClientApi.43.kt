/*
 * Sends one POST to the "middle" endpoint with bearer auth, a user agent and location headers read
 * from stored preferences, then turns the HTTP outcome into a Response. Data flows from
 * ApiClient's URL builder and preferences, through its Ktor client, to a check on both status code
 * and body shape. Any thrown exception ends as an error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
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

/**
 * Holds only the ApiClient, which supplies the Ktor client, preferences, the success check and the
 * error-message helper.
 */
class SignalClientApi(
    private val client: ApiClient
){

    /**
     * Sends the deliveryAccepted request: builds the POST call with location and auth
     * headers, runs it, and maps the response or failure to a Response.
     */
    suspend fun deliveryAccepted(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            // Each coordinate comes from its own call to getLocationCoordinates, so the two values
            // are read separately.
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()

            val response:HttpResponse = client.client.post (
                urlString = fullUrl
            ){
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                // The header is always sent: when no coordinate is stored it carries 0.0, so a
                // null latitude gives X-Latitude 0.0.
                latitude?.let { header("X-Latitude", it) } ?: header("X-Latitude", 0.0)
                longitude?.let { header("X-Longitude", it) } ?: header("X-Longitude", 0.0)
                // Falls back to false when no permission value is stored.
                permissionLatLong?.let { header("X-Permission-Latlong", it) } ?: header("X-Permission-Latlong", false)
                // A null post sends the request with no body.
                post?.let { setBody(it) }
            }

            val statusCode = response.status.value
            val raw = response.bodyAsText()
            // A body that starts as an HTML page counts as a failure even with a 2xx status, since
            // it cannot be the expected JSON.
            val isHtml = raw.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    raw.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // Status 502 or any HTML body gives the fixed server message with the code
                // appended, while a 404 passes the body text through.
                val errorMsg = if (statusCode in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    val body = raw
                    // Only on iOS is the error body unwrapped and decrypted; if decrypt returns
                    // null or parsing throws, the raw body is used.
                    if (getPlatformStr() == "ios") {
                        try {
                            val encryptedResponse = JsonProvider.parseResponse(body).response
                            println("[ApiClient] error response encrypted: $encryptedResponse")
                            val decrypted = decrypt(encryptedResponse)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: body
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            body
                        }
                    } else body
                }
                Response.Error(statusCode, errorMsg)
            } else {
                val shouldDecrypt = false
                if (shouldDecrypt && getPlatformStr() == "ios") {
                    val body = raw
                    val encryptedResponse = JsonProvider.parseResponse(body).response
                    val decrypted = decrypt(encryptedResponse)
                    val parsed: Encrypt<String> = JsonProvider.json.decodeFromString<Encrypt<String>>(decrypted!!)
                    Response.Success(parsed)
                } else {
                    Response.Success(response.body<Encrypt<String>>())
                }
            }

        } catch (e: Exception) {
            // Connection or parsing failures become an error response
            val friendlyMsg = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            // -1 marks failures that have no HTTP status, keeping them apart from real status
            // codes.
            Response.Error(-1, friendlyMsg)
        }
    }

}
