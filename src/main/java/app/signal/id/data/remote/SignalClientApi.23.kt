/*
 * Sends an encrypted transaction-detail request to the "middle" endpoint and turns every outcome
 * into a Response value instead of throwing. The single suspend method reads the stored
 * coordinates and location permission from the client's preferences and sends them as headers,
 * together with the user agent and an optional bearer token. It reads the body as text once, then
 * uses that text to tell success from error. Non-success statuses and HTML bodies become
 * Response.Error with a message, and any exception becomes Response.Error with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.platformStr
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.transaction.TransactionDetail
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
 * Raw HTTP implementation untuk Signal ID API.
 */
class SignalClientApi(
    private val client: ApiClient,
) {

    suspend fun getTransactionDetail(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<TransactionDetail>> {
        return try {
            
            // Missing coordinates or a missing permission are replaced below with 0.0 or false, so
            // all three X- headers are always sent.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val latlongPermission = client.preference.getPermissionLatLong()
            val response: HttpResponse = client.client.post(client.getFullRequestUrl("middle")) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${appName}/${appVersion}")
                // Without a token the Authorization header is left out entirely rather than sent
                // empty.
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                if (latitude != null) {
                    header("X-Latitude", latitude)
                }else{
                    header("X-Latitude", 0.0)
                }
                if (longitude != null) {
                    header("X-Longitude", longitude)
                }else{
                    header("X-Longitude", 0.0)
                }
                if (latlongPermission != null) {
                    header("X-Permission-Latlong", latlongPermission)
                }else{
                    header("X-Permission-Latlong", false)
                }
                // A null post sends the request with no body.
                post?.let {
                    setBody(it)
                }
            }
            val responseStatus = response.status.value
                // The text is read up front so that it can be checked for HTML and reused as the
                // error message.
                val bodyText = response.bodyAsText()
                val isHtmlResponse = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || bodyText.trimStart().startsWith("<html", ignoreCase = true)
                
                if (client.isSuccess(responseStatus) && !isHtmlResponse) {
                    val isJaklingkoServer = false
                    if (isJaklingkoServer && platformStr == "ios") {
                        // Khusus iOS: body berupa JSON yang membungkus response terenkripsi
                        val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                        val result = JsonProvider.json.decodeFromString<Encrypt<TransactionDetail>>(decrypted!!)
                        Response.Success(result)
                    } else {
                        // Body dibaca langsung sebagai JSON
                        val result = response.body<Encrypt<TransactionDetail>>()
                        Response.Success(result)
                    }
                } else {
                    // Error
                    var displayBody = bodyText
                    
                    // Statuses 500 through 510 and HTML bodies replace the raw text with a fixed
                    // server-error message carrying the status, so 502 gives "... (502)".
                    if (responseStatus in 500..510 || isHtmlResponse) {
                        displayBody = "Terjadi Kesalahan Pada Server. ($responseStatus)"
                    } else if (platformStr == "ios") {
                        try {
                            // Coba parse sebagai encrypted response
                            val encrypted = JsonProvider.parseResponse(bodyText).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            if (decrypted != null) displayBody = decrypted
                        } catch (e: Exception) {
                            // Bukan encrypted JSON, biarkan body mentah
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                        }
                    }
                    Response.Error(responseStatus, displayBody)
                }
            
            
        } catch (e: Exception) {
            // Any exception is mapped to status -1, including a network failure or a parse or
            // decode error in the success branch. A null message gets a default text before the
            // client turns it into a friendly message.
            val rawError = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val friendlyError = client.getFriendlyErrorMessage(rawError)
            Response.Error(-1, friendlyError)
        }
    }
}
