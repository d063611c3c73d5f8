/*
 * Sends a submission login request through a shared ApiClient and turns the HTTP outcome into a
 * Response. The request carries JSON, a user agent built from the app name and version, an
 * optional bearer token and location headers taken from the client's preferences. Non-success
 * statuses and HTML bodies become Response.Error with a message, successful bodies are decoded
 * into Encrypt<SubmissionLogin>, and any thrown exception becomes Response.Error with status -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.pengajuanpajak.SubmissionLogin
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
 * Keeps no state of its own: URL building, preferences, status checks and error wording all come
 * from the injected ApiClient.
 */
internal class SignalClientApi(
    private val client: ApiClient
) {

    // Posts the encrypted submission login to the "middle" endpoint and maps the reply
    // to a success, a server error, or a connection error.
    suspend fun submissionLogin(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<SubmissionLogin>> {
        try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val permission = client.preference.permissionLatLong

            val httpResponse = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }

                // Location headers are always sent, so a missing coordinate becomes 0.0 and a
                // missing permission becomes false instead of leaving the header out.
                if (latitude != null) {
                    header("X-Latitude", latitude)
                } else {
                    header("X-Latitude", 0.0)
                }

                if (longitude != null) {
                    header("X-Longitude", longitude)
                } else {
                    header("X-Longitude", 0.0)
                }

                if (permission != null) {
                    header("X-Permission-Latlong", permission)
                } else {
                    header("X-Permission-Latlong", false)
                }

                // When post is null no body is set, and the request goes out with headers only.
                post?.let {
                    setBody(it)
                }
            }
            val status = httpResponse.status.value
            val bodyText = httpResponse.bodyAsText()
            // An HTML page instead of JSON means the server failed before reaching the API.
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)
            // isSuccess decides which statuses count as success, but an HTML body is treated as an
            // error even when the status is a success.
            if (!client.isSuccess(status) || isHtml) {
                // Statuses 500 through 510 and any HTML body get a fixed server error text with
                // the code, so 503 ends in "(503)". Other errors on iOS try to decrypt the
                // response field of the JSON body and fall back to the raw body if decryption
                // returns null or parsing throws. Other platforms use the raw body as is.
                val friendly =
                    if (status in 500..510 || isHtml)
                        "Terjadi Kesalahan Pada Server. ($status)"
                    else
                        if (platformStr == "ios") {
                            try {
                                val responseMap = JsonProvider.parseResponse(
                                    bodyText
                                )

                                println("[ApiClient] error response encrypted: ${responseMap.response}")

                                val decrypted = decrypt(responseMap.response)
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: bodyText
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                bodyText
                            }
                        } else bodyText

                return Response.Error(status, friendly)
            }


            val isGunzipEnable = false
            if (isGunzipEnable && platformStr == "ios") {
                val data = JsonProvider.parseResponse(bodyText)
                val responseDecrypt = decrypt(data.response)
                val response =
                    JsonProvider.json.decodeFromString<Encrypt<SubmissionLogin>>(responseDecrypt!!)

                return Response.Success(response)
            } else {
                // A successful reply is decoded from the call as Encrypt<SubmissionLogin>, and a
                // decode failure throws into the catch below.
                val response = httpResponse.call.body<Encrypt<SubmissionLogin>>()
                return Response.Success(response)
            }
        } catch (e: Exception) {
            // Failures in URL building, sending, reading or decoding end here. A null message is
            // replaced by a default text before getFriendlyErrorMessage maps it, and -1 marks that
            // no HTTP status applies.
            val friendly = client.getFriendlyErrorMessage(
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            return Response.Error(-1, friendly)
        }

    }
}
