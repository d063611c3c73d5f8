/*
 * Sends one POST to the "middle" endpoint with location headers, an optional bearer token and an
 * optional body, then maps the reply to a Response. Non-success statuses and HTML pages become
 * Response.Error, and on iOS a non-5xx error body is decrypted first. Any thrown exception becomes
 * Response.Error with code -1.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.tax.TaxNonLogin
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
import kotlinx.serialization.decodeFromString

class SignalClientApi(private val client: ApiClient) {
	suspend fun checkTaxNonLogin(authorization: String?, post: PostEncrypt?): Response<Encrypt<TaxNonLogin>> {
		return try {
			val path = "middle"
			val url = client.getFullRequestUrl(path)
			val latitude = client.preference.locationCoordinates?.latitude
			val longitude = client.preference.locationCoordinates?.longitude
			val permissionLatLong = client.preference.permissionLatLong
			val response = client.client.post(url) {
				contentType(ContentType.Application.Json)
				header(HttpHeaders.ContentType, "application/json")
				header(HttpHeaders.UserAgent, "$appName/$appVersion")
				if (authorization != null) {
					header("Authorization", "Bearer $authorization")
				}
				// Missing coordinates are sent as 0.0 and a missing permission flag as false, so
				// all three location headers are always present.
				header("X-Latitude", latitude ?: 0.0)
				header("X-Longitude", longitude ?: 0.0)
				header("X-Permission-Latlong", permissionLatLong ?: false)
				if (post != null) {
					setBody(post)
				}
			}
			// The success body of this request is not treated as an encrypted envelope
			val isEncryptedResponse = false
			val statusCode = response.status.value
			val bodyText = response.bodyAsText()

			// Leading whitespace is ignored, so a 200 reply of "  <html>…" still counts as HTML
			// and is turned into an error.
			val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
				bodyText.trimStart().startsWith("<html", ignoreCase = true)

			// An HTML page cannot be parsed as Encrypt<T>, so it is reported as a server error
			if (!client.isSuccess(statusCode) || isHtml) {
				// A 503 or an HTML page gives the fixed server message with its status code. A 404
				// keeps its body text. A 511 falls outside the range, so it also keeps its body.
				val finalBody = if (statusCode in 500..510 || isHtml) {
					"Terjadi Kesalahan Pada Server. (${statusCode})"
				} else {
					// iOS: decrypt the error body before returning it
					if (platformStr == "ios") {
						try {
							val encryptedBody = JsonProvider.parseResponse(bodyText).response
							println("[ApiClient] error response encrypted: $encryptedBody")
							val decrypted = decrypt(encryptedBody)
							println("[ApiClient] error response decrypted: $decrypted")
							// If decryption yields null, the raw body text is returned instead.
							decrypted ?: bodyText
						} catch (e: Exception) {
							println("[ApiClient] error response decrypt failed: ${e.message}")
							bodyText
						}
					} else {
						bodyText
					}
				}
				return Response.Error(statusCode, finalBody)
			}

			// iOS: decrypt the envelope's response field before deserializing it
			if (isEncryptedResponse && platformStr == "ios") {
				val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)!!
				val businessDto = JsonProvider.json.decodeFromString<Encrypt<TaxNonLogin>>(decrypted)
				return Response.Success(businessDto)
			}

			// A body that fails to deserialize throws here and is caught below as a -1 error.
			Response.Success(response.body<Encrypt<TaxNonLogin>>())
		} catch (e: Exception) {
			// The fallback message is used when the exception has no message.
			val rawError = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
			Response.Error(-1, client.getFriendlyErrorMessage(rawError))
		}
	}
}
