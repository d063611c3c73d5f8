package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.KYC
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Wraps ApiClient for one call, using its HTTP client, base URL builder, stored preferences,
 * success check and error-message mapping.
 */
class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * Sends the KYC payload with optional authorization and location headers,
     * then turns the reply into a success or an error response.
     */
    suspend fun verifyKyc2(
        authorization:String?,
        postEncrypt: PostEncrypt?,
    ): Response<Encrypt<KYC>> = try {
        val path = "middle"
        // The success body is only decrypted on iOS when this is set
        val isEncrypted = false

        // ── 1. Build HttpResponse manually ────────────────────────────────
        val fullUrl = client.getFullRequestUrl(path)
        // The request is built and executed in one step, and every outcome, including thrown
        // exceptions, ends as a Response rather than escaping to the caller.
        val httpResponse: HttpResponse = client.client.prepareRequest {

            method = HttpMethod.Post
            url(fullUrl)                          // ← full URL
            contentType(ContentType.Application.Json)
            header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

            // Always add auth token if it exists
            authorization?.let {
                // The Bearer prefix is added here, so callers pass the raw token, and a null token
                // sends no Authorization header.
                header("Authorization", "Bearer $it")
            }

            // Without stored coordinates both location headers carry 0.0, and a missing permission
            // flag is sent as false.
            header("X-Latitude",  client.preference.locationCoordinates?.latitude  ?: 0.0)
            header("X-Longitude", client.preference.locationCoordinates?.longitude ?: 0.0)
            header("X-Permission-Latlong", client.preference.permissionLatLong ?: false)


            // A null payload sends the POST with no body.
            postEncrypt?.let { setBody(it) }


        }.execute()

        // ── 2. Parse response ──────────────────────────────────────────────
        val httpCode: Int = httpResponse.status.value

        var body: String = httpResponse.bodyAsText()

        // An HTML page counts as a failure even with a 2xx status, so a 200 whose body starts with
        // "<!DOCTYPE html>" takes the error branch.
        val isCloudflare: Boolean = body.trimStart()
            .startsWith("<!DOCTYPE", ignoreCase = true) ||
                body.trimStart().startsWith("<html", ignoreCase = true)

        if (!client.isSuccess(httpCode) || isCloudflare) {

            // Codes 500 to 510 inclusive, or any HTML reply, get a fixed server message with the
            // code appended, so 503 gives "(503)" and an HTML 200 gives "(200)"; 511 falls through
            // to the platform check.
            val res: String = if (httpCode in 500..510 || isCloudflare ) {
                "Terjadi Kesalahan Pada Server. ($httpCode)"
            } else if (getPlatformStr() == "ios") {
                // On iOS the error envelope's response field is decrypted; a null result or any
                // exception falls back to the raw body.
                try {
                    val encResponse = JsonProvider.parseResponse(body).response
                    println("[ApiClient] error response encrypted: $encResponse")
                    val dec = decrypt(encResponse)
                    println("[ApiClient] error response decrypted: $dec")
                    dec ?: body
                } catch (e: Exception) {
                    println("[ApiClient] error response decrypt failed: ${e.message}")
                    body
                }
            } else {
                body
            }

            return Response.Error(httpCode, res)
        }

        Response.Success(

            if (isEncrypted && getPlatformStr() == "ios") {
                JsonProvider.parseResponse(body).response
                    .let { decrypt(it) }
                    .let { JsonProvider.json.decodeFromString(Encrypt.serializer(KYC.serializer()), it!!)  }
            } else {
                // While isEncrypted stays false this branch always runs, deserializing the body
                // through the client's configured converter.
                httpResponse.call.body<Encrypt<KYC>>()
            }

        )

    } catch (e: Exception) {
        // Any exception from the try block, including network and parse failures, ends here with
        // code -1, and a null message is replaced by a default text before mapping.
        val rawMessage = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
        val friendlyMessage = client.getFriendlyErrorMessage(rawMessage)
        Response.Error(
            -1,
            friendlyMessage
        )
    }

}
