/*
 * Sends a POST to the "middle" endpoint through the shared ApiClient and turns the reply into a
 * Response of Encrypt<DueDate>. The request carries a bearer token, the stored coordinates and the
 * location-permission flag as headers. The reply is checked for a failing status or an HTML body
 * before any decoding. Exceptions anywhere become an error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.decrypt

import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo

import kotlin.reflect.typeOf

class SignalClientApi(
    private val client : ApiClient
){
    /**
     * Never throws to the caller: every path returns Response.Success or Response.Error, including
     * early returns made from inside the try.
     */
    suspend fun checkVehicle(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<DueDate>> {
        return try {
            val decryptResult = false
            val endpoint = "middle"
            val fullUrl = client.getFullRequestUrl(endpoint)
            
            // Ambil koordinat dari preference
            val lat = client.preference.getLocationCoordinates()?.latitude
            // Missing coordinates give null here rather than failing, because of the safe call on
            // a possibly null location.
            val long = client.preference.getLocationCoordinates()?.longitude
            val isPermit = client.preference.getPermissionLatLong()
            
            val response = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                // The location and permission headers are always sent, defaulting to 0.0 and false
                // when the preference has no value.
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", long ?: 0.0)
                header("X-Permission-Latlong", isPermit ?: false)
                // A null post sends the request with no body at all.
                post?.let {
                    setBody(it)
                }
            }

            val statusCode = response.status.value
            val responseString = response.bodyAsText()
            
            // Cek apakah respons mengandung HTML (termasuk error 404/500/503 yang berhasil dibaca sebagai teks)
            val isHtml = responseString.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || 
                         responseString.trimStart().startsWith("<html", ignoreCase = true)

            // An HTML page counts as a failure even when it arrives with a 2xx status, since it
            // cannot be decoded as Encrypt.
            if (!client.isSuccess(statusCode) || isHtml) {
                // Example: a 503, or a 404 whose body is an HTML page, yields the server message
                // ending in "(503)" or "(404)". A plain 401 on Android keeps the raw body.
                val errorMessage = if (statusCode in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (getPlatformStr() == "ios") {
                    // Coba dekripsi pesan error untuk iOS jika bukan server error/HTML biasa
                    try {
                        // Logging untuk debugging error response
                        val errorResponse = JsonProvider.parseResponse(responseString)
                        println("[ApiClient] error response encrypted: ${errorResponse.response}")
                        val decryptedError = decrypt(errorResponse.response)
                        println("[ApiClient] error response decrypted: $decryptedError")
                        decryptedError ?: responseString
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        responseString
                    }
                } else {
                    responseString
                }
                
                return Response.Error(statusCode, errorMessage)
            }

            if (decryptResult && getPlatformStr() == "ios") {
                val errorResponse = JsonProvider.parseResponse(responseString)
                val decryptedJson = decrypt(errorResponse.response)
                
                val result: Encrypt<DueDate> = JsonProvider.json.decodeFromString(
                    Encrypt.serializer(DueDate.serializer()),
                    decryptedJson!!
                )
                return Response.Success(data = result)
            }

            // typeOf keeps the DueDate type argument, so the body is decoded as Encrypt<DueDate>
            // rather than an erased Encrypt.
            val typeInfo = TypeInfo(
                Encrypt::class,
                typeOf<Encrypt<DueDate>>()
            )
            // A null body fails this cast and is handled by the catch below.
            val resultResponse = response.call.bodyNullable(typeInfo) as Encrypt<DueDate>
            return Response.Success(data = resultResponse)
            
        } catch (e: Exception) {
            // Network and decoding failures both land here, and a null exception message is
            // replaced by the fallback text before mapping.
            val userFriendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, userFriendlyMessage)
        }
    }

}
