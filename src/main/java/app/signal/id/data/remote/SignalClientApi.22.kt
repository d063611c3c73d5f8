/*
 * Sends one POST to the "middle" endpoint, with an optional bearer token, location headers and an
 * optional body, and turns the result into a Response of an encrypted transaction list. The shared
 * ApiClient supplies the URL, the preferences that hold the location, the success check for the
 * status and the mapping of exceptions to readable messages. A failed status or an HTML body
 * becomes Response.Error with a message chosen by status and platform. Otherwise the body is read
 * as Encrypt<List<Transaction>>. Any exception thrown along the way becomes Response.Error with
 * status -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.transaction.Transaction
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.bodyNullable
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString

class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * A null authorization leaves out the Authorization header, and a null post sends no body.
     */
    suspend fun getTransaction(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<Transaction>>> {
        return try {
            val fullUrl = client.getFullRequestUrl( "middle")

            // Preferences are read again on every call, so the headers always carry the current
            // values.
            val latitude = client.preference.locationCoordinates?.latitude
            val longitude = client.preference.locationCoordinates?.longitude
            val isPermissionLatLong = client.preference.permissionLatLong

            val response: HttpResponse =
                client.client.post(fullUrl) {
                    contentType(ContentType.Application.Json)
                    header(HttpHeaders.ContentType, "application/json")
                    header(HttpHeaders.UserAgent, "$appName/$appVersion")
                    authorization?.let {
                        header("Authorization", "Bearer $it")
                    }
                    // Missing coordinates are sent as 0.0 and a missing permission flag as false,
                    // so these three headers are always present.
                    header("X-Latitude", latitude ?: 0.0)
                    header("X-Longitude", longitude ?: 0.0)
                    header("X-Permission-Latlong", isPermissionLatLong ?: false)
                    post?.let {
                        setBody(it)
                    }
                }


            val status = response.status.value
            val text = response.bodyAsText()

            // Leading whitespace is ignored and the match is case-insensitive, so "  <HTML>"
            // counts; an HTML page sent with status 200 is still treated as an error.
            val isHtml = text.trimStart().run {
                startsWith("<!DOCTYPE", true) || startsWith("<html", true)
            }
            

            // Kalau HTML atau status error
            if (!client.isSuccess(status) || isHtml) {
                
                val errorMessage = when {
                    // For example, status 503 gives "Terjadi Kesalahan Pada Server. (503)", and a
                    // 200 HTML page gives the same text ending in "(200)". Failed statuses outside
                    // 500..510 fall through to the raw or decrypted body.
                    status in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    else -> {
                        if (platformStr == "ios") {
                            // On iOS the error body is parsed as a wrapper and its response field
                            // is decrypted. A null result from decrypt, or any exception while
                            // parsing, falls back to the raw text.
                            try {
                                val wrapper = JsonProvider.parseResponse(text)
                                val encryptedString = wrapper.response
                                println("[ApiClient] error response encrypted: $encryptedString")
                                val plainJson = decrypt(encryptedString)
                                println("[ApiClient] error response decrypted: $plainJson")
                                plainJson ?: text
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                text
                            }
                        } else {
                            text
                        }
                    }
                }

                

                return Response.Error(
                    statusCode = status,
                    errorMessage = errorMessage
                )
            }

            // SUCCESS
            val isBypassEnkripsi = false
            
            if (isBypassEnkripsi && platformStr == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(text).response)
                val parsed = JsonProvider.json.decodeFromString<Encrypt<List<Transaction>>>(decrypted!!)
                return Response.Success(parsed)
            } else  {
                // The client's configured deserialization decodes the body into the generic type.
                // A null body fails the cast to a non-null type and is reported through the catch
                // below with status -1.
                val parsedResponse = response.call.bodyNullable(
                    TypeInfo(
                        Encrypt::class,
                        typeOf<Encrypt<List<Transaction>>>()
                    )
                ) as Encrypt<List<Transaction>>
                return Response.Success(parsedResponse)
            }
        } catch (e: Exception) {
            
            // A null exception message is replaced with a fixed Indonesian connection-failure text
            // before the friendly mapping runs.
            val userFriendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(
                statusCode = -1,
                errorMessage = userFriendlyMessage
            )
        }
    }
}
