/*
 * Sends the seller report request to the endpoint resolved for the "middle" key and attaches
 * location headers from stored preferences. It reads the reply as text first, so the status and
 * the raw body can both be checked before choosing a result. A success status with a non-HTML body
 * is decoded into the typed response. Any other reply becomes an Error carrying its status and a
 * chosen message, and any thrown exception becomes an Error with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.laporjual.GetReportSelling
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
import kotlinx.serialization.builtins.nullable

// The suspending call that posts a request for the seller report, reads the
// reply, and turns it into a success or error response, falling back to a
// friendly message when something throws.
class SignalClientApi(private val client: ApiClient) {

    /**
     * A null authorization drops the Authorization header, and a null postEncrypt sends no body.
     * Every outcome is returned as a Response, so callers never see an exception from here.
     */
    suspend fun getReportSelling(authorization: String?, postEncrypt: PostEncrypt?): Response<Encrypt<List<GetReportSelling?>>> {
        try {
            val key = "middle"
            val url = client.getFullRequestUrl(key)
            // The preference is read separately for each coordinate, and a missing value gives a
            // null coordinate.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing values are sent as 0.0 and false, so the three location headers are
                // always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                postEncrypt?.let {
                    setBody(it)
                }
            }

            val statusCode = response.status.value
            val bodyText = response.bodyAsText()
            // Leading whitespace is ignored and the match ignores case, so a 200 reply whose body
            // is "  <HTML>…" counts as HTML and is treated as a failure.
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                         bodyText.trimStart().startsWith("<html", ignoreCase = true)

            if (client.isSuccess(statusCode) && !isHtml) {
                // Decoding of encrypted success bodies is switched off.
                if (false && getPlatformStr() == "ios") {
                    val encryptResponse = JsonProvider.parseResponse(bodyText)
                    val decryptedJson = decrypt(encryptResponse.response)
                    val encryptResult = JsonProvider.json.decodeFromString(
                        Encrypt.serializer(ListSerializer(GetReportSelling.serializer().nullable)),
                        decryptedJson!!
                    )
                    return Response.Success(encryptResult)
                }
                // If decoding throws, the outer catch returns status -1 and not the real status.
                return Response.Success(response.body<Encrypt<List<GetReportSelling?>>>())
            }

            // The raw body is the fallback message for any error that the branches below leave
            // unchanged.
            var errorMessage = bodyText
            // The range is inclusive, so 503 gives the fixed server text ending "(503)", while 511
            // keeps the raw body.
            if (statusCode in 500..510 || isHtml) {
                errorMessage = "Terjadi Kesalahan Pada Server. ($statusCode)"
            } else if (getPlatformStr() == "ios") {
                // A failed parse or decrypt is caught here, so the real status code is kept and
                // the raw body stays as the message.
                try {
                    val bodyEncrypt = JsonProvider.parseResponse(bodyText).response
                    println("[ApiClient] error response encrypted: $bodyEncrypt")
                    val bodyDecrypt = decrypt(bodyEncrypt)
                    println("[ApiClient] error response decrypted: $bodyDecrypt")
                    if (bodyDecrypt != null) {
                        errorMessage = bodyDecrypt
                    }
                } catch (e: Exception) {
                    println("[ApiClient] error response decrypt failed: ${e.message}")
                }
            }

            return Response.Error(statusCode, errorMessage)
        } catch (e: Exception) {
            // When the exception has no message, the fixed fallback text is passed to
            // getFriendlyErrorMessage instead.
            return Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }
}
