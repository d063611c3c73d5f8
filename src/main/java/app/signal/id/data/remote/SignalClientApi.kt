/*
 * Requests authentication header data from the server's middle/auth endpoint and wraps the outcome
 * in a Response. The shared ApiClient supplies the URL, the HTTP client, stored location and
 * permission preferences, the success check and friendly error text. Replies are read as text
 * first, so the same body can be checked for HTML, decrypted on iOS, or decoded. Any thrown
 * exception but a cancellation is turned into an error result instead of being propagated.
 */
package app.signal.id.data.remote

import app.signal.id.appName
import app.signal.id.appVersion
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.postData.tax.CheckVehicle
import app.signal.id.domain.model.response.KYC
import app.signal.id.domain.model.response.OtpEmail
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.auth.Auth
import app.signal.id.domain.model.response.checkranmor.CheckRanmor
import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.duedate.DueDate
import com.telrerix.app.data.model.response.ekd.EKD
import app.signal.id.domain.model.response.ekd.ImageEKD
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.epengesahan.EPengesahan
import app.signal.id.domain.model.response.epengesahan.ImageEpengesahan
import com.telrerix.app.data.model.response.etbpkp.ETBPKP
import com.telrerix.app.data.model.response.etbpkp.ImageETBPKP
import com.telrerix.app.data.model.response.faq.CmsContent
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.domain.model.response.infosamsat.InfoSamsat
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.domain.model.response.initialization.Initialization
import app.signal.id.domain.model.response.laporjual.GetReportSelling
import app.signal.id.domain.model.response.news.News
import app.signal.id.domain.model.response.notification.NotificationTrx
import app.signal.id.domain.model.response.payment.CheckPayment
import app.signal.id.domain.model.response.payment.PaymentMethodBantuan
import app.signal.id.domain.model.response.payment.PaymentType
import app.signal.id.domain.model.response.pengajuanpajak.DataValidate
import app.signal.id.domain.model.response.pengajuanpajak.SubmissionLogin
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.domain.model.response.province.City
import app.signal.id.domain.model.response.province.KodePos
import app.signal.id.domain.model.response.province.Province
import app.signal.id.domain.model.response.province.SubDistrict
import app.signal.id.domain.model.response.province.Village
import app.signal.id.domain.model.response.tax.TaxConfirm
import app.signal.id.domain.model.response.tax.TaxNonLogin
import app.signal.id.domain.model.response.tracking.Tracking
import app.signal.id.domain.model.response.transaction.PaymentStatus
import app.signal.id.domain.model.response.transaction.StatusTransaction
import app.signal.id.domain.model.response.transaction.Transaction
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.domain.model.response.vehicle.VehicleCountStatus
import app.signal.id.domain.model.response.vehicle.VehicleType
import app.signal.id.getAppName
import app.signal.id.getAppVersion
import app.signal.id.getPlatformStr
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.decrypt
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.preparePost
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf
import kotlin.text.startsWith
import kotlin.text.trimStart
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString

class SignalClientApi(
    private val client: ApiClient
) {

    /**
     * Sends the optional payload with app identity and location headers, then returns Success with
     * a GenerateHeader or an Error carrying an HTTP status code or -1.
     */
    suspend fun generateAuthHeader(
        post: PostEncrypt?
    ): Response<GenerateHeader> {
        return try {
            val url = client.getFullRequestUrl("middle/auth")
            // Each coordinate is read on its own, and a missing value is sent as 0.0 rather than
            // leaving the header out.
            val latitude: Double? = client.preference.getLocationCoordinates()?.latitude
            val longitude: Double? = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                // Add location headers
                if (latitude != null) header("X-Latitude", latitude) else header("X-Latitude", 0.0)
                if (longitude != null) header("X-Longitude", longitude) else header("X-Longitude", 0.0)
                // Without a stored permission value the header is sent as false.
                if (permission != null) header("X-Permission-Latlong", permission) else header("X-Permission-Latlong", false)

                // A null post sends the request with no body.
                post?.let { setBody(it) }
            }
            val httpStatusCode = response.status.value
            val rawText = response.bodyAsText()  // ambil body lebih awal

            // An HTML page instead of JSON means the server failed
            val isHtml = rawText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(httpStatusCode) || isHtml) {
                // Status codes from 500 to 510, or any HTML body, get a generic message with the
                // code. For example, 503 gives that message, while 404 passes the body on as the
                // error text.
                val isServerError = (httpStatusCode >= 500 && httpStatusCode < 511) || isHtml

                val decryptedError: String = if (isServerError) {
                    "Terjadi Kesalahan Pada Server. ($httpStatusCode)"
                } else if (getPlatformStr() == "ios") {
                    // On iOS the error body is treated as an encrypted envelope. A null decrypt
                    // result or any exception falls back to the raw text.
                    try {
                        val postEncrypt = JsonProvider.parseResponse(rawText)
                        val encryptedData = postEncrypt.response
                        println("[ApiClient] error response encrypted: $encryptedData")
                        val decryptedData = decrypt(encryptedData)
                        println("[ApiClient] error response decrypted: $decryptedData")
                        decryptedData ?: rawText
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawText
                    }
                } else {
                    rawText
                }

                return Response.Error(httpStatusCode, decryptedError)
            }

            // On iOS the success body is an envelope whose response field is decrypted and then
            // decoded. Other platforms let Ktor deserialize the body directly.
            val data: GenerateHeader =
                if (getPlatformStr() == "ios") {
                    val postEncrypt = JsonProvider.parseResponse(rawText)
                    val encryptedData = postEncrypt.response
                    val decryptedData = decrypt(encryptedData)
                    JsonProvider.json.decodeFromString(GenerateHeader.serializer(), decryptedData!!)
                } else {
                    response.body()
                }

            // Response untuk sukses
            Response.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This also catches iOS parse and decrypt failures on the success path and reports
            // them as code -1.
            val rawError = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            Response.Error(-1, client.getFriendlyErrorMessage(rawError))
        }
    }

    /*
     * Sends one POST to the "middle" endpoint and wraps the result in a Response. ApiClient supplies
     * the full URL, the HTTP client and the stored location preferences. The raw body text is read
     * once and checked for an HTML page. A successful reply is then deserialized as Encrypt<Auth>, and
     * any other reply becomes an error message. Any thrown exception becomes Response.Error with code
     * -1.
     */
    /**
     * Sends the auth POST request with location and permission headers and
     * turns the response into a Response value.
     */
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
            val latitude = client.preference.getLocationCoordinates()?.latitude
            // Missing stored coordinates give null for both values, and the headers below replace
            // null with 0.0.
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val isPermissionLatlong = client.preference.getPermissionLatLong()
            
            val response = client.client.post(url) {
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
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Code -1 marks a failure with no usable HTTP reply, such as a connection error or a
            // body that cannot be deserialized.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends a create-account request to the "middle" endpoint and wraps the outcome in a Response. The
     * request carries optional bearer authorization, location headers from client preferences, and the
     * encrypted post body. The response body is first read as text and checked for an HTTP failure or
     * an HTML page. Failures become Response.Error with a message, and any other body becomes
     * Response.Success holding an Encrypt<String>.
     */
    suspend fun postCreateAccount(
        authorization: String? = null,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        // Any exception from building the request, sending it, reading the body or parsing it is
        // caught at the bottom and turned into Response.Error.
        return try {
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()

            // Decrypting a successful body is off: it is read as Encrypt<String> directly.
            val isEncryptedResponse = false

            val httpResponse: HttpResponse = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${appName}/${appVersion}")
                authorization?.let { header("Authorization", "Bearer $it") }

                // Missing coordinates are sent as 0.0 and a missing permission as false, so all
                // three location headers are always present.
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", long ?: 0.0)
                header("X-Permission-Latlong", permission ?: false)

                // A null post sends the request without a body.
                if (post != null) {
                    setBody(post)
                }
            }

            val status = httpResponse.status.value
            // The text is read here so that the HTML check and the error message can both use it.
            val bodyText = httpResponse.bodyAsText()

            // Leading whitespace is trimmed and case is ignored, so a body starting "  <!doctype
            // html>" counts as an error even with status 200.
            val isHtmlError = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtmlError) {
                // For example, 503, or any HTML body, gets the fixed server message with the
                // status appended, while a 404 with a JSON body goes to the else branch.
                val message = if (status in 500..510 || isHtmlError) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    // On ios the error body is parsed as a response wrapper and its response field
                    // is decrypted; a null result or a thrown exception falls back to the raw body
                    // text.
                    if (platformStr == "ios") {
                        try {
                            val errResponse = JsonProvider.parseResponse(bodyText)
                            println("[ApiClient] error response encrypted: ${errResponse.response}")
                            val decrypted = decrypt(errResponse.response)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: bodyText
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            bodyText
                        }
                    } else {
                        bodyText
                    }
                }
                return Response.Error(status, message)
            }

            if (isEncryptedResponse && platformStr == "ios") {
                val decryptedStr = decrypt(JsonProvider.parseResponse(bodyText).response)
                val decryptedData = JsonProvider.json.decodeFromString(Encrypt.serializer(String.serializer()), decryptedStr!!)
                Response.Success(decryptedData)
            } else {
                val result = httpResponse.body<Encrypt<String>>()
                Response.Success(result)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message is replaced by the fallback text before it is made
            // friendly; -1 marks a failure that has no HTTP status.
            val friendlyMessage = client.getFriendlyErrorMessage(
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(-1, friendlyMessage)
        }
    }

    /*
     * Sends one POST request through the shared ApiClient and turns every outcome into a Response
     * instead of throwing to the caller. getOtpRegister builds the request from ApiClient's URL helper
     * and stored location preferences, then reads the body once as text. A failed status code or an
     * HTML page becomes Response.Error with a message. Otherwise the JSON body is deserialized into
     * Encrypt<String> and wrapped in Response.Success, and any exception becomes Response.Error with
     * code -1.
     */
    /**
     * Authorization, when present, is sent as a Bearer token, and a null post sends no body.
     */
    suspend fun getOtpRegister(authorization: String?, post: PostEncrypt?): Response<Encrypt<String>> {
        // Successful bodies of this request are parsed as they come, without decrypting them first
        val decryptSuccess = false
        val client = this.client
        return try {
            val fullUrl = client.getFullRequestUrl("middle")

            // Coordinates are read from preferences twice. A missing value is sent as 0.0 and a
            // missing permission flag as false, so all three X- headers are always sent.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lon = client.preference.getLocationCoordinates()?.longitude
            val hasPerm = client.preference.getPermissionLatLong()

            val response = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${appName}/${appVersion}")

                if (authorization != null) header("Authorization", "Bearer $authorization")

                if (lat != null) header("X-Latitude", lat) else header("X-Latitude", 0.0)
                if (lon != null) header("X-Longitude", lon) else header("X-Longitude", 0.0)
                if (hasPerm != null) header("X-Permission-Latlong", hasPerm) else header("X-Permission-Latlong", false)

                if (post != null) {
                    setBody(post)
                }
            }

            val statusCode = response.status.value
            // The body is read as text first so it can be checked for HTML and reused as the error
            // message.
            val responseBody = response.bodyAsText()

            // A body starting with <!DOCTYPE or <html after leading whitespace counts as a failure
            // even with a success status, such as a 200 response that returns an HTML page.
            val isHtml = responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                         responseBody.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // A status from 500 to 510 or an HTML body gets a fixed server message with the
                // code appended, so 502 ends in (502). Other failures carry the body text.
                val errorMsg = if (statusCode in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    // On iOS the error body is parsed for its response field and decrypted. If
                    // decrypt returns null or anything throws, the raw body is used instead.
                    if (platformStr == "ios") {
                        try {
                            val encrypted = JsonProvider.parseResponse(responseBody).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decryptedError = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decryptedError")
                            decryptedError ?: responseBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseBody
                        }
                    } else {
                        responseBody
                    }
                }
                return Response.Error(statusCode, errorMsg)
            }

            // With decryptSuccess false, the else branch is always taken and the body is
            // deserialized as it comes.
            val parsed: Encrypt<String> = if (decryptSuccess && platformStr == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(responseBody).response)
                JsonProvider.json.decodeFromString(Encrypt.serializer(String.serializer()), decrypted!!)
            } else {
                response.body<Encrypt<String>>()
            }
            Response.Success(parsed)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The exception message, or a fallback text when it is null, is passed through
            // getFriendlyErrorMessage.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends a single KYC verification POST to the "middle" endpoint through the shared ApiClient and
     * wraps the outcome in a Response. The request carries a user agent, an optional bearer token,
     * device coordinates and a location-permission flag. Non-success statuses and HTML pages become
     * Response.Error, with a message chosen by status and platform. Success bodies decode to
     * Encrypt<String>. Any exception, from building the request to decoding, is reported as status -1.
     */
    // Verifies KYC: builds and sends the request, then decodes the encrypted success body or reports the error.
    suspend fun verifyKyc(authorization: String?, post: PostEncrypt? = null): Response<Encrypt<String>> {
        // Decryption of the success payload is switched off; the body is read as plain JSON.
        val decryptResponse = false
        return try {
            val url = client.getFullRequestUrl("middle")
            // Each axis reads the stored coordinates separately; when none are stored, both
            // headers fall back to 0.0 below.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatlong = client.preference.getPermissionLatLong()
            val response = client.client.request {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header(HttpHeaders.Authorization, "Bearer $it") }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatlong ?: false)
                // Without a post object, the request is sent with no body.
                post?.let { setBody(it) }
            }
            val status = response.status.value
            val payloadText = response.bodyAsText()
            // Leading whitespace is ignored, and an HTML page counts as a failure even under a
            // success status. For example, status 200 with "<!DOCTYPE html>" yields the server
            // message ending in (200).
            val isHtml = payloadText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                payloadText.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(status) || isHtml) {
                var friendlyError = payloadText
                // The range is inclusive, so 503 gets the server message while 511 falls through
                // to the iOS branch or the raw text.
                if (status in 500..510 || isHtml) {
                    friendlyError = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    // On iOS the error body's response field is decrypted. If that returns null or
                    // throws, the raw payload text stays as the message; other platforms always
                    // keep the raw text.
                    try {
                        val parsed = app.signal.id.helper.constant.JsonProvider.parseResponse(
                            payloadText
                        )
                        val encryptedError = parsed.response
                        println("[ApiClient] error response encrypted: $encryptedError")
                        val decryptedError = decrypt(encryptedError)
                        println("[ApiClient] error response decrypted: $decryptedError")
                        if (decryptedError != null) {
                            friendlyError = decryptedError
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                Response.Error(status, friendlyError)
            } else {
                if (decryptResponse && platformStr == "ios") {
                    val parsed = app.signal.id.helper.constant.JsonProvider.parseResponse(
                        payloadText
                    )
                    val encryptedPayload = parsed.response
                    val decrypted = decrypt(encryptedPayload)
                    val decoded = app.signal.id.helper.constant.JsonProvider.json.decodeFromString<Encrypt<String>>(
                        decrypted!!
                    )
                    Response.Success(decoded)
                } else {
                    // Decodes the body with the client's configured serializer. A decode failure
                    // is caught below and reported with status -1.
                    Response.Success(response.body<Encrypt<String>>())
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // -1 marks that no HTTP status is available; the fallback text is used when the
            // exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /**
     * Wraps ApiClient for one call, using its HTTP client, base URL builder, stored preferences,
     * success check and error-message mapping.
     */
    /**
     * Sends the KYC payload with optional authorization and location headers,
     * then turns the reply into a success or an error response.
     */
    suspend fun verifyKyc2(
        authorization:String?,
        postEncrypt: PostEncrypt?,
    ): Response<Encrypt<KYC>> {
        return try {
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
            header("X-Latitude",  client.preference.getLocationCoordinates()?.latitude  ?: 0.0)
            header("X-Longitude", client.preference.getLocationCoordinates()?.longitude ?: 0.0)
            header("X-Permission-Latlong", client.preference.getPermissionLatLong() ?: false)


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

    } catch (e: CancellationException) {
        throw e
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

    /*
     * Sends a forgot-password POST through the shared ApiClient and turns the outcome into a Response
     * instead of throwing. The request goes to the "middle" endpoint with a user agent, an optional
     * bearer token, location headers from preferences and an optional encrypted body. The reply is
     * read as text first so HTML pages and non-success statuses become Response.Error before any
     * deserialization. Only a clean success is decoded into Encrypt<String>, and any exception ends
     * as Response.Error with code -1.
     */
    /**
     * ApiClient supplies the HTTP client, preferences, URL building, status checks and friendly error
     * text.
     */
    suspend fun forgotPassword(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<String>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            // With no stored coordinates both values are null and the headers below send 0.0, so
            // the server cannot tell a missing location from one at 0,0.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lon = client.preference.getLocationCoordinates()?.longitude
            val latlong = client.preference.getPermissionLatLong()
            // When set, the body is decrypted manually on iOS; always off for this request.
            val plainText = false

            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // With a null token the Authorization header is left out entirely rather than sent
                // empty.
                if (authorization != null)
                    header("Authorization", "Bearer $authorization")
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", lon ?: 0.0)
                header("X-Permission-Latlong", latlong ?: false)
                if (post != null)
                    setBody(post)
            }
            val statusCode = response.status.value
            val responseText = response.bodyAsText()

            // Deteksi HTML Error
            val isHtmlError = (responseText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    responseText.trimStart().startsWith("<html", ignoreCase = true))

            // An HTML page counts as an error even under a success status, so a 200 carrying
            // "<!DOCTYPE html>" yields the server message ending in (200).
            if (!client.isSuccess(statusCode) || isHtmlError) {
                // Blokir jika respons adalah HTML agar tidak masuk ke Ktor Deserializer / decrypt
                val cleanMsg = when {
                    // For example, 503 lands here, while 404 falls through to the iOS decrypt
                    // branch or the raw text.
                    statusCode in 500..510 || isHtmlError -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    // On iOS the error body is parsed as JSON and its response field decrypted; a
                    // null result or any thrown exception falls back to the raw text.
                    platformStr == "ios" -> {
                        try {
                            val resp = JsonProvider.parseResponse(responseText).response
                            println("[ApiClient] error response encrypted: ${resp}")
                            val decrypted = decrypt(resp)
                            println("[ApiClient] error response decrypted: ${decrypted}")
                            if (decrypted != null) {
                                decrypted
                            } else {
                                responseText
                            }
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseText
                        }
                    }

                    else -> responseText
                }
                return Response.Error(statusCode, cleanMsg)
            }

            if (plainText && platformStr == "ios") {
                val body = decrypt(JsonProvider.parseResponse(responseText).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(String.serializer()),
                        body!!
                    )
                )
            }
            // Ktor content negotiation decodes the body here.
            return Response.Success(response.body<Encrypt<String>>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val msg = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val friendly = client.getFriendlyErrorMessage(msg)

            // -1 keeps client-side failures such as timeouts apart from real HTTP status codes.
            Response.Error(-1, friendly)
        }
    }

    /*
     * Posts an optional encrypted body to the URL the ApiClient builds for "middle" and wraps the
     * outcome in a Response. It gathers the stored coordinates and permission flag from the client's
     * preferences and sends them as headers alongside JSON content and user-agent headers. The reply
     * text is then sorted into an error message or decoded into Encrypt<OtpEmail>. Any exception
     * along the way, including a decoding failure, ends as Response.Error with code -1 instead of
     * propagating.
     */
    suspend fun forgotPasswordEmail(authorization: String?, post: PostEncrypt? = null):
            Response<Encrypt<OtpEmail>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            val locationState = client.preference.getLocationCoordinates()
            val lat = locationState?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val hasLocationPermission = client.preference.getPermissionLatLong()

            val response: HttpResponse =
                client.client.request(fullUrl) {
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                    header(HttpHeaders.UserAgent, "$appName/$appVersion")

                    if (authorization != null) {
                        header("Authorization", "Bearer $authorization")
                    }

                    // A missing coordinate is sent as 0.0 and a missing permission flag as false,
                    // so these three headers are present on every request.
                    header("X-Latitude", lat ?: 0.0)
                    header("X-Longitude", long ?: 0.0)
                    header("X-Permission-Latlong", hasLocationPermission ?: false)

                    // With a null post the request goes out with no body but still carries the
                    // JSON content type.
                    if (post != null) {
                        setBody(post)
                    }
                }
            val statusCode = response.status.value

            // The body is read as text first so it can be checked for an HTML page and reused as
            // the error message.
            var responseBody = response.bodyAsText()
            // Leading whitespace is ignored and the match is case-insensitive, so a reply starting
            // with "  <HTML>" counts as non-JSON even with a 200 status.
            val isNonJson = responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                responseBody.trimStart().startsWith("<html", ignoreCase = true)

            // Tangani error HTTP dan non-JSON
            if (!client.isSuccess(statusCode) || isNonJson) {
                // Status 500 through 510, or any HTML reply, replaces the body with a fixed
                // server-error text carrying the code: 503 ends in "(503)", and an HTML page sent
                // with 200 ends in "(200)".
                if ((statusCode in 500..510) || isNonJson) {
                    responseBody = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (platformStr == "ios") {
                    try {
                        val parsed = JsonProvider.parseResponse(responseBody)
                        val encryptedErrorPayload = parsed.response
                        println("[ApiClient] error response encrypted: $encryptedErrorPayload")
                        val errorDecrypted = decrypt(encryptedErrorPayload)
                        println("[ApiClient] error response decrypted: $errorDecrypted")
                        if (errorDecrypted != null) {
                            responseBody = errorDecrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                // Here the error carries the real HTTP status, unlike the -1 used for exceptions
                // below.
                return Response.Error(statusCode, responseBody)
            }

            // Encrypted success payloads are turned off for this request, so the
            // body is always read through Ktor content negotiation.
            val isEncrypted = false

            // Response success: when encrypted on iOS, the payload is decrypted and
            // decoded by hand; otherwise Ktor decodes the body.
            val parsed = if (!isEncrypted) {
                // Ktor decodes the body into Encrypt<OtpEmail>; a shape mismatch throws and is
                // caught below.
                response.body<Encrypt<OtpEmail>>()
            } else {
                if (platformStr == "ios") {
                    val parsedResp = JsonProvider.parseResponse(responseBody)
                    val encryptedPayload = parsedResp.response

                    val decryptedPayload = decrypt(encryptedPayload)

                    JsonProvider.json.decodeFromString<Encrypt<OtpEmail>>(decryptedPayload!!)
                } else {
                    response.body<Encrypt<OtpEmail>>()
                }
            }

            Response.Success(parsed)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The exception message, or a fixed fallback text when it is null, passes through
            // getFriendlyErrorMessage before being returned with -1.
            val friendlyError = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyError)
        }
    }

    /*
     * Sends one POST for forgot-password OTP validation and turns the HTTP outcome into a Response.
     * The request carries JSON content type, a user agent built from the app name and version, an
     * optional bearer token, and location headers taken from the client's preferences. The reply body
     * is read as text first, so HTML pages and server errors can be caught before decoding. Every
     * failure, including thrown exceptions, comes back as Response.Error and is never rethrown.
     */
    /**
     * Uses the wrapped ApiClient for its HTTP client, its preference store, URL building, the success
     * check and friendly error messages.
     */
    suspend fun forgotPasswordOtpValidation(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            // Missing coordinates are sent as 0.0 and a missing permission flag as false, so all
            // three location headers are always present.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longtitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()

            val response = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, getAppName() + "/" + getAppVersion())
                // The header is added only for a non-null token, so "abc" becomes "Bearer abc".
                authorization?.let { header("Authorization", "Bearer $it") }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longtitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null payload sends the POST with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            val statusCode = response.status.value
            val rawBody = response.bodyAsText()
            val trimmedBody = rawBody.trimStart()
            // A page starting with a DOCTYPE or html tag counts as an error even when the status
            // is a success.
            val isHtmlErrorPage =
                trimmedBody.startsWith("<!DOCTYPE", ignoreCase = true) ||
                rawBody.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtmlErrorPage) {
                // A 503 gives the fixed server message ending in "(503)". A 404 falls through and
                // keeps the body text, and so does 511, which is outside this range.
                if (statusCode in 500..510 || isHtmlErrorPage) {
                    return Response.Error(statusCode, "Terjadi Kesalahan Pada Server. ($statusCode)")
                }
                // On iOS the error body is unwrapped and decrypted. If decrypting returns null or
                // throws, the raw text is used.
                val errorText = if (getPlatformStr() == "ios") {
                    try {
                        val envelope = JsonProvider.parseResponse(rawBody).response
                        println("[ApiClient] error response encrypted: $envelope")
                        val decrypted = decrypt(envelope)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: rawBody
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawBody
                    }
                } else {
                    rawBody
                }
                return Response.Error(statusCode, errorText)
            }

            // Decrypting successful responses is switched off; the body is read as-is.
            if (false && getPlatformStr() == "ios") {
                val rawData = JsonProvider.parseResponse(rawBody).response
                val decrypt = decrypt(rawData)
                val parsed = JsonProvider.json.decodeFromString<Encrypt<String>>(decrypt!!)
                Response.Success(parsed)
            } else {
                Response.Success(response.body<Encrypt<String>>())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The exception message, or the default text when it is null, goes through
            // getFriendlyErrorMessage. The error gets status -1 because no HTTP code exists.
            val friendlyMessage = client.getFriendlyErrorMessage(
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(-1, friendlyMessage)
        }
    }

    /*
     * Sends one JSON POST through the shared ApiClient, adding auth, user-agent and stored location
     * headers, and maps the HTTP outcome to Response.Success or Response.Error. The class keeps no
     * state of its own. URL building, the HTTP client, location preferences, success checks and
     * friendly error text all come from ApiClient. Any Exception thrown along the way is caught and
     * returned as an error with code -1.
     */
    // Sends a password reset request and turns the reply into a Response.
    suspend fun resetPassword(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        return try {
            val encryptedResponse = false
            // The target is the "middle" path as resolved by ApiClient.
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val locAlert = client.preference.getPermissionLatLong()
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // A null token sends no Authorization header at all.
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                // Missing coordinates or a missing permission flag are sent as 0.0 and false. The
                // three location headers are therefore always present.
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", long ?: 0.0)
                header("X-Permission-Latlong", locAlert ?: false)
                // A null post sends the request with no body.
                post?.let { setBody(it) }
            }
            val code = response.status.value
            // The body is read as text so it can be checked for HTML and reused as the error
            // message.
            val content = response.bodyAsText()
            // Server error pages come back as HTML instead of JSON
            val isHtmlResponse = content.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    content.trimStart().startsWith("<html", ignoreCase = true)
            // A body that is an HTML page counts as a failure even when the status code passes
            // isSuccess.
            if (!client.isSuccess(code) || isHtmlResponse) {
                val errorMessage = when {
                    // The range includes 510, so 503 gives the server message ending "(503)". A
                    // 511 goes to the else branch. An HTML body with status 200 ends "(200)".
                    code in 500..510 || isHtmlResponse -> "Terjadi Kesalahan Pada Server. ($code)"
                    else -> {
                        // On iOS the error body's response field is decrypted. If decrypt returns
                        // null, the raw body text is used. If parsing or decryption throws, the
                        // raw body text is used as well.
                        if (getPlatformStr() == "ios") {
                            try {
                                val enc = JsonProvider.parseResponse(content).response
                                println("[ApiClient] error response encrypted: $enc")
                                val dec = decrypt(enc)
                                println("[ApiClient] error response decrypted: $dec")
                                dec ?: content
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                content
                            }
                        } else content
                    }
                }
                return Response.Error(
                    statusCode = code,
                    message = errorMessage
                )
            }

            if (encryptedResponse && getPlatformStr() == "ios") {
                val encryptedData = JsonProvider.parseResponse(content).response
                return Response.Success(
                    data = JsonProvider.json.decodeFromString(Encrypt.serializer(String.serializer()),
                        decrypt(encryptedData)!!
                    )
                )
            }
            Response.Success(response.body<Encrypt<String>>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message falls back to fixed text, which is then passed through
            // getFriendlyErrorMessage.
            val errorMsg = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            Response.Error(
                statusCode = -1,
                message = client.getFriendlyErrorMessage(errorMsg)
            )
        }
    }

    /*
     * Sends an optional request body by POST to the "middle" endpoint and turns the HTTP result into a
     * Response holding FAQ content. The shared ApiClient supplies the full URL, the underlying HTTP
     * client, the stored location preferences and the status success test. Failed or HTML responses
     * become Response.Error with the HTTP status code. Any thrown exception becomes Response.Error
     * with code -1. On iOS, error bodies are parsed and decrypted before being used as the message.
     */
    /**
     * Callers get a Response rather than an exception, because every Exception raised while
     * building, sending or reading the request is caught below.
     */
    suspend fun getFaq(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<CmsContent>>> {
        // Success bodies are decrypted by hand on iOS only when this is set.
        val decryptResponse = false
        return try {
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                // Missing coordinates are still sent as 0.0, so both location headers are present
                // on every request.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                // Defaults to false when no permission value has been stored.
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // When post is null, the request is sent with no body.
                post?.let {
                    setBody(it)
                }
            }

            val statusCode = response.status.value
            // The body is read as text first so it can be checked for HTML and reused as the error
            // message.
            var responseText = response.bodyAsText()
            // An HTML page instead of JSON means the server side failed
            val isHtml = responseText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                responseText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // Statuses 500 through 510 (511 excluded), or any HTML body, replace the text with
                // a fixed server-error message that carries the code. For example, a 502 gives a
                // message ending in "(502)".
                if (statusCode in 500 until 511 || isHtml) {
                    responseText = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (getPlatformStr() == "ios") {
                    // A decryption failure is only logged, and a null decrypt result is ignored,
                    // so in both cases the raw body text stays as the message.
                    try {
                        val encryptedResponse = JsonProvider.parseResponse(responseText).response
                        println("[ApiClient] error response encrypted: $encryptedResponse")
                        val decryptedResponse = decrypt(encryptedResponse)
                        println("[ApiClient] error response decrypted: $decryptedResponse")
                        if (decryptedResponse != null) {
                            responseText = decryptedResponse
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                Response.Error(statusCode = statusCode, message = responseText)
            } else {
                // The success body is always typed as the Encrypt wrapper around the list of
                // CmsContent.
                val responseBody: Encrypt<List<CmsContent>> =
                    if (decryptResponse && getPlatformStr() == "ios") {
                        val decryptedResponse = decrypt(JsonProvider.parseResponse(responseText).response)
                        JsonProvider.json.decodeFromString<Encrypt<List<CmsContent>>>(decryptedResponse!!)
                    } else {
                        response.body<Encrypt<List<CmsContent>>>()
                    }

                Response.Success(responseBody)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Falls back to a fixed connection-failure text when the exception has no message,
            // then lets ApiClient map it to a friendly one.
            val friendlyErrorMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            // Code -1 marks errors that never produced an HTTP status.
            Response.Error(statusCode = -1, message = friendlyErrorMessage)
        }
    }

    /*
     * Sends a POST to the "middle" endpoint to fetch payment methods and wraps the outcome in a
     * Response. The ApiClient supplies the full URL, the HTTP client, stored location and permission
     * preferences, a status check and a friendly text for exceptions. The reply is read as text first,
     * so error statuses and HTML pages become Response.Error before the body is decoded as
     * Encrypt<List<PaymentType>>.
     */
    /**
     * Requests the available payment methods and turns the response into a Response value.
     */
    suspend fun getPaymentMethod(
        authorization: String? = null,
        post: PostEncrypt? = null
    ): Response<Encrypt<List<PaymentType>>> {
		 return try {
            val endpoint = "middle"
            val url = client.getFullRequestUrl(endpoint)

            // Coordinates may be absent, so latitude and longitude are each null-safe and fall
            // back to defaults in the headers below.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                // The Authorization header is added only when a token is passed; otherwise the
                // request goes out without it.
                authorization?.let { token ->
                    header("Authorization", "Bearer $token")
                }

                // Missing coordinates are sent as 0.0 and a missing permission as false, so all
                // three location headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permission ?: false)

                // A body is set only when a PostEncrypt is given; with null the POST is sent
                // without one.
                post?.let { setBody(it) }
            }

            val statusCode = response.status.value
            val bodyText = response.bodyAsText()
            
            // Leading whitespace is ignored, so a body such as "  <!doctype html>" still counts as
            // an HTML page even with a success status.
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                         bodyText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // A 503, or an HTML page returned with 200, both give the fixed server message
                // with that code, for example "(503)" or "(200)".
                val errorMessage = if (statusCode in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    var msg = bodyText
                    // On iOS the error body is parsed as a wrapper and its response field
                    // decrypted; if parsing or decryption throws, or the result is null, the raw
                    // body text is kept.
                    if (getPlatformStr() == "ios") {
                        try {
                            val parsed = JsonProvider.parseResponse(msg)
                            val encryptedResp = parsed.response
                            println("[ApiClient] error response encrypted: $encryptedResp")
                            val decrypted = decrypt(encryptedResp)
                            println("[ApiClient] error response decrypted: $decrypted")
                            if (decrypted != null) msg = decrypted
                        } catch (ex: Exception) {
                            println("[ApiClient] error response decrypt failed: ${ex.message}")
                        }
                    }
                    msg
                }
                return Response.Error(statusCode, errorMessage)
            }

            // Successful bodies of this request are not decrypted.
            val decryptResponse = false
            if (decryptResponse && getPlatformStr() == "ios") {
                val parsedBody = JsonProvider.parseResponse(bodyText)
                val decryptedJson = decrypt(parsedBody.response)
                val typeData = JsonProvider.json.decodeFromString<Encrypt<List<PaymentType>>>(decryptedJson!!)
                return Response.Success(
                    typeData
                )
            }

            // Typed decoding runs only after the status and HTML checks pass; a decoding failure
            // is caught below.
            Response.Success(
                response.body<Encrypt<List<PaymentType>>>()
            )

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception, from the network or from decoding, becomes an error with code -1,
            // using a fallback text when the exception has no message.
            val errorMsg = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, errorMsg)
        }
    }

    /*
     * Sends one POST for the payment method list through the shared ApiClient and maps every outcome
     * to a Response. Location coordinates and the location-permission flag are read from the client's
     * preference and sent as headers, with fixed defaults when they are missing. Non-success or HTML
     * replies become Response.Error carrying the status code. Successful replies are decoded into
     * Encrypt<List<PaymentMethodBantuan>>. Any thrown exception becomes Response.Error with code -1.
     */
    // Fetches the payment method list and turns the HTTP response, or any failure, into a Response.
    suspend fun getPaymentMethodBantuan(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<PaymentMethodBantuan>>> {

        return try {

            val url = client.getFullRequestUrl("middle")

            // The coordinates are read once before the request is built, and a missing coordinate
            // object leaves both lat and long null.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val latlong = client.preference.getPermissionLatLong()

            // Encrypted success bodies are currently not expected for this endpoint.
            val isEncrypted = false

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                // All three location headers are always sent: a null value falls back to 0.0 for
                // the coordinates or false for the permission flag.
                lat?.let {
                    header("X-Latitude", it)
                } ?: run {
                    header("X-Latitude", 0.0)
                }
                long?.let {
                    header("X-Longitude", it)
                } ?: run {
                    header("X-Longitude", 0.0)
                }
                latlong?.let {
                    header("X-Permission-Latlong", it)
                } ?: run {
                    header("X-Permission-Latlong", false)
                }
                // With a null post no body is set, so the request goes out with only its headers.
                post?.let {
                    setBody(it)
                }
            }

            val code = response.status.value
            // The body is first read as plain text so that error pages can be inspected before any
            // typed decoding.
            var payload = response.bodyAsText()

            // Leading whitespace is skipped and case is ignored, so "  <HTML>" counts too, and
            // such a page is treated as an error even when the status is a success code.
            val isHtml =
                payload.trimStart().startsWith("<!DOCTYPE", true) ||
                        payload.trimStart().startsWith("<html", true)

            if (!client.isSuccess(code) || isHtml) {

                // For codes 500 to 510 or any HTML page, the payload is replaced with a fixed
                // user-facing message ending in the code, for example "(502)".
                if (code in 500..510 || isHtml) {
                    payload = "Terjadi Kesalahan Pada Server. ($code)"
                } else if (platformStr == "ios") {
                    try {
                        val encryptedHex = JsonProvider.parseResponse(payload).response
                        println("[ApiClient] error response encrypted: $encryptedHex")

                        val decrypted = decrypt(encryptedHex)
                        println("[ApiClient] error response decrypted: $decrypted")

                        payload = decrypted ?: payload
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }

                return Response.Error(code, payload)
            }

            if (isEncrypted && platformStr == "ios") {

                val encryptedHex =
                    JsonProvider.parseResponse(
                        payload
                    ).response

                val decrypted = decrypt(encryptedHex)

                val encrypt =
                    JsonProvider.json.decodeFromString<Encrypt<List<PaymentMethodBantuan>>>(decrypted!!)

                return Response.Success(
                    encrypt
                )

            } else {

                // The typed result is taken from the response itself rather than from the text
                // read earlier.
                val result: Encrypt<List<PaymentMethodBantuan>> =
                    response.body()

                return Response.Success(
                    result
                )
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Exceptions from sending, reading or decoding all end up here. A null message gets a
            // fixed fallback text before getFriendlyErrorMessage maps it, and -1 marks that no
            // HTTP status exists.
            val errorMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            return Response.Error(
                -1,
                errorMessage
            )
        }
    }

    /*
     * Sends one POST to the "middle" endpoint through the shared ApiClient and adds headers built from
     * the location coordinates and location-permission flag kept in its preferences. The reply's
     * status and raw text decide the result. A success that is not an HTML page becomes
     * Response.Success. A server-range status or an HTML page becomes a fixed server error. Any other
     * status becomes an error that carries the body, which is decrypted first on iOS. Any thrown
     * exception becomes an error with code -1.
     */
    /**
     * Sends the initialization request with location and permission headers, then decodes
     * the initialization reply or turns a failure into an error response.
     */
    suspend fun postInitialization(authorization: String?, post: PostEncrypt?): Response<Encrypt<Initialization>> {
        return try {
            val url = client.getFullRequestUrl("middle")

            // Coordinates are read from preferences twice, and a null result leads to the 0.0
            // header default below.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude

            val permissionLatLong = client.preference.getPermissionLatLong()

            val response: HttpResponse = client.client.post(url) {
                // A null post sends no body, but the request is still declared as JSON.
                if (post != null) setBody(post)

                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                authorization?.let { header("Authorization", "Bearer $it") }

                // Missing values fall back to defaults, so the X-Latitude, X-Longitude and
                // X-Permission-Latlong headers are always sent.
                latitude?.let {
                    header("X-Latitude", it)
                } ?: header("X-Latitude", 0.0)

                longitude?.let {
                    header("X-Longitude", it)
                } ?: header("X-Longitude", 0.0)

                permissionLatLong?.let {
                    header("X-Permission-Latlong", it)
                } ?: header("X-Permission-Latlong", false)
            }

            val status = response.status.value
            // The text is read before branching so that every branch can test it or reuse it as
            // the error message.
            val bodyText = response.bodyAsText()
            // An HTML page is detected by a leading doctype or html tag after whitespace, and it
            // is never decoded as JSON, whatever the status.
            val looksLikeHtml = bodyText.trimStart().let {
                it.startsWith("<!DOCTYPE", ignoreCase = true) || it.startsWith("<html", ignoreCase = true)
            }
            // Successful replies are always read through Ktor's body conversion.
            val decryptSuccessBody = false

            when {
                client.isSuccess(status) && !looksLikeHtml -> {
                    val data = if (decryptSuccessBody && platformStr == "ios") {
                        val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                        val parsed = JsonProvider.json.decodeFromString<Encrypt<Initialization>>(decrypted!!)
                        parsed
                    } else {
                        response.body<Encrypt<Initialization>>()
                    }
                    Response.Success(data)
                }

                // This branch only sees non-success statuses or HTML pages, so a 503 and a
                // success-status HTML page both get the fixed server message.
                status in 500..510 || looksLikeHtml -> {
                    Response.Error(
                        statusCode = status,
                        message = "Terjadi Kesalahan Pada Server. ($status)"
                    )
                }

                else -> {
                    // On iOS the error body is parsed as a JSON wrapper whose response field is
                    // decrypted, and a null decrypt result or any exception keeps the raw text.
                    val effectiveBodyText = if (platformStr == "ios") {
                        try {
                            val jsonBody = JsonProvider.parseResponse(bodyText)
                            val encryptedResponse = jsonBody.response
                            println("[ApiClient] error response encrypted: $encryptedResponse")
                            val decryptedPayload = decrypt(encryptedResponse)
                            println("[ApiClient] error response decrypted: $decryptedPayload")
                            decryptedPayload ?: bodyText
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            bodyText
                        }
                    } else {
                        bodyText
                    }
                    Response.Error(
                        statusCode = status,
                        message = effectiveBodyText
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Code -1 marks failures that have no HTTP status. The fallback text is used when the
            // exception has no message, and the message goes through getFriendlyErrorMessage
            // either way.
            Response.Error(
                statusCode = -1,
                message = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

    /*
     * Sends a profile request as a single POST through a shared ApiClient, which supplies the URL, the
     * HTTP engine, stored location preferences, the success check and friendly error wording. The
     * request carries optional bearer auth, three location headers and an optional body. The reply is
     * read as raw text first, so error statuses and HTML pages are caught before any typed decoding.
     * Failures are never thrown to the caller: they return Response.Error with the HTTP status, or -1
     * when an exception occurred.
     */
    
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
            val locLat = client.preference.getLocationCoordinates()?.latitude
            val locLng = client.preference.getLocationCoordinates()?.longitude
            val locPerm = client.preference.getPermissionLatLong()
            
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
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Posts an optional encrypted payload to the "middle" endpoint of the shared ApiClient and turns
     * the reply into a Response holding an Encrypt-wrapped vehicle list. The request carries a bearer
     * token when one is given, plus location headers read from client.preference, with fixed fallbacks
     * when those values are null. A status that client.isSuccess rejects, or a body that looks like
     * HTML, becomes Response.Error; on iOS the error body is first parsed and decrypted. Any thrown
     * exception becomes Response.Error with code -1 and a message from getFriendlyErrorMessage.
     */
    /**
     * Keeps no state of its own: every call reads the HTTP client, URL builder and location
     * preferences from the injected ApiClient.
     */
    suspend fun getVehicles(authorization: String?,post: PostEncrypt?): Response<Encrypt<List<Vehicle>>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            // Both coordinates are read once, before the request is built, so the headers reflect
            // the values at call time; a null coordinates object makes both null.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val positinString= client.preference.getPermissionLatLong()

            val response: HttpResponse = client.client.request {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                // Add Authorization header only if authorization is not null
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }

                // Missing coordinates are sent as 0.0 rather than left out, so the server always
                // receives both headers.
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

                // A missing permission value is sent as the boolean false instead of dropping the
                // header.
                if (positinString != null) {
                    header("X-Permission-Latlong", positinString)
                }else{
                    header("X-Permission-Latlong", false)
                }

                // With a null post the request goes out with no body.
                post?.let { setBody(it) }
            }

            val status = response.status.value
            // The body is read as text first so that the same text serves the HTML check and the
            // error message.
            val bodyText = response.bodyAsText()

            // An HTML body is treated as a server error
            val looksLikeHtml =
                bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || looksLikeHtml) {
                val errorBody = when {
                    // For example, status 503, or status 200 with a body starting "<html", both
                    // give the server-error text with the status appended, such as "(200)".
                    status in 500..510 || looksLikeHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    else -> {
                        if (platformStr == "ios") {
                            // If decryption returns null, or parsing or decryption throws, the raw
                            // body text is used as the error message instead.
                            try {
                                val parsedError = JsonProvider.parseResponse(bodyText)
                                println("[ApiClient] error response encrypted: ${parsedError.response}")
                                val decrypted = parsedError.response.decrypt()
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: bodyText
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                bodyText
                            }
                        } else {
                            bodyText
                        }
                    }
                }
                return Response.Error(status, errorBody)
            }

            // Decryption of a successful body is switched off
            val isSuccessNew = false
            if (isSuccessNew && platformStr == "ios") {
                val parsedResponse = JsonProvider.parseResponse(bodyText)
                val decryptedJson = parsedResponse.response.decrypt()!!
                val encrypt: Encrypt<List<Vehicle>> = JsonProvider.json.decodeFromString(
                    Encrypt.serializer(ListSerializer(Vehicle.serializer())),
                    decryptedJson
                )
                Response.Success(encrypt)
            } else {
                // Successful replies are deserialized straight from the response into the Encrypt
                // wrapper.
                val body: Encrypt<List<Vehicle>> = response.body()
                Response.Success(body)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network, reading and deserialization failures all end here; a null exception message
            // is replaced by a default connection-failure text, and -1 keeps these errors apart
            // from real HTTP statuses.
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyMessage)
        }
    }

    /*
     * Sends a POST to the "middle" endpoint through the shared ApiClient and turns the reply into a
     * Response of Encrypt<DueDate>. The request carries a bearer token, the stored coordinates and the
     * location-permission flag as headers. The reply is checked for a failing status or an HTML body
     * before any decoding. Exceptions anywhere become an error with code -1.
     */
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
            
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network and decoding failures both land here, and a null exception message is
            // replaced by the fallback text before mapping.
            val userFriendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, userFriendlyMessage)
        }
    }

    /*
     * Posts a vehicle-check request through a shared ApiClient and maps the HTTP reply into a
     * Response. The one suspend method reads the stored location and permission values from the
     * client's preference store. It sends them as headers together with an optional bearer token. A
     * non-success status or an HTML body becomes Response.Error, and anything else is decoded into
     * Encrypt<CheckVehicle>. Any Exception thrown along the way is caught and returned as an error
     * with status -1, so callers handle failures through the result rather than a try block.
     */
    // Builds the vehicle-id request with the current location and permission,
    // sends it, and turns the reply into a success or an error response.
    suspend fun vehicleId(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<CheckVehicle>> {
        return try {
            // The short path segment is turned into a full URL by the client, so the base address
            // is configured in ApiClient rather than here.
            val api = "middle".let { client.getFullRequestUrl(it) }

            // Missing coordinates fall back to 0.0 and a missing permission flag to false, so all
            // three location headers are always sent, even before any location is stored.
            val latitude = client.preference.getLocationCoordinates()?.latitude ?: 0.0
            val longitude = client.preference.getLocationCoordinates()?.longitude ?: 0.0
            val isLatLong = client.preference.getPermissionLatLong() ?: false

            val response = client.client.post(api) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // The Authorization header is added only when a token is passed; with a null token
                // the request goes out without one.
                authorization?.let { header(HttpHeaders.Authorization, "Bearer $it") }

                header("X-Latitude", latitude)
                header("X-Longitude", longitude)
                header("X-Permission-Latlong", isLatLong)

                // A null post sends the request with no body at all.
                post?.let { setBody(it) }

            }

            val status = response.status.value
            var bodyText = response.bodyAsText()
            // An HTML page can arrive even with a success status. Checking the first tag after
            // trimming leading whitespace routes such pages to the error branch instead of letting
            // JSON decoding fail.
            val isHtml = bodyText.trimStart()
                .startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart()
                        .startsWith("<html", ignoreCase = true)

            when {
                !client.isSuccess(status) || isHtml -> {
                    // Statuses 500 through 510, and any HTML body, are replaced by a fixed server
                    // message with the status appended, so a 503 reply yields text ending in
                    // "(503)".
                    if (status in 500 until 511 || isHtml) {
                        bodyText = "Terjadi Kesalahan Pada Server. ($status)"

                    } else if (platformStr == "ios") {
                        // On iOS, other error bodies are parsed and decrypted. If parsing or
                        // decryption throws, or decryption returns null, the raw body text is kept
                        // as the message.
                        try {
                            val jsonObject =
                                JsonProvider.parseResponse(bodyText).response
                            println("[ApiClient] error response encrypted: $jsonObject")
                            val decstr = jsonObject.decrypt()
                            println("[ApiClient] error response decrypted: $decstr")
                            decstr?.let { bodyText = it }
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                        }
                    }
                    Response.Error(
                        status,
                        bodyText
                    )
                }

                else -> {
                    // Decrypting a successful body is switched off in this build.
                    val decryptSuccessBody = false
                    // Because the flag is false, this always takes the false arm on every
                    // platform.
                    when (decryptSuccessBody && "ios" == platformStr) {
                        true -> Response.Success(
                            JsonProvider.parseResponse(bodyText)
                                .response.let { jsonObject ->
                                    val decryptedstr =
                                        jsonObject.decrypt()
                                    val decryptedjsonobj =
                                        JsonProvider.json.decodeFromString<Encrypt<CheckVehicle>>(
                                            decryptedstr!!
                                        )
                                    decryptedjsonobj
                                }
                        )

                        // The reply is decoded straight into Encrypt<CheckVehicle> by Ktor's
                        // body() without any decryption step.
                        false -> Response.Success(
                            response.body<Encrypt<CheckVehicle>>()
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message is replaced by a fixed fallback before being passed to
            // getFriendlyErrorMessage. The -1 status keeps these failures apart from any real HTTP
            // code.
            val friendlyMessage = client.getFriendlyErrorMessage(
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(
                -1,
                friendlyMessage
            )
        }
    }

    /*
     * Sends a submission login request through a shared ApiClient and turns the HTTP outcome into a
     * Response. The request carries JSON, a user agent built from the app name and version, an
     * optional bearer token and location headers taken from the client's preferences. Non-success
     * statuses and HTML bodies become Response.Error with a message, successful bodies are decoded
     * into Encrypt<SubmissionLogin>, and any thrown exception becomes Response.Error with status -1.
     */
    /**
     * Keeps no state of its own: URL building, preferences, status checks and error wording all come
     * from the injected ApiClient.
     */
    // Posts the encrypted submission login to the "middle" endpoint and maps the reply
    // to a success, a server error, or a connection error.
    suspend fun submissionLogin(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<SubmissionLogin>> {
        try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()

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
        } catch (e: CancellationException) {
            throw e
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

    /*
     * Sends one add-vehicle request through the shared ApiClient and turns the reply into a Response
     * value. addVehicle reads the stored location coordinates and the location-permission flag from
     * the client's preferences. It sends them as headers, along with an optional bearer token and JSON
     * body, then reads the whole reply body as text. A failing status or an HTML body becomes
     * Response.Error, and on iOS the message may be replaced by a server-error text or by a decrypted
     * error payload. Otherwise the body is deserialized as Encrypt<Vehicle>, and any thrown exception
     * becomes an error with code -1.
     */
    /**
     * Never throws: every path returns Response.Success or Response.Error. A null authorization or
     * post just leaves out that header or the body.
     */
    suspend fun addVehicle(authorization: String?, post: PostEncrypt?): Response<Encrypt<Vehicle>> {
        try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()

            val httpClient = client.client
            val response = httpClient.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let { header("Authorization", "Bearer $it") }
                // kirim lat long
                if(latitude!=null){
                    // Missing values are sent as 0.0 and false, so the server always receives all
                    // three location headers.
                    header("X-Latitude", latitude)
                }else{
                    header("X-Latitude", 0.0)
                }
                if(longitude!=null){
                    header("X-Longitude", longitude)
                }else{
                    header("X-Longitude", 0.0)
                }
                if(permissionLatLong!=null){
                    header("X-Permission-Latlong", permissionLatLong)
                }else{
                    header("X-Permission-Latlong", false)
                }
                post?.let { setBody(it) }

            }

            val statusCode = response.status.value
            // Reading the text first lets the status and HTML checks look at the raw reply before
            // the typed decode below.
            val bodyText = response.bodyAsText()
            // An HTML page instead of JSON means the server side failed
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(statusCode) || isHtml) {
                var message = bodyText
                // until 511 covers 500 to 510, so a 503 shows the generic server text with "(503)"
                // appended. A 511 or any 4xx status keeps the raw body, or its decrypted form on
                // iOS.
                if (statusCode in 500 until 511 || isHtml) {
                    message = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (getPlatformStr() == "ios") {
                    // If parsing or decryption throws, or decrypt returns null, message stays the
                    // raw body text.
                    try {
                        val encrypted = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            message = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(statusCode, message)
            }

            // This request reads the reply as plain JSON, so the manual iOS decryption is off
            val isEncrypted = false
            val result: Encrypt<Vehicle> = if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                JsonProvider.json.decodeFromString<Encrypt<Vehicle>>(decrypted!!)
            } else {
                response.body<Encrypt<Vehicle>>()
            }
            return Response.Success(result)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Connection failures and deserialization errors end up here. Code -1 keeps these
            // apart from real HTTP status codes.
            val userMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            return Response.Error(statusCode = -1, message = userMessage)
        }

    }

    /*
     * Sends an OTP validation request as an HTTP POST through the shared ApiClient and turns the reply
     * into a Response. Request headers come from the client's stored preferences (location coordinates
     * and location permission) and from the optional bearer token. The raw reply text is read first so
     * that non-success statuses and HTML pages become Response.Error before the success body is
     * deserialized. Any exception thrown along the way also ends as Response.Error, with status -1.
     */
    /**
     * Sends the OTP validation request, reads the response, and turns it into
     * a success or error result.
     */
    suspend fun submissionValidateOTP(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<DataValidate>> {
        return try {
            val api = "middle"
            // The endpoint is the "middle" path, resolved to a full URL by the client.
            val url = client.getFullRequestUrl(api)

            val latitude: Double? = client.preference.getLocationCoordinates()?.latitude
            val longitude: Double? = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)

                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                authorization?.let {
                    header("Authorization", "Bearer $it")
                }

                // The three location headers are always sent: missing coordinates become 0.0 and a
                // missing permission becomes false.
                if (latitude != null) header("X-Latitude", latitude) else header("X-Latitude", 0.0)
                if (longitude != null) header("X-Longitude", longitude) else header("X-Longitude", 0.0)
                if (permission != null) header("X-Permission-Latlong", permission) else header("X-Permission-Latlong", false)

                // When post is null, the request goes out with no body.
                post?.let { setBody(it) }
            }

            // The success body is read as plain JSON; decrypting it is switched off here.
            val decryptResponse = false

            val status = response.status.value
            val rawBody = response.bodyAsText()
            // The check ignores leading whitespace and letter case, so a 200 reply whose body is "
            // <HTML>…" still counts as an error.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", true) ||
                    rawBody.trimStart().startsWith("<html", true)

            if (!client.isSuccess(status) || isHtml) {
                // Branch order matters: a 502 reply goes to the 5xx message even if its body is
                // HTML, and a 404 HTML page gets the same server message through the second
                // branch.
                val errorMsg = when {
                    status in 500..510 -> "Terjadi Kesalahan Pada Server. ($status)"
                    isHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    // On iOS, the error body is parsed and its response field is decrypted; if
                    // decrypt returns null or anything throws, the raw text is returned instead.
                    platformStr == "ios" -> {
                        try {
                            val parsed = JsonProvider.parseResponse(rawBody)
                            val encrypted = parsed.response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: rawBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawBody
                        }
                    }
                    else -> rawBody
                }

                return Response.Error(status, errorMsg)
            }

            val result: Encrypt<DataValidate> = if (decryptResponse && platformStr == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                JsonProvider.json.decodeFromString<Encrypt<DataValidate>>(decrypted!!)
            } else {
                // With decryptResponse false, this branch always runs, and Ktor deserializes the
                // body into Encrypt<DataValidate>.
                response.body<Encrypt<DataValidate>>()
            }
            Response.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Status -1 marks a failure with no HTTP status; the fallback text is used only when
            // the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends one POST to the "middle" endpoint, with an optional bearer token, location headers and an
     * optional body, and turns the result into a Response of an encrypted transaction list. The shared
     * ApiClient supplies the URL, the preferences that hold the location, the success check for the
     * status and the mapping of exceptions to readable messages. A failed status or an HTML body
     * becomes Response.Error with a message chosen by status and platform. Otherwise the body is read
     * as Encrypt<List<Transaction>>. Any exception thrown along the way becomes Response.Error with
     * status -1.
     */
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
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val isPermissionLatLong = client.preference.getPermissionLatLong()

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
                    message = errorMessage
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
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            
            // A null exception message is replaced with a fixed Indonesian connection-failure text
            // before the friendly mapping runs.
            val userFriendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(
                statusCode = -1,
                message = userFriendlyMessage
            )
        }
    }

    /*
     * Sends an encrypted transaction-detail request to the "middle" endpoint and turns every outcome
     * into a Response value instead of throwing. The single suspend method reads the stored
     * coordinates and location permission from the client's preferences and sends them as headers,
     * together with the user agent and an optional bearer token. It reads the body as text once, then
     * uses that text to tell success from error. Non-success statuses and HTML bodies become
     * Response.Error with a message, and any exception becomes Response.Error with status -1.
     */
    /**
     * Raw HTTP implementation untuk Signal ID API.
     */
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
            
            
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception is mapped to status -1, including a network failure or a parse or
            // decode error in the success branch. A null message gets a default text before the
            // client turns it into a friendly message.
            val rawError = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val friendlyError = client.getFriendlyErrorMessage(rawError)
            Response.Error(-1, friendlyError)
        }
    }

    /*
     * Sends a POST with location and permission headers to the "middle" endpoint and turns the reply
     * into a Response of Encrypt<ImageETBPKP>. The ApiClient supplies the URL, the stored preferences,
     * the success check and the error wording. The body is read as text first so that HTML pages and
     * error replies can be caught before a success body is deserialized. Any thrown exception becomes
     * an error with code -1.
     */
    /**
     * Fetches the ETBPKP image, builds the HTTP call, and maps the reply
     * (or any failure) into a Response.
     */
    suspend fun getImageETBPKP(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<ImageETBPKP>> {
        return try {
            val path = "middle"
            val endpoint = client.getFullRequestUrl(path)

            // Ambil Lat Long yang sudah disimpan
            val latitude: Double? = client.preference.getLocationCoordinates()?.latitude
            val longitude: Double? = client.preference.getLocationCoordinates()?.longitude
            var permissionLatLong: Boolean? = client.preference.getPermissionLatLong()

            val httpResponse = client.client.post {
                url(endpoint)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // The Authorization header is sent only when a token is given, as "Bearer
                // <token>".
                authorization?.let {
                    header("Authorization", "Bearer $authorization")
                }
                // The location and permission headers are always sent: a missing latitude or
                // longitude is sent as 0.0, and a missing permission flag as false.
                if (latitude != null) {
                    header("X-Latitude", latitude)
                } else {
                    header("X-Latitude", 0.0)
                }
                if (longitude  != null) {
                    header("X-Longitude", longitude)
                } else {
                    header("X-Longitude", 0.0)
                }
                if (permissionLatLong  != null) {
                    header("X-Permission-Latlong", permissionLatLong)
                } else {
                    header("X-Permission-Latlong", false)
                }
                post?.let { setBody(it) }
            }

            val statusCode = httpResponse.status.value
            val responseBodyAsText = httpResponse.bodyAsText()

            var responseBody = responseBodyAsText
            // Leading whitespace is ignored, and case does not matter, so a reply starting with
            // "<html" or "<!DOCTYPE" counts as HTML even when the status is 2xx.
            var isHtml = responseBodyAsText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || responseBodyAsText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // Both a 5xx status and any HTML reply get the same server message with the status
                // code. For example, a 502 gives "(502)", and an HTML page with status 200 gives
                // "(200)".
                if (statusCode in 500..510 || isHtml) {
                    responseBody = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (platformStr == "ios") {
                    // decrypt jika ada encrypted data Jadi JSON
                    try {
                        val base64Response = JsonProvider.parseResponse(responseBody).response
                        println("[ApiClient] error response encrypted: $base64Response")
                        val decrypted = decrypt(base64Response)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            responseBody = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                // This return leaves the function at once with the error, so the success path
                // below runs only for non-HTML replies that ApiClient counts as successful.
                return Response.Error(statusCode, responseBody)
            }

            val isEnableEncryption = false
            val isCompretion = false
            if (isEnableEncryption && platformStr == "ios") {
                val base64Response = JsonProvider.parseResponse(responseBody).response
                val decryptData = decrypt(base64Response)
                val dto = JsonProvider.json.decodeFromString(Encrypt.serializer(ImageETBPKP.serializer()), decryptData!!)
                Response.Success(dto)
            } else {
                Response.Success(httpResponse.body<Encrypt<ImageETBPKP>>())
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures before the return above, such as network or parsing errors, end up here.
            // When the exception has no message, a generic connection text is passed to
            // getFriendlyErrorMessage instead.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends one POST request for the ETBPKP list and turns every outcome into a Response value instead
     * of throwing. getETBPKP builds the request from the ApiClient's full URL and the location data
     * held in its preferences. It reads the raw reply text first, so that non-success statuses and
     * HTML pages become Response.Error with a readable message. Only after that check does it
     * deserialize the typed body. Any exception along the way is caught and mapped to Response.Error
     * with status -1 through the client's friendly-message helper.
     */
    // The request that fetches the ETBPKP list, sending the location and permission
    // headers, then reading and decoding the reply.
    /**
     * A null authorization leaves out the Authorization header, and a null post sends the request
     * with no body.
     */
    suspend fun getETBPKP(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<ETBPKP>>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            // Location and permission are read once, before the request is built. When
            // locationCoordinates is null, both latitude and longitude become null here.
            val permissionLatLong = client.preference.getPermissionLatLong()

            val response : HttpResponse = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                authorization?.let {
                    header("Authorization", "Bearer $it")
                }

                // These three headers are always sent. A missing location goes out as 0.0 and 0.0
                // with permission false, the same header values as real coordinates at 0.0, 0.0.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)

                post?.let { setBody(it) }
            }
            val status = response.status.value
            // The body is read as text before the status is judged, so an HTML page returned with
            // a success status can still be treated as an error.
            val rawBody = response.bodyAsText()

            // Cek apakah respons adalah HTML
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawBody.trimStart().startsWith("<html", ignoreCase = true)

            // finalMessage is null only when isSuccess accepts the status and the body is not
            // HTML. For example, a 503 gives "Terjadi Kesalahan Pada Server. (503)", while a 404
            // on a non-iOS platform passes the raw body on as the message.
            val finalMessage = if (!client.isSuccess(status) || isHtml) {
                // Pesan error
                val errorMessage = when {
                    // Jika status code 50x ATAU responsenya berupa HTML, kita anggap terjadi gangguan server
                    status in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. (${status})"

                    // Kondisi lain: di iOS coba decrypt pesan error, selain itu pakai body apa adanya
                    else -> {
                        // On iOS, the error body is parsed as a wrapper and its response field is
                        // decrypted. If decrypt returns null or any step throws, the raw text is
                        // used instead, so an error message is always produced.
                        if (getPlatformStr() == "ios") {
                            try {
                                val errorWrapper = JsonProvider.parseResponse(rawBody).response
                                println("[ApiClient] error response encrypted: $errorWrapper") // Debugging
                                val decryptedError = decrypt(errorWrapper)
                                println("[ApiClient] error response decrypted: $decryptedError") // Debugging
                                decryptedError ?: rawBody
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}") // Debugging
                                rawBody
                            }
                        } else {
                            rawBody
                        }
                    }
                }
                errorMessage
            } else null

            if (finalMessage != null) {
                return Response.Error(status, finalMessage)
            }

            // Dekripsi respons sukses saat ini dimatikan
            val decryptSuccessResponse = false
            if (decryptSuccessResponse && getPlatformStr() == "ios") {
                val encryptedResponse = JsonProvider.parseResponse(rawBody).response
                val decrypted = decrypt(encryptedResponse)

                // Parse JSON string hasil decrypt "{...}" jadi object
                val result = JsonProvider.json.decodeFromString<Encrypt<List<ETBPKP>>>(decrypted!!)
                return Response.Success(result)
            }

            // Because the flag above is false, the decrypt branch is skipped and successful
            // replies are always deserialized from the response into Encrypt<List<ETBPKP>>.
            val success: Encrypt<List<ETBPKP>> = response.body()
            Response.Success(success)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Gunakan fungsi friendly error dari ApiClient
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            // Failures in building the URL, sending, reading or decoding all end here with status
            // -1. An exception without a message passes the fallback text to
            // getFriendlyErrorMessage.
            Response.Error(-1, friendlyMessage)
        }
    }

    /*
     * Posts an optional encrypted request body to an endpoint built by the shared ApiClient, attaching
     * auth, user-agent and location headers taken from the client's stored preferences, then sorts the
     * reply into Response.Success or Response.Error. Preference values are read fresh on every call,
     * so they reflect the latest stored location and permission. Failed statuses and HTML pages become
     * errors carrying the HTTP status. Any thrown exception, whether from the request or from
     * deserialization, becomes an error with code -1.
     */
    // Fetches the ETBPKP detail: sends the post body with location headers and
    // turns the reply into a success or an error response.
    /**
     * A null authorization sends no Authorization header, and a null post sends the request with
     * no body.
     */
    suspend fun getDetailETBPKP(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<ETBPKP>> {
        try {
            val bodyFaskes = "middle"
            val url = client.getFullRequestUrl(bodyFaskes)
            // Safe calls keep latitude and longitude null when no coordinates are stored, and the
            // header defaults below then apply.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val hasPermission = client.preference.getPermissionLatLong()
            val response = client.client.request {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header("Authorization", "Bearer $it") }

                // Tambahkan header lokasi ke request Ktor
                latitude?.let { lat -> header("X-Latitude", lat) } ?: header("X-Latitude", 0.0)
                longitude?.let { lng -> header("X-Longitude", lng) } ?: header("X-Longitude", 0.0)
                // Each location header is always sent: a null value falls back to 0.0 for
                // coordinates and false for the permission flag.
                hasPermission?.let { v -> header("X-Permission-Latlong", v) } ?: header("X-Permission-Latlong", false)
                post?.let { setBody(it) }
            }
            val status = response.status.value
            // The body is read as text first so it can be checked for HTML and reused as an error
            // message.
            val rawText = response.bodyAsText()
            // A reply whose text starts with "<!DOCTYPE" or "<html" after leading whitespace
            // counts as a failure even when the status passed isSuccess.
            val isHtml = rawText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawText.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(status) || isHtml) {
                val message = when {
                    // The range 500..510 is inclusive, so 502 gives the server message with
                    // "(502)", while 404 or 511 falls through to the body-based message.
                    status in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    else -> {
                        // Only on iOS is the error body parsed for its response field and
                        // decrypted, with the raw text kept when decryption yields null; other
                        // platforms show the raw body.
                        if (platformStr == "ios") {
                            try {
                                val obj = JsonProvider.parseResponse(rawText)
                                val encryptedResponse: String? = obj.response
                                println("[ApiClient] error response encrypted: $encryptedResponse")
                                val decrypted = decrypt(encryptedResponse)
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: rawText
                            } catch (e: Exception) {
                                // Fall back to the raw text when the error body can't be decrypted
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                rawText
                            }
                        } else rawText
                    }
                }
                return Response.Error(status, message)
            }

            // Decrypting the success body on iOS is switched off
            val decryptBody = false
            val body: Encrypt<ETBPKP> = if (decryptBody && platformStr == "ios") {
                val parsed = JsonProvider.parseResponse(rawText)
                val decryptedResponse = decrypt(parsed.response)
                val json = JsonProvider.json
                json.decodeFromString(
                    Encrypt.serializer(ETBPKP.serializer()),
                    decryptedResponse!!
                )
            } else {
                // The generic type is inferred from the declared Encrypt<ETBPKP>.
                response.body()
            }
            return Response.Success(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Code -1 marks failures that have no HTTP status, and a fixed fallback text is used
            // when the exception has no message.
            return Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

    /*
     * Sends one JSON POST through a shared ApiClient and turns every outcome into a Response value
     * instead of letting exceptions escape. The request carries app identity, an optional bearer token
     * and stored location data as headers. The reply is read once as text and checked for status and
     * HTML. It then becomes either an error message, decrypted on iOS where possible, or the typed
     * success payload.
     */
    /**
     * Holds no state of its own: the HTTP client, URL resolution, preferences and success rule all
     * come from the injected ApiClient.
     */
    /**
     * A null authorization leaves out the Authorization header, and a null post sends no body;
     * neither is rejected beforehand.
     */
    suspend fun getEPengesahan(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<EPengesahan>>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            // Decryption of the success body is switched off
            val isEncrypted = false
            val response = client.client.post {
                url(fullUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(
                    HttpHeaders.UserAgent,
                    "${getAppName()}/${getAppVersion()}"
                )
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }

                // Missing coordinates fall back to 0.0 and a missing permission to false, so all
                // three location headers are always sent.
                header(
                    "X-Latitude",
                    (client.preference.getLocationCoordinates()?.latitude ?: 0.0)
                )
                header(
                    "X-Longitude",
                    (client.preference.getLocationCoordinates()?.longitude ?: 0.0)
                )
                header(
                    "X-Permission-Latlong",
                    (client.preference.getPermissionLatLong() ?: false)
                )
                post?.let { postData ->
                    setBody(
                        body = postData
                    )
                }
            }
            val statusCode = response.status
            // The body is read as text first so it can be checked for HTML and reused as the error
            // message.
            val bodyText = response.bodyAsText()
            // An HTML page in place of JSON is treated as a server error
            val isHtml = bodyText
                .trimStart()
                .startsWith(
                    prefix = "<!DOCTYPE",
                    ignoreCase = true
                ) ||
                bodyText
                    .trimStart()
                    .startsWith(
                        prefix = "<html",
                        ignoreCase = true
                    )
            if (!client.isSuccess(statusCode.value) || isHtml) {
                // For example, status 503 or any HTML page gives the fixed server message with the
                // code, while 404 or 511 falls through to the platform branches.
                val errorMessage = if (statusCode.value in 500..<511 || isHtml) {
                    "Terjadi Kesalahan Pada Server. (${statusCode.value})"
                } else if (getPlatformStr() == "ios") {
                    // On iOS the error body is parsed as a wrapper whose response field is
                    // decrypted; a null result or any exception falls back to the raw text.
                    try {
                        val raw = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $raw")
                        val decrypted = decrypt(raw)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: bodyText
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        bodyText
                    }
                } else {
                    bodyText
                }
                Response.Error(
                    statusCode = statusCode.value,
                    message = errorMessage
                )
            } else {
                // With isEncrypted false this condition is never true, so every platform takes the
                // body() branch.
                val body: Encrypt<List<EPengesahan>> = if (isEncrypted && getPlatformStr() == "ios") {
                    val raw = JsonProvider.parseResponse(bodyText).response
                    val decrypted = decrypt(raw)
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(ListSerializer(EPengesahan.serializer())),
                        decrypted!!,
                    )
                } else {
                    response.body()
                }
                Response.Success(body)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network, header and deserialization failures all end here with status -1, and a
            // fixed fallback text is used when the exception carries no message.
            Response.Error(
                statusCode = -1,
                message = client.getFriendlyErrorMessage(
                    e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
                )
            )
        }
    }

    /*
     * Sends one authenticated POST to the client's "middle" endpoint and turns every outcome into a
     * Response instead of throwing. ApiClient supplies the HTTP client, the URL builder, the status
     * check, the friendly error text and the preference store that holds the location headers. Error
     * statuses and HTML bodies become Response.Error with a message chosen by status and platform.
     * Successful bodies are decoded into Encrypt<CheckRanmor>.
     */
    /**
     * A null authorization leaves out the Authorization header, and a null post sends the request
     * with no body.
     */
    suspend fun checkRanmor(authorization: String?, post: PostEncrypt?): Response<Encrypt<CheckRanmor>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let {
                    header(HttpHeaders.Authorization, "Bearer $it")
                }
                // Missing coordinates or a missing permission flag are sent as 0.0 and false, so
                // all three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                post?.let { setBody(it) }
            }
            val status = response.status.value
            val body = response.bodyAsText()
            // An HTML page instead of JSON means the server itself failed
            val isHtml = body.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                body.trimStart().startsWith("<html", ignoreCase = true)
            // The HTML check also applies to success statuses, so a 200 that returns an HTML page
            // still becomes an error.
            if (!client.isSuccess(status) || isHtml) {
                var message = body
                // The range stops before 511, so 500–510 get the fixed server text (503 gives
                // "(503)"), while 511 and 4xx statuses keep the raw body.
                if (status in 500 until 511 || isHtml) {
                    message = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    // If decryption fails or returns null, the message stays as the raw body.
                    try {
                        val encrypted = JsonProvider.parseResponse(body).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            message = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(status, message)
            }
            val decryptResponse = false
            val data: Encrypt<CheckRanmor> = if (decryptResponse && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(body).response)
                JsonProvider.json.decodeFromString<Encrypt<CheckRanmor>>(decrypted!!)
            } else {
                response.body()
            }
            Response.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

    /*
     * Sends a POST request for EKD data and turns every outcome into a Response, so the caller never
     * sees an exception. SignalClientApi relies on the ApiClient for the full URL, the stored location
     * and permission preferences, the success check and friendly error text. Statuses that are not a
     * success and HTML bodies become errors with a message chosen by status, while other error bodies
     * are decrypted on iOS and otherwise passed on as raw text.
     */
    /**
     * A null authorization sends no Authorization header, and a null post sends the request with
     * no body.
     */
    suspend fun getEKD(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<EKD>>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val isEncrypted = false

            // Preferences are read once before the request is built, so one call uses one
            // consistent set of values.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()

            val response: HttpResponse = client.client.request(url) {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                header(
                    HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}"
                )

                authorization?.let {
                    header(HttpHeaders.Authorization, "Bearer $it")
                }
                // A missing location sends 0.0 for both coordinates and a missing permission sends
                // false, so all three headers are always present.
                val latValue = latitude ?: 0.0
                val lngValue = longitude ?: 0.0
                header("X-Latitude", latValue)
                header("X-Longitude", lngValue)
                header("X-Permission-Latlong", permission ?: false)
                post?.let {
                    setBody(it)
                }
            }

            // The body is read as text once so it can be checked for HTML and reused as the error
            // message.
            val status = response.status.value
            val rawBody = response.bodyAsText()
            val trimmedBody = rawBody.trimStart()
            // An HTML page instead of JSON means the server itself failed
            val isHtmlResponse = trimmedBody.startsWith("<!DOCTYPE", ignoreCase = true) ||
                trimmedBody.startsWith("<html", ignoreCase = true)

            // The HTML check runs even on a success status, so a 200 that returns an HTML page
            // still yields an error.
            if (!client.isSuccess(status) || isHtmlResponse) {
                @Suppress("MagicNumber")
                val finalBody = if (status in 500..510) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else if (isHtmlResponse) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    // Only on iOS is the error body parsed as a wrapper and its response field
                    // decrypted; if parsing or decryption throws, or decrypt gives null, the raw
                    // body text is used instead.
                    val decrypted = if (getPlatformStr() == "ios") {
                        try {
                            val encrypted = JsonProvider.parseResponse(rawBody).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            decrypt(encrypted).also {
                                println("[ApiClient] error response decrypted: $it")
                            }
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            null
                        }
                    } else {
                        null
                    }
                    decrypted ?: rawBody
                }
                Response.Error(status, finalBody)
            } else {
                val data = if (isEncrypted && getPlatformStr() == "ios") {
                    val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(ListSerializer(EKD.serializer())),
                        decrypted!!
                    )
                } else {
                    response.body<Encrypt<List<EKD>>>()
                }
                Response.Success(data)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network, parsing and deserialization failures all map to status -1, with a default
            // message when the exception has none.
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyMessage)
        }
    }

    /*
     * Sends an authorized JSON POST to the "middle" endpoint, carrying the saved device coordinates
     * and location-permission flag as headers. The reply body is read once as text, checked for an
     * HTML page, and then turned into a Response. A success status with a non-HTML body becomes
     * Response.Success. Any other reply becomes Response.Error with a message, and any thrown
     * exception becomes Response.Error with code -1.
     */
    // Posts to the "middle" endpoint with location and permission headers and maps the reply
    // to a success or error response.
    suspend fun getImagePengesahan(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<ImageEpengesahan>> = try {
        // Decrypting the successful reply is switched off for this request.
        val encrypted = false
        val url = client.getFullRequestUrl("middle")

        val latitude = client.preference.getLocationCoordinates()?.latitude
        val longitude = client.preference.getLocationCoordinates()?.longitude
        val permission = client.preference.getPermissionLatLong()

        val httpResponse = client.client.post {
            url(url)
            contentType(ContentType.Application.Json)
            header(HttpHeaders.ContentType, "application/json")
            header(HttpHeaders.UserAgent, "${appName}/$appVersion")
            // The Bearer header is added only when a token is given; a null token sends the
            // request without Authorization.
            authorization?.let { header("Authorization", "Bearer $it") }
            // A missing coordinate still sends the header, with value 0.0, so the server always
            // receives both X-Latitude and X-Longitude.
            latitude?.let { header("X-Latitude", it) }
                ?: header("X-Latitude", 0.0)
            longitude?.let { header("X-Longitude", it) }
                ?: header("X-Longitude", 0.0)
            // With no stored permission value, the header is sent as false.
            permission?.let { header("X-Permission-Latlong", it) }
                ?: header("X-Permission-Latlong", false)
            // A null post sends a request with no body.
            post?.let { body -> setBody(body) }
        }

        val status = httpResponse.status.value
        // The text body is kept so it can be checked for HTML and reused as the error message or
        // decryption input.
        val rawBody = httpResponse.bodyAsText()
        // Leading whitespace is trimmed so an HTML page beginning with a newline is still
        // recognized.
        val bodyTrimmed = rawBody.trimStart()
        // An HTML page instead of JSON means the server failed before reaching the API.
        val isHtmlResponse = bodyTrimmed.startsWith("<!DOCTYPE", ignoreCase = true)
                || bodyTrimmed.startsWith("<html", ignoreCase = true)

        // A 200 reply carrying an HTML page falls through to the error branch and reports a server
        // error.
        if (client.isSuccess(status) && !isHtmlResponse) {
            if (encrypted && platformStr == "ios") {
                val decrypted = decrypt(
                    JsonProvider.parseResponse(rawBody).response
                )
                Response.Success(
                    JsonProvider.json.decodeFromString<Encrypt<ImageEpengesahan>>(decrypted!!)
                )
            } else {
                Response.Success(httpResponse.body<Encrypt<ImageEpengesahan>>())
            }
        } else {
            // HTML or status 500 to 510 gives a generic server message; for example, 503 yields
            // "(503)" in the text, while 4xx and 511 use the body instead.
            val errorMessage = if (isHtmlResponse || status in 500..510) {
                "Terjadi Kesalahan Pada Server. ($status)"
            } else {
                // On iOS the error body's response field is decrypted; a null result or any
                // exception falls back to the raw body.
                if (platformStr == "ios") {
                    try {
                        val errResponse = JsonProvider.parseResponse(rawBody).response
                        println("[ApiClient] error response encrypted: $errResponse")
                        val errDecrypted = decrypt(errResponse)
                        println("[ApiClient] error response decrypted: $errDecrypted")
                        errDecrypted ?: rawBody
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawBody
                    }
                } else rawBody
            }
            Response.Error(status, errorMessage)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A missing exception message is replaced by a default text before getFriendlyErrorMessage
        // converts it.
        Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
    }

    /*
     * Fetches the news list by POSTing an optional encrypted payload to the "middle" endpoint and
     * wraps the outcome in a Response. Stored coordinates and the location-permission flag are read
     * from the shared ApiClient preferences and sent as headers. The body is read as text first so
     * failures and HTML pages can be turned into messages. Success bodies are deserialized into
     * Encrypt<List<News>>, and any exception becomes an error with status -1.
     */
    /**
     * Keeps no state of its own; every call goes through the shared ApiClient for the HTTP client, the
     * preferences and URL building.
     */
    // ── News ──
    suspend fun getAllNews(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<News>>> {

        return try {
            val url = client.getFullRequestUrl("middle")

            // getLocationCoordinates is called separately for latitude and longitude, so the two
            // values come from two reads.
            val lat: Double? = client.preference.getLocationCoordinates()?.latitude
            val long: Double? = client.preference.getLocationCoordinates()?.longitude
            val isPermitLatLong: Boolean? = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing values are sent as 0.0 or false, so all three location headers are
                // always present; with no stored coordinates the request carries X-Latitude 0.0
                // and X-Longitude 0.0.
                lat?.let { header("X-Latitude", it)  } ?: header("X-Latitude", 0.0)
                long?.let { header("X-Longitude", it) } ?: header("X-Longitude", 0.0)
                isPermitLatLong?.let { header("X-Permission-Latlong", it) } ?: header("X-Permission-Latlong", false)
                // When post is null no body is set and the POST goes out empty.
                post?.let { setBody(it) }
            }

            val status = response.status.value
            val bodyText = response.bodyAsText()

            // detect HTML
            val looksLikeHtml = bodyText.trimStart().let { it.startsWith("<!DOCTYPE", true) || it.startsWith("<html", true) }

            // An HTML page counts as a failure even under a success status, so a 200 that carries
            // an HTML page still returns Error(200, message).
            if (!client.isSuccess(status) || looksLikeHtml) {
                // map server errors and HTML pages to a friendly message
                val friendly = when {
                    // Statuses 500 through 510 get the fixed server message with the code
                    // appended; other failures fall through to the HTML check and then to the body
                    // text.
                    status in 500..510 -> "Terjadi Kesalahan Pada Server. ($status)"
                    looksLikeHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    else -> {
                        // If iOS and server returned encrypted JSON containing error info, try decrypt for display
                        if (getPlatformStr() == "ios") {
                            // On iOS only, the error body is parsed as a JSON envelope and its
                            // response field is decrypted; a null result or any exception falls
                            // back to the raw body text.
                            try {
                                val parsedErr = JsonProvider.parseResponse(bodyText)
                                val encErr = parsedErr.response
                                println("[ApiClient] error response encrypted: $encErr")
                                val decrypted = decrypt(encErr)
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: bodyText
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                bodyText
                            }
                        } else bodyText
                    }
                }
                return Response.Error(status, friendly)
            }

            // Decrypting the success body is switched off; the flag is always false.
            val isEncrypted = false
            if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                val parsed = JsonProvider.json.decodeFromString(Encrypt.serializer(ListSerializer(News.serializer())), decrypted!!)
                return Response.Success(parsed)
            } else {
                // A body that does not match Encrypt<List<News>> throws here and is turned into
                // status -1 by the catch below.
                val result = response.body<Encrypt<List<News>>>()
                return Response.Success(result)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Status -1 marks failures that have no HTTP status, such as connection errors or
            // deserialization errors; the fallback text is used when the exception has no message.
            val friendly = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            return Response.Error(-1, friendly)
        }

    }

    /*
     * Posts a request through the shared ApiClient to the "middle" endpoint and turns the HTTP reply
     * into a Response value. The location coordinates and the permission flag are read from the
     * client's preferences and sent as headers, with defaults when they are missing. A failed status
     * or an HTML body becomes Response.Error, with a fixed server message for statuses 500..510 or
     * HTML and otherwise the body text, which on iOS is replaced by its decrypted form when that
     * works. Successful replies are deserialized into Encrypt<List<InfoSamsat>>, and any thrown
     * exception becomes Response.Error with status -1.
     */
    // getInfoSamsat sends the request, checks the reply and returns either the decoded payload or an error.
    suspend fun getInfoSamsat(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<InfoSamsat>>> {
        return try {
            val url = client.getFullRequestUrl("middle")

            // The preference values are read once, before the request is built, so the headers
            // carry what was stored at call time.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val isPermissionLocation = client.preference.getPermissionLatLong()

            val httpResponse = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }

                // Missing values are sent as 0.0 and false rather than left out, so the
                // X-Latitude, X-Longitude and X-Permission-Latlong headers are present on every
                // request.
                if (latitude != null) header("X-Latitude", latitude)
                else header("X-Latitude", 0.0)

                if (longitude != null) header("X-Longitude", longitude)
                else header("X-Longitude", 0.0)

                if (isPermissionLocation != null) header("X-Permission-Latlong", isPermissionLocation)
                else header("X-Permission-Latlong", false)

                // With a null post, no body is set.
                post?.let {
                    setBody(it)
                }
            }

            val status = httpResponse.status.value
            // The body is read as text first so it can be tested for HTML and reused as the error
            // message.
            val bodyString = httpResponse.bodyAsText()
            // Leading whitespace is ignored, so "  <html>" with status 200 still counts as a
            // failure.
            val isHtml = bodyString.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || bodyString.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtml) {
                var errorMessage = bodyString

                // Status 502 or an HTML page gives the fixed message with the status appended,
                // such as "(502)", while a 404 on a platform other than iOS keeps the raw body
                // text.
                if (status in 500..510 || isHtml) {
                    errorMessage = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    try {
                        val parsed = app.signal.id.helper.constant.JsonProvider.parseResponse(bodyString)
                        println("[ApiClient] error response encrypted: ${parsed.response}")
                        val decrypted = decrypt(parsed.response)
                        println("[ApiClient] error response decrypted: $decrypted")
                        // If decrypt yields null or throws, the raw body text stays as the
                        // message.
                        decrypted?.let { msg -> errorMessage = msg }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }

                return Response.Error(status, errorMessage)
            }

            val useEncryption = false
            val result: Encrypt<List<InfoSamsat>> = if (useEncryption && platformStr == "ios") {
                val encryptedResponse = app.signal.id.helper.constant.JsonProvider.parseResponse(bodyString).response
                val decryptedData = decrypt(encryptedResponse)
                app.signal.id.helper.constant.JsonProvider.json.decodeFromString(
                    Encrypt.serializer(kotlinx.serialization.builtins.ListSerializer(InfoSamsat.serializer())),
                    decryptedData!!
                )
            } else {
                httpResponse.body()
            }

            return Response.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Exceptions thrown by the request or by deserialization end here, and -1 keeps them
            // apart from real HTTP statuses.
            val raw = e.message
            val friendly = client.getFriendlyErrorMessage(
                raw ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(-1, friendly)
        }
    }

    /**
     * Sends one request through the shared ApiClient and turns every outcome, including any thrown
     * Exception, into a Response, so callers branch on Success or Error instead of catching.
     */
    /**
     * Get Info Samsat PayTax
     */
    suspend fun getInfoSamsatPayTax(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<SamsatPaytax>>> {
        return try {
            // Decrypting successful responses is switched off for this request
            val enableBackendDecrypt = false
            // The target URL comes from ApiClient for the key "middle", and the coordinates and
            // permission flag are read from the preference store before the request is built.
            val url = client.getFullRequestUrl("middle")
            val locationCoordinates = client.preference.getLocationCoordinates()
            val latitude = locationCoordinates?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // Add Authorization header if available
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                // The location headers are sent on every call: a missing latitude or longitude
                // becomes 0.0 and a missing permission flag becomes false, so the server always
                // receives all three.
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
                if (permissionLatLong != null) {
                    header("X-Permission-Latlong", permissionLatLong)
                } else {
                    header("X-Permission-Latlong", false)
                }
                // A null post sends the request with no body.
                post?.let { body -> setBody(body) }
            }
            val statusCode = response.status.value
            val rawText = response.bodyAsText()
            // Leading whitespace is skipped before checking for HTML, so a body such as "
            // <!doctype html>..." counts as an HTML page even when the status is 200.
            val isHtmlContent = rawText.trimStart().let {
                it.startsWith("<!DOCTYPE", ignoreCase = true) ||
                        it.startsWith("<html", ignoreCase = true)
            }
            // The success path needs both a status that client.isSuccess accepts and a body that
            // is not HTML.
            if (client.isSuccess(statusCode) && !isHtmlContent) {
                @Suppress("KotlinConstantConditions")
                if (enableBackendDecrypt && platformStr == "ios") {
                    @Suppress("UNREACHABLE_CODE")
                    val encryptedObj: Encrypt<String> = JsonProvider.parseResponse(rawText)
                    val encrypted = encryptedObj.response
                    val decrypted = decrypt(encrypted)
                    val result: Encrypt<List<SamsatPaytax>> =
                        JsonProvider.json.decodeFromString(decrypted!!)
                    Response.Success(result)
                } else {
                    // The client's content negotiation decodes the body into the expected type. If
                    // it decodes to null, the cast throws and the outer catch returns an error.
                    Response.Success(
                        response.call.bodyNullable(typeInfo<Encrypt<List<SamsatPaytax>>>()) as Encrypt<List<SamsatPaytax>>
                    )
                }
            } else {
                // The error message starts as the raw body text.
                var msg = rawText
                // Status 500 through 510 inclusive, or any HTML body, replaces the text with a
                // fixed server-error message ending in the status code. For example, 502 ends in
                // "(502)". A 4xx or a 511 keeps the body.
                if ((statusCode in 500..510) || isHtmlContent) {
                    msg = "Terjadi Kesalahan Pada Server. (${statusCode})"
                } else if (platformStr == "ios") {
                    try {
                        val encryptedObj: Encrypt<String> = JsonProvider.parseResponse(rawText)
                        val encryptedStr = encryptedObj.response
                        println("[ApiClient] error response encrypted: $encryptedStr")
                        val decrypted = decrypt(encryptedStr)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            msg = decrypted
                        }
                    } catch (decrypteException: Exception) {
                        println("[ApiClient] error response decrypt failed: ${decrypteException.message}")
                    }
                }
                Response.Error(statusCode, msg)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val defaultMessage =
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val errorMessage = client.getFriendlyErrorMessage(
                defaultMessage
            )
            Response.Error(-1, errorMessage)
        }
    }

    /*
     * Performs one image request over Ktor and turns its reply into a Response value instead of
     * throwing. SignalClientApi owns no HTTP setup of its own: ApiClient supplies the HTTP client, the
     * URL builder, the stored location preferences, the success check and friendly error messages.
     * getImageKD builds a JSON POST with user agent, optional bearer token and location headers, then
     * sorts the reply into Response.Success or Response.Error, rewriting error bodies for server
     * failures or, on iOS, decrypting them.
     */
    /**
     * Keeps no state of its own, so location and permission values are read fresh from ApiClient's
     * preferences on every call.
     */
    // Sends the image request with its optional authorization and post body, reads the reply,
    // and decodes the encrypted image payload or returns an error response.
    suspend fun getImageKD(
        authorization: String? = null,
        post: PostEncrypt? = null,
    ): Response<Encrypt<ImageEKD>> {
        return try {
            // The endpoint URL comes from ApiClient, which resolves the "middle" path.
            val fullUrl = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lon = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.post {
                url(fullUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates are still sent, as 0.0, so the server always receives both
                // location headers.
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", lon ?: 0.0)
                // When no permission flag is stored, false is sent.
                header("X-Permission-Latlong", permissionLatLong ?: false)
                post?.let {
                    setBody(it)
                }
            }
            val status = response.status.value
            val responseText = response.bodyAsText()
            val responseBody = responseText

            // An HTML page instead of JSON means the server failed
            val isHtml = responseText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    responseText.trimStart().startsWith("<html", ignoreCase = true)

            var finalBody = responseBody
            // HTML counts as failure even with a success status, so a 200 reply carrying an HTML
            // page becomes Error(200, server message).
            if (!client.isSuccess(status) || isHtml) {
                finalBody = when {
                    // The range is inclusive, so 503 gives the fixed message ending in "(503)",
                    // while 511 falls through to the checks below.
                    status in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                    // On iOS, the error body's response field is decrypted; when decryption yields
                    // null, the raw body is kept.
                    platformStr == "ios" -> {
                        try {
                            val encryptedData =
                                JsonProvider.parseResponse(responseBody).response
                            println("[ApiClient] error response encrypted: $encryptedData")
                            val decryptedJson = decrypt(encryptedData)
                            println("[ApiClient] error response decrypted: $decryptedJson")
                            decryptedJson ?: responseBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseBody
                        }
                    }
                    else -> responseBody
                }
                return Response.Error(status, finalBody)
            }

            val isEncrypted = false

            if (isEncrypted && platformStr == "ios") {
                val encryptedData = JsonProvider.parseResponse(responseBody).response
                val decryptedData = decrypt(encryptedData)
                val decodedResult = JsonProvider.json.decodeFromString(
                    Encrypt.serializer(ImageEKD.serializer()),
                    decryptedData!!
                )
                Response.Success(decodedResult)
            } else {
                val result = response.call.body<Encrypt<ImageEKD>>()
                Response.Success(result)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception, including connection failures, becomes an error with status -1; a
            // null message is replaced by the generic text before ApiClient rewrites it.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Posts an optional encrypted payload to the "middle" endpoint with bearer, location and
     * permission headers, and turns the reply into a Response. SignalClientApi relies on ApiClient for
     * the base URL, the HTTP client, stored preferences, the success check and friendly error text.
     * Failed statuses and HTML bodies become Response.Error; on iOS, other error bodies are parsed and
     * decrypted to recover the message. Any thrown exception becomes Response.Error with code -1.
     */
    /**
     * Keeps no state of its own, so every call reads the current preferences from the shared
     * ApiClient.
     */
    /**
     * Sends the notification transaction request to the "middle" endpoint and
     * turns the HTTP reply into a [Response].
     */
    suspend fun getNotificationTrx(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<NotificationTrx>>> {
        val path = "middle"
        return try {
            // A failure while building the URL or reading preferences is caught by the outer catch
            // and reported with code -1.
            val url = client.getFullRequestUrl(path)
            val location = client.preference.getLocationCoordinates()
            val latitude = location?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val usePermission = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates are sent as 0.0 and a missing permission flag as false, so
                // all three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", usePermission ?: false)

                // With a null post the request goes out as a POST with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            // Successful bodies are only decrypted here when this is enabled.
            val decryptResponse = false
            val statusCode = response.status.value
            // The text is read before any decoding so it can be checked for HTML; it is a var
            // because error handling may replace it.
            var text = response.bodyAsText()
            // An HTML page instead of JSON means the server failed.
            val isHtml = text.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                text.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // A 502 or an HTML page yields the fixed server message ending in "(502)", while a
                // failure such as 401 keeps the server's text.
                if (statusCode in 500..510 || isHtml) {
                    text = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        // If parsing or decryption throws, or decrypt returns null, the raw error
                        // text is kept.
                        val encrypted = JsonProvider.parseResponse(text).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            text = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(statusCode, text)
            }

            val result: Encrypt<List<NotificationTrx>> =
                if (decryptResponse && getPlatformStr() == "ios") {
                    val decrypted = decrypt(JsonProvider.parseResponse(text).response)
                    JsonProvider.json.decodeFromString<Encrypt<List<NotificationTrx>>>(decrypted!!)
                } else {
                    // A body that does not match the expected shape throws here and ends as an
                    // error with code -1.
                    response.body<Encrypt<List<NotificationTrx>>>()
                }

            Response.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception has none, then maps it through
            // getFriendlyErrorMessage.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends one POST with a JSON body through the shared ApiClient and turns the outcome into a
     * Response. A success status whose body is not HTML is deserialized into Encrypt<String>. Any
     * other status becomes Response.Error with that status and a message. An exception thrown along
     * the way becomes Response.Error with code -1. The coordinates and the location permission are
     * read from client.preference on every call.
     */
    /**
     * Photo upload request: sends the encrypted JSON body and maps the reply
     * or any failure to a Response.
     */
    /**
     * A null authorization adds no Authorization header. A null post sends no body. Exceptions
     * raised while building, executing or reading the request are returned as Response.Error
     * instead of being thrown.
     */
    suspend fun uploadUserPhoto(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val isLatLongPermission = client.preference.getPermissionLatLong()

            val statement = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                authorization?.let { header(HttpHeaders.Authorization, "Bearer $it") }

                // All three location headers are always sent. Missing coordinates fall back to 0.0
                // and a missing permission falls back to false, so the request never omits them.
                lat?.let { header("X-Latitude", it) } ?: header("X-Latitude", 0.0)
                long?.let { header("X-Longitude", it) } ?: header("X-Longitude", 0.0)
                isLatLongPermission?.let { header("X-Permission-Latlong", it) }
                    ?: header("X-Permission-Latlong", false)

                post?.let { setBody(it) }
            }

            val httpStatement = HttpStatement(statement, client.client)

            val response = httpStatement.execute()

            val status = response.status.value
            // The body is read as text first so it can be checked for HTML and reused as the error
            // message.
            val textBody = response.bodyAsText()

            // Leading whitespace is ignored and the match is case-insensitive. For example, status
            // 200 with the body "  <HTML>…" still goes to the error branch.
            val isHtml = textBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    textBody.trimStart().startsWith("<html", ignoreCase = true)

            if (client.isSuccess(status) && !isHtml) {
                if (false && platformStr == "ios") {
                    val decrypted = decrypt(JsonProvider.parseResponse(textBody).response)
                    val provider = JsonProvider
                    val json = provider.json
                    val encrypt = json.decodeFromString(
                        Encrypt.serializer(String.serializer()),
                        decrypted!!
                    )
                    Response.Success(encrypt)
                } else {
                    // The typed body is read with Ktor's body<T>(), using whatever deserialization
                    // the client is configured with.
                    Response.Success(response.body<Encrypt<String>>())
                }

            } else {
                // Respon gagal
                val friendlyMessage = if (status in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    // On iOS the error text is first unwrapped with parseResponse(...).response
                    // and then decrypted. If decryption returns null or anything throws, the raw
                    // body text is used instead.
                    if (platformStr == "ios") {
                        try {
                            val rawError = JsonProvider.parseResponse(textBody).response
                            println("[ApiClient] error response encrypted: $rawError")
                            val decryptedErrorBody = decrypt(rawError)
                            println("[ApiClient] error response decrypted: $decryptedErrorBody")
                            decryptedErrorBody ?: textBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            textBody
                        }
                    } else {
                        textBody
                    }
                }

                // Statuses 500 to 510 and HTML bodies get the fixed server-error text with the
                // status appended. Every other status carries the body text or its decrypted form.
                Response.Error(status, friendlyMessage)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val fallbackMessage = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val userFriendlyError = client.getFriendlyErrorMessage(fallbackMessage)

            // -1 marks a failure with no HTTP status. The exception message, or a fixed fallback
            // when it is null, passes through getFriendlyErrorMessage first.
            Response.Error(-1, userFriendlyError)
        }
    }

    /*
     * Posts an optional encrypted payload to the "middle" endpoint through the shared ApiClient and
     * turns the HTTP result into a Response. The request headers carry the bearer token, the stored
     * location and the location-permission flag from the client's preferences. The reply is read as
     * text first, so HTML error pages and failed statuses become Response.Error messages before any
     * typed decoding happens. Otherwise the body becomes an Encrypt<String> success, and any thrown
     * exception becomes Response.Error with code -1.
     */
    // Sends the notification update with auth, location and permission headers,
    // and maps any failure to a friendly error message.
    suspend fun updateNotification(authorization: String?, post: PostEncrypt?): Response<Encrypt<String>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            // If the coordinates or the permission are missing, they are still sent as 0.0 and
            // false, so all three headers are always present.
            val isPermission = client.preference.getPermissionLatLong()
            val response: HttpResponse = client.client.post(url) {

                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                // With a null token the Authorization header is left out entirely rather than sent
                // empty.
                authorization?.let {
                    header(HttpHeaders.Authorization, "Bearer $it")
                }
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", long ?: 0.0)
                header("X-Permission-Latlong", isPermission ?: false)

                // A null post sends the request with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            val status = response.status.value
            // The body text is read once here and reused by every branch that inspects or decrypts
            // it.
            val bodyText = response.bodyAsText()
            val trimmedBody = bodyText.trimStart()
            // Leading whitespace is trimmed first, so a body like "  <html>" still counts as an
            // HTML page.
            val looksLikeHtml = trimmedBody.startsWith("<!DOCTYPE", ignoreCase = true)
                    || trimmedBody.startsWith("<html", ignoreCase = true)
            val encrypt = false
            // An HTML body forces the error path even when the status itself counts as a success.
            if (!client.isSuccess(status) || looksLikeHtml) {
                // The range is inclusive: 503 takes the server message, while 511 falls through to
                // the branches below.
                val finalErrorMessage = if (status in 500..510 || looksLikeHtml) {
                    // Jika server kena error (500) dan responsenya berupa halaman HTML error
                    "Terjadi Kesalahan Pada Server. (${status})" 
                } else if (platformStr == "ios") {
                    // On iOS the error body is parsed as an envelope and its response field is
                    // decrypted. A null decryption or any exception falls back to the raw body
                    // text.
                    try {
                        val encrypted = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: bodyText
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        bodyText
                    }
                } else {
                    bodyText // Untuk error 400, 401, 404, dll, kita tampilkan pesan validasi JSON-nya
                }
                Response.Error(status, finalErrorMessage)
            } else if (encrypt && platformStr == "ios") {
                val payload = JsonProvider.json.decodeFromString(
                    Encrypt.serializer(String.serializer()),
                    decrypt(
                        JsonProvider.parseResponse(bodyText).response
                    )!!
                )
                Response.Success(payload)
            } else {
                // The body is decoded directly into Encrypt<String>, and a decoding failure is
                // caught below.
                Response.Success(
                    response.body<Encrypt<String>>()
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The code -1 marks an exception rather than an HTTP status. A null message is
            // replaced by a fixed fallback before it is passed to getFriendlyErrorMessage.
            Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

    /*
     * Sends a notification-deletion request as a JSON POST to the "middle" endpoint and turns every
     * outcome into a Response value. deleteNotification builds its headers from the preference store
     * and an optional bearer token. It then reads the body as text once, so it can classify the reply
     * before choosing a branch. Non-success statuses and HTML pages become Response.Error, and on iOS
     * the error payload is decrypted first. Anything thrown along the way becomes Response.Error with
     * code -1.
     */
    /**
     * Every path returns a Response instead of throwing, so callers branch on Success or Error
     * rather than catching exceptions.
     */
    suspend fun deleteNotification(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        return try {
            // Dekripsi body sukses saat ini nonaktif
            val isEncrypted = false
            val apiUrl = client.getFullRequestUrl("middle")
            // The coordinates are read separately for latitude and longitude, and a null falls
            // back to 0.0 in the headers below, so a missing location sends X-Latitude 0.0 and
            // X-Longitude 0.0.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lng = client.preference.getLocationCoordinates()?.longitude
            val latLongPermission = client.preference.getPermissionLatLong()

            val response = client.client.post(apiUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(
                    HttpHeaders.UserAgent,
                    "${getAppName()}/${getAppVersion()}"
                )
                // A null token leaves out the Authorization header entirely rather than sending
                // "Bearer null".
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", lng ?: 0.0)
                header("X-Permission-Latlong", latLongPermission ?: false)
                // A null post sends the request with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            val statusCode = response.status.value
            val bodyText = response.bodyAsText()

            // Body yang dimulai dengan <!DOCTYPE atau <html dianggap sebagai sinyal error,
            // bahkan jika status code adalah 200.
            val bodyIsHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)

            // Jika status code tidak sukses ATAU body adalah HTML error page,
            // perlakukan sebagai error.
            if (!client.isSuccess(statusCode) || bodyIsHtml) {
                val rawErrorMessage = bodyText
                // Any HTML page or a status in 500..510 gives a fixed server message with the
                // code, so a 502 yields "Terjadi Kesalahan Pada Server. (502)" and an HTML page
                // served with status 200 yields "(200)".
                val finalErrorMessage = if (statusCode in 500..510 || bodyIsHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    // Only the iOS platform tries to decrypt the error; on others a 404 JSON body
                    // is passed through unchanged as the message.
                    if (getPlatformStr() == "ios") {
                        // coba decrypt error body; kalau gagal fallback ke raw text
                        try {
                            val parsedError = JsonProvider.parseResponse(bodyText)
                            val encryptedStr = parsedError.response
                            println("[ApiClient] error response encrypted: $encryptedStr")
                            val decrypted = decrypt(encryptedStr)
                            println("[ApiClient] error response decrypted: $decrypted")
                            // If decrypt returns null, the raw body text is used as the message
                            // instead.
                            decrypted ?: rawErrorMessage
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawErrorMessage
                        }
                    } else {
                        rawErrorMessage
                    }
                }

                Response.Error(statusCode, finalErrorMessage)
            } else if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                Response.Success(
                    data = JsonProvider.json.decodeFromString<Encrypt<String>>(decrypted!!)
                )
            } else {
                // The body is deserialized into Encrypt<String>, and a parse failure throws into
                // the catch below, so it is reported with code -1.
                val data = response.body<Encrypt<String>>()

                Response.Success(
                    data = data
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Code -1 marks a failure with no usable HTTP status, and a null exception message is
            // replaced by a default before ApiClient maps it to a friendlier one.
            val errorMessage = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val friendlyMessage = client.getFriendlyErrorMessage(errorMessage)
            Response.Error(-1, friendlyMessage)
        }
    }

    /*
     * Sends one POST with an encrypted payload plus app identity and location headers, then turns the
     * outcome into a Response. SignalClientApi gets everything from the ApiClient it wraps: the URL
     * builder, the HTTP client, stored location preferences, the success check and the
     * friendly-message mapper. The reply is read once as text, checked for HTML, and then either
     * deserialized as a success or reduced to an error message.
     */
    /**
     * Keeps no state of its own, so each call reads the current preference values when the request is
     * built.
     */
    // Posts an encrypted vehicle submission to the "middle" endpoint and maps the reply to a Response.
    suspend fun submissionAddVehicle(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        return try {
            val urlString = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val loc = client.preference.getPermissionLatLong()
            // Success bodies of this request are read as they come, without decrypting them by hand.
            val decryptSuccess = false

            val response = client.client.post(urlString) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }
                // A missing coordinate is sent as 0.0 instead of leaving the header out, so the
                // server always gets both X-Latitude and X-Longitude.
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
                // An unknown location permission is sent as false, so this header is also always
                // present.
                if (loc != null) {
                    header("X-Permission-Latlong", loc)
                } else {
                    header("X-Permission-Latlong", false)
                }
                // With a null post the request goes out with no body at all.
                if (post != null) {
                    setBody(post)
                }
            }
            val statusCode = response.status.value
            // The text is read first because both the HTML check and every error branch need it.
            val rawBody = response.bodyAsText()
            // An HTML page instead of JSON means the server itself failed.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true)
                    || rawBody.trimStart().startsWith("<html", ignoreCase = true)

            // Success needs both a success status and a non-HTML body. For example, a 200 that
            // returns an HTML page goes to the error branch and is reported as a server error with
            // "(200)".
            if (client.isSuccess(statusCode) && !isHtml) {
                if (decryptSuccess && getPlatformStr() == "ios") {
                    val decrypted = JsonProvider.parseResponse(rawBody).response.decrypt()
                    Response.Success(
                        JsonProvider.json.decodeFromString(
                            Encrypt.serializer(String.serializer()),
                            decrypted!!
                        )
                    )
                } else {
                    Response.Success<Encrypt<String>>(response.body())
                }
            } else {
                val errorMessage = when {
                    // The range is inclusive, so 500 through 510 always get the fixed server
                    // message whatever the body holds. A 511 falls through to the checks below.
                    statusCode in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    // On iOS the error body is parsed as an envelope and its response field is
                    // decrypted. If decrypting gives null or throws, the raw body is used instead.
                    getPlatformStr() == "ios" -> {
                        try {
                            val encryptedResponse = JsonProvider.parseResponse(rawBody).response
                            println("[ApiClient] error response encrypted: $encryptedResponse")
                            val decrypted = encryptedResponse.decrypt()
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: rawBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawBody
                        }
                    }
                    else -> rawBody
                }
                Response.Error(
                    statusCode = statusCode,
                    message = errorMessage
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Connection failures and decode errors land here with status -1, which no real HTTP
            // status uses, so callers can tell them apart.
            Response.Error(
                statusCode = -1,
                message = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"),
            )
        }
    }

    /*
     * Posts an optional encrypted payload as a JSON request through the shared ApiClient and turns the
     * reply into a Response. deleteVehicle reads coordinates and a permission flag from
     * client.preference and sends them as headers next to the bearer token. A failed status or an HTML
     * reply becomes Response.Error. A success is deserialized into Encrypt<String>, and any thrown
     * exception becomes Response.Error with code -1.
     */
    suspend fun deleteVehicle(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.post {
                url(fullUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // The Authorization header is added only when a token is given; a null token sends
                // the request without it.
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates are sent as 0.0 and a missing permission flag as false, so
                // these three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null post sends the request with no body.
                post?.let { setBody(it) }
            }
            val statusCode = response.status.value
            val bodyText = response.bodyAsText()
            // The server answers with an HTML page when something failed on its side.
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)
            // An HTML body counts as a failure even when client.isSuccess accepts the status code.
            if (!client.isSuccess(statusCode) || isHtml) {
                var errorMessage = bodyText
                // Codes 500 through 510, or any HTML body, replace the raw text with a fixed
                // server message ending in the code, e.g. "(503)".
                if (statusCode in 500 until 511 || isHtml) {
                    errorMessage = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        val encrypted = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            errorMessage = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(statusCode, errorMessage)
            }
            // This request does not decrypt its successful response before parsing.
            val decryptResponse = false
            if (decryptResponse && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                return Response.Success(JsonProvider.json.decodeFromString<Encrypt<String>>(decrypted!!))
            }
            // The client deserializes the body straight into Encrypt<String>.
            return Response.Success(response.body<Encrypt<String>>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

    /*
     * Sends a POST to the "middle" endpoint to fetch vehicle details, tagging the request with the
     * device's stored location and permission state. The reply is read as raw text once, so it can be
     * checked for an HTML error page and used as the error message, before any typed decoding happens.
     * Any exception along the way becomes an error result with code -1, so callers always get a
     * Response.
     */
    /**
     * Posts the encrypted request for a vehicle's details and returns the
     * decoded reply, or an error with the HTTP status (-1 when the call fails).
     */
    suspend fun getDetailVehicle(
        authorization: String?,
        post: PostEncrypt? = null
    ): Response<Encrypt<Vehicle>> {
        return try {
            // Decrypting successful replies is switched off here.
            val isUseEncryption = false
            val url = client.getFullRequestUrl("middle")
            // Coordinates and the permission flag are read from preferences once, before the
            // request is built.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatlong = client.preference.getPermissionLatLong()
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                headers.append(HttpHeaders.ContentType, "application/json")
                headers.append(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let { headers.append(HttpHeaders.Authorization, "Bearer $it") }

                // Each location header is always sent, using 0.0 or false when the stored value is
                // missing.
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

                if (permissionLatlong != null) {
                    header("X-Permission-Latlong", permissionLatlong)
                } else {
                    header("X-Permission-Latlong", false)
                }
                // With a null post, the request goes out with no body.
                post?.let {
                    setBody(it)
                }
            }
            val status = response.status
            val rawBody = response.bodyAsText()
            // An HTML page counts as a failure even when the status is 2xx. For example, a 200
            // whose body starts with "<!DOCTYPE html>" makes success false and isServerError true,
            // so the message ends in "(200)".
            val isHtmlError = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawBody.trimStart().startsWith("<html", ignoreCase = true)
            val success = client.isSuccess(status.value) && !isHtmlError
            // Only statuses 500 through 510 get the generic server message; other failures such as
            // 404 or 511 carry the body text instead.
            val isServerError = status.value in 500..510 || isHtmlError
            val message: String? = if (isServerError) {
                "Terjadi Kesalahan Pada Server. ${"(${status.value})"}"
            } else {
                // Coba decrypt response jika terenkripsi (hanya untuk respons gagal)
                if (getPlatformStr() == "ios" && !client.isSuccess(status.value)) {
                    // If parsing or decrypting throws, or decrypt returns null, the raw body is
                    // kept as the message.
                    try {
                        val wrapper = JsonProvider.parseResponse(rawBody)
                        val encrypted = wrapper.response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: rawBody
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawBody
                    }
                } else {
                    rawBody
                }
            }
            if (success) {
                // Because isUseEncryption is false, the else branch always runs and decodes the
                // JSON directly.
                val encrypted = if (getPlatformStr() == "ios" && isUseEncryption) {
                    val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                    val json = JsonProvider.json
                    json.decodeFromString(Encrypt.serializer(Vehicle.serializer()), decrypted!!)
                } else {
                    response.body<Encrypt<Vehicle>?>() as Encrypt<Vehicle>
                }

                Response.Success(encrypted)
            } else {
                // Every branch that sets message yields a non-null string, so the non-null
                // assertion holds here.
                Response.Error(status.value, message!!)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyMessage)
        }
    }

    /*
     * Posts a tracking request to the "middle" endpoint and turns the outcome into a Response.
     * SignalClientApi wraps an ApiClient and reads the location and permission values from its
     * preference store. It sends them as headers, then sorts the reply: a non-success status or an
     * HTML body becomes Response.Error, and anything else is decoded into an Encrypt list of Tracking.
     * Exceptions thrown while sending the request or decoding the body are caught and passed through
     * the client's friendly-error helper.
     */
    suspend fun getTracking(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<Tracking>>> {
        return try {
            // The decrypted-body path below is switched off; the reply is read as plain JSON.
            val encryptedResponse = false
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val latLongPermission = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) header("Authorization", "Bearer $authorization")
                
                // Missing coordinates are sent as 0.0 rather than left out, so the server always
                // receives both headers; in the same way, the permission header falls back to
                // false.
                if (lat != null) header("X-Latitude", lat)
                else header("X-Latitude", 0.0)

                if (long != null) header("X-Longitude", long)
                else header("X-Longitude", 0.0)
                
                if (latLongPermission != null) header("X-Permission-Latlong", latLongPermission)
                else header("X-Permission-Latlong", false)
                
                // A null post sends the request with no body.
                if (post != null) setBody(post)
            }

            val statusCode = response.status.value
            val textResponse = response.bodyAsText()
            // An HTML page instead of JSON is treated as a server error.
            val isHtmlError = textResponse.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || 
                              textResponse.trimStart().startsWith("<html", ignoreCase = true)

            // A reply with a success status but an HTML page still counts as a failure, because
            // isHtmlError is checked alongside the status.
            if (!client.isSuccess(statusCode) || isHtmlError) {
                 val cleanError = when {
                    // Order matters here: a 500 to 510 status or an HTML body always gives the
                    // fixed server message with the code attached, so 503 yields "... (503)", even
                    // on iOS and before any decrypt attempt.
                    statusCode in 500..510 || isHtmlError -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    // On iOS the error body is parsed for its response field and decrypted; if
                    // decrypt returns null or any exception is thrown, the raw text is used
                    // instead.
                    getPlatformStr() == "ios" -> {
                        try {
                            val enc = JsonProvider.parseResponse(textResponse).response
                            println("[ApiClient] error response encrypted: $enc")
                            val dec = decrypt(enc)
                            println("[ApiClient] error response decrypted: $dec")
                            dec ?: textResponse
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            textResponse
                        }
                    }
                    else -> textResponse
                }
                return Response.Error(statusCode, cleanError)
            }

            // Because encryptedResponse is false, this condition never holds, and the body is
            // always deserialized through Ktor's body() in the else branch.
            val data = if (encryptedResponse && getPlatformStr() == "ios") {
                val decryptedJson = decrypt(JsonProvider.parseResponse(textResponse).response)
                val serializer = Encrypt.serializer(ListSerializer(Tracking.serializer()))
                JsonProvider.json.decodeFromString(serializer, decryptedJson!!)
            } else {
                response.body<Encrypt<List<Tracking>>>()
            }
            Response.Success(data)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Status -1 marks failures that have no HTTP status, such as connection or decoding
            // errors; a null exception message is replaced with the default text before mapping.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends one POST to the "middle" endpoint with bearer auth, a user agent and location headers read
     * from stored preferences, then turns the HTTP outcome into a Response. Data flows from
     * ApiClient's URL builder and preferences, through its Ktor client, to a check on both status code
     * and body shape. Any thrown exception ends as an error with code -1.
     */
    /**
     * Holds only the ApiClient, which supplies the Ktor client, preferences, the success check and the
     * error-message helper.
     */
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

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Connection or parsing failures become an error response
            val friendlyMsg = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            // -1 marks failures that have no HTTP status, keeping them apart from real status
            // codes.
            Response.Error(-1, friendlyMsg)
        }
    }

    /*
     * Sends one POST to the middle endpoint through the shared ApiClient and maps the reply to a
     * Response. The request carries a user-agent header, an optional bearer token and location headers
     * read from stored preferences. A success status with a non-HTML body is deserialized into
     * Encrypt<CmsContent>. Any other reply becomes Response.Error with its status code, and any thrown
     * exception becomes Response.Error with code -1. ApiClient supplies the base URL, HTTP client,
     * preference store, success check and friendly error text.
     */
    companion object {
        /**
         * Relative path passed to client.getFullRequestUrl, so the host part always comes from
         * ApiClient.
         */
        private const val END_POINT_MIDDLE = "middle"
    }

    /**
     * Posts the encrypted request to the middle endpoint and returns the encrypted terms content.
     */
    suspend fun getTerm(
        authorization: String? = null,
        post: PostEncrypt? = null
    ): Response<Encrypt<CmsContent>> {
        return try {
            val path = END_POINT_MIDDLE
            val url = client.getFullRequestUrl(path)
            val lat: Double? = client.preference.getLocationCoordinates()?.latitude
            val lng: Double? = client.preference.getLocationCoordinates()?.longitude
            val permission: Boolean? = client.preference.getPermissionLatLong()

            val response: HttpResponse = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                authorization?.let { header(HttpHeaders.Authorization, "Bearer $it") }
                // Missing coordinates are sent as 0.0 and a missing permission as false, so all
                // three location headers are always present.
                if (lat != null) header("X-Latitude", lat) else header("X-Latitude", 0.0)
                if (lng != null) header("X-Longitude", lng) else header("X-Longitude", 0.0)
                if (permission != null) header("X-Permission-Latlong", permission) else header(
                    "X-Permission-Latlong", false
                )

                // With no post the request goes out carrying headers only.
                if (post != null) {
                    setBody(post)
                }
            }

            val status = response.status.value
            val rawBody = response.bodyAsText()
            // Leading whitespace is dropped and case is ignored, so a body like "  <HTML>" still
            // counts as HTML; such a body is treated as a server error even under a success
            // status.
            val trimmed = rawBody.trimStart()
            val isHtml =
                trimmed.startsWith("<!DOCTYPE", ignoreCase = true) || trimmed.trimStart()
                    .startsWith("<html", ignoreCase = true)

            if (client.isSuccess(status) && !isHtml) {
                if (false && getPlatformStr() == "ios") {
                    val decryptedJson =
                        decrypt(JsonProvider.parseResponse(rawBody).response)
                    val result = JsonProvider.json.decodeFromString(
                        Encrypt.serializer(CmsContent.serializer()),
                        decryptedJson!!
                    )
                    return Response.Success(result)
                }

                // The body is deserialized into Encrypt<CmsContent> by the client's own body
                // conversion; if the call yields null, the cast throws and the outer catch turns
                // it into code -1.
                val result = response.call.bodyNullable(
                    typeInfo<Encrypt<CmsContent>>()
                ) as Encrypt<CmsContent>
                Response.Success(result)
            } else {
                var finalMessage = rawBody
                // Example: status 502, or any HTML body, gives the fixed server message with
                // "(502)" appended; status 404 keeps the raw body, or on iOS its decrypted text.
                if (status in 500..510 || isHtml) {
                    finalMessage = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    // Try to decrypt backend error message on iOS
                    try {
                        // The error body is parsed for its response field and then decrypted; if
                        // parsing or decryption throws, or decrypt returns null, finalMessage
                        // stays as the raw body.
                        val encryptedError = JsonProvider.parseResponse(rawBody).response
                        println("[ApiClient] error response encrypted: $encryptedError")
                        val decryptedError = decrypt(encryptedError)
                        println("[ApiClient] error response decrypted: $decryptedError")
                        if (decryptedError != null) finalMessage = decryptedError
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                Response.Error(status, finalMessage)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network, serialization and cast failures all end here with status -1; a null
            // exception message is replaced by a fixed fallback text before
            // getFriendlyErrorMessage maps it.
            val userMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, userMessage)
        }
    }

    /*
     * Posts an optional payload to the "middle" endpoint and returns the address list wrapped in
     * Response. The request carries bearer auth, an app user agent and location headers read from the
     * client's preference store. A non-success status or an HTML body becomes Response.Error with a
     * message. A parsed body becomes Response.Success. Any thrown exception becomes Response.Error
     * with code -1 and a message from getFriendlyErrorMessage.
     */
    /**
     * Both parameters are optional: a null token leaves out the Authorization header, and a null
     * post sends no body.
     */
    suspend fun getAddress(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<DataAlamat>>> {
        val client = this.client
        return try {
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lng = client.preference.getLocationCoordinates()?.longitude
            val hasPermission = client.preference.getPermissionLatLong()
            val isEncrypted = false
            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                // Missing coordinates or a missing permission flag are still sent, as 0.0 and
                // false, so all three location headers are always present.
                if (lat != null) header("X-Latitude", lat) else header("X-Latitude", 0.0)
                if (lng != null) header("X-Longitude", lng) else header("X-Longitude", 0.0)
                if (hasPermission != null) header("X-Permission-Latlong", hasPermission) else header("X-Permission-Latlong", false)
                if (post != null) {
                    setBody(post)
                }
            }
            // The body is read as text once here so it can be checked for HTML and reused as the
            // error message.
            val status = response.status.value
            val text = response.bodyAsText()
            // An HTML page in place of JSON means the server itself failed
            val isHtml = text.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                text.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(status) || isHtml) {
                var message = text
                // The range covers 500 through 510. For example, a 503 or any HTML page gets the
                // fixed server message with the status appended, and the raw body is dropped.
                if (status in 500 until 511 || isHtml) {
                    message = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        val encrypted = JsonProvider.parseResponse(text).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            message = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(status, message)
            }
            val data: Encrypt<List<DataAlamat>> = if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(text).response)
                JsonProvider.json.decodeFromString<Encrypt<List<DataAlamat>>>(decrypted!!)
            } else {
                // The response body is deserialized by the client's content handling straight into
                // the Encrypt wrapper.
                response.body()
            }
            Response.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends a POST to the "middle" endpoint with bearer-token and location headers, and turns the
     * reply into a Response holding an encrypted list of provinces. ApiClient supplies the URL, the
     * HTTP client, the stored preferences, the status check and the error wording, while
     * SignalClientApi only builds the request and sorts the reply into success or error. No exception
     * escapes: every path returns either Success or Error.
     */
    // Posts to the "middle" endpoint and maps the reply to Success, or to Error
    // for failed statuses, HTML pages and thrown exceptions.
    suspend fun getProvinnce(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<Province>>> {
        try {
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val decryptResponse = false
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // With a null token the Authorization header is left out entirely rather than sent
                // empty.
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                // Missing preference values fall back to 0.0 and false, so the three location
                // headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null post sends the request with no body.
                if (post != null) {
                    setBody(post)
                }
            }
            val status = response.status.value
            // The body is read as text first so it can be checked for an HTML page and reused as
            // the error message.
            val rawBody = response.bodyAsText()
            // An HTML page instead of JSON means the server (or a proxy in front of it) failed
            val isWaf = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawBody.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(status) || isWaf) {
                // Status 500 to 510 or an HTML page gives a fixed server message with the status,
                // e.g. 502 ends in "(502)". Other failures on iOS try to decrypt the "response"
                // field of the JSON body, falling back to the raw text if decryption returns null
                // or throws. Other platforms use the raw text.
                val msg = if (status in 500..510 || isWaf) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        val encryptedResponse = JsonProvider.parseResponse(rawBody).response
                        println("[ApiClient] error response encrypted: $encryptedResponse")
                        val decrypted = decrypt(encryptedResponse)
                        println("[ApiClient] error response decrypted: $decrypted")
                        decrypted ?: rawBody
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawBody
                    }
                } else {
                    rawBody
                }
                // The Error keeps the real HTTP status so callers can tell server and client
                // failures apart.
                return Response.Error(status, msg)
            }
            if (decryptResponse && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(ListSerializer(Province.serializer())),
                        decrypted!!
                    )
                )
            }
            // The JSON body is deserialized straight into Encrypt<List<Province>> without
            // decryption.
            return Response.Success(response.body<Encrypt<List<Province>>>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network and parsing exceptions become status -1, with a default text when the
            // exception carries no message.
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            return Response.Error(-1, friendlyMessage)
        }
    }

    /*
     * Sends a village request to the "middle" endpoint through the shared ApiClient and turns the
     * outcome into a Response. The request carries JSON content type, a user agent built from the app
     * name and version, an optional bearer token, and location headers read from the client's
     * preferences. Status and body text are checked first: a non-success code or an HTML page becomes
     * Response.Error, while other replies are deserialized into Encrypt<List<Village>>. Any exception
     * along the way becomes Response.Error with code -1.
     */
    // Posts the village request and maps the reply or any failure to a Response.
    suspend fun getVillage(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<Village>>> {
        return try {
            // Decrypting the success body on the client is switched off.
            val isIos = false
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val hasPermissionLatLong = client.preference.getPermissionLatLong()

            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates are sent as 0.0 rather than omitted, so both location
                // headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)

                // A null permission preference is reported as false, so X-Permission-Latlong is
                // always sent.
                if (hasPermissionLatLong != null) {
                    header("X-Permission-Latlong", hasPermissionLatLong)
                } else {
                    header("X-Permission-Latlong", false)
                }

                // With a null post the request goes out with no body.
                post?.let {
                    setBody(it)
                }
            }

            val statusCode = response.status.value
            // The body is read as text once so it can be checked for HTML and reused as an error
            // message; it is a var because iOS decryption may replace it.
            var bodyString = response.bodyAsText()
            // Leading whitespace and letter case are ignored, so "  <HTML>" counts; an HTML page
            // is treated as an error even under a success status.
            val isHtml = bodyString.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyString.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtml) {
                // For example, a 503 or an HTML body gives the fixed server message ending in
                // "(503)", while a 404 uses the body text itself as the message.
                val displayMessage = if (statusCode in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else {
                    // On iOS the error body arrives encrypted; decrypt it to show the real message.
                    if (platformStr == "ios") {
                        try {
                            // If parsing or decryption throws, the failure is logged and the
                            // original body stays as the message.
                            val encrypted = JsonProvider.parseResponse(bodyString).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            // A null result from decrypt also leaves the original body in place.
                            bodyString = decrypted ?: bodyString
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                        }
                    }
                    bodyString
                }
                return Response.Error(statusCode, displayMessage)
            }

            if (isIos && platformStr == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyString).response)
                Response.Success(JsonProvider.json.decodeFromString<Encrypt<List<Village>>>(decrypted!!))
            } else {
                // The success value is deserialized through the HTTP client's body() call rather
                // than from bodyString.
                Response.Success(response.call.body<Encrypt<List<Village>>>())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A default text is used when the exception has no message; -1 marks failures that
            // have no HTTP status.
            val userFriendlyError = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, userFriendlyError)
        }
    }

    /*
     * Posts an optional encrypted body to the "middle" endpoint of the shared ApiClient and wraps the
     * outcome in a Response. Location coordinates and the location-permission flag come from the
     * client's preference and go out as headers, along with the user agent and an optional bearer
     * token. The body is read as text first, so that failing status codes and HTML pages become
     * Response.Error. Otherwise the body is decoded as Encrypt<List<City>>, and any exception becomes
     * Response.Error with code -1.
     */
    /**
     * Never throws to the caller, because every failure path ends in a Response.Error.
     */
    suspend fun getCity(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<City>>> {
        val client = this.client
        try {
            val fullUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            // The three preference values are read once, before the request is built, so the
            // headers all come from the same reading.
            val permissionLatLong = client.preference.getPermissionLatLong()

            val result = client.client.post {
                url(fullUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, getAppName() + "/" + getAppVersion())

                // A null token means no Authorization header is sent at all, rather than an empty
                // bearer value.
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }

                // Missing coordinates are sent as 0.0 instead of being left out; with no
                // locationCoordinates, both X-Latitude and X-Longitude carry 0.0.
                latitude?.let { header("X-Latitude", it) } ?: header("X-Latitude", 0.0)
                longitude?.let { header("X-Longitude", it) } ?: header("X-Longitude", 0.0)
                permissionLatLong?.let { header("X-Permission-Latlong", it) } ?: header(
                    "X-Permission-Latlong",
                    false
                )

                // Without post, the request goes out with no body.
                if (post != null) {
                    setBody(post)
                }
            }

            val statusCode = result.status.value
            val bodyText = result.bodyAsText()
            // An HTML page instead of JSON is treated as a server error
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)
            if (!client.isSuccess(statusCode) || isHtml) {
                // An HTML page wins over the status code, so a 200 response with an HTML page
                // still yields the server message with "(200)". A 404 response with a JSON body
                // instead returns that body text as the message.
                val errorMessage = when {
                    isHtml -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    statusCode in 500..510 -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    else -> {
                        var msg = bodyText
                        // Only on iOS is the error body parsed and its response field decrypted.
                        // If decryption returns null or throws, the raw body text stays as the
                        // message.
                        if (getPlatformStr() == "ios") {
                            try {
                                val iv = JsonProvider.parseResponse(bodyText).response
                                println("[ApiClient] error response encrypted: $iv")
                                val decrypted = decrypt(iv)
                                println("[ApiClient] error response decrypted: $decrypted")
                                if (decrypted != null) {
                                    msg = decrypted
                                }
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                            }
                        }
                        msg
                    }
                }
                return Response.Error(statusCode, errorMessage)
            }

            // decrypt on iOS
            if (false && getPlatformStr() == "ios") {
                val res = JsonProvider.parseResponse(bodyText)
                val decrypted = decrypt(res.response)
                return Response.Success(JsonProvider.json.decodeFromString(Encrypt.serializer(ListSerializer(City.serializer())), decrypted!!))
            }
            return Response.Success(result.body<Encrypt<List<City>>>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An exception without a message falls back to a fixed text before
            // getFriendlyErrorMessage maps it.
            val rawMessage = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val message = client.getFriendlyErrorMessage(rawMessage)
            return Response.Error(-1, message)
        }
    }

    /*
     * Posts an optional encrypted payload to the "middle" endpoint and turns the reply into a
     * Response. The request headers carry the app identity, an optional bearer token, and the location
     * coordinates and permission flag read from the client's preference. The raw text is read first,
     * so HTML pages and non-success statuses become Response.Error with a message chosen by status and
     * platform. Any other reply is decoded as an Encrypt wrapper around a sub-district list, and any
     * thrown exception becomes an Error with status -1.
     */
    suspend fun getSubDistrict(
        authorization: String?,
        post: PostEncrypt?,
    ): Response<Encrypt<List<SubDistrict>>> {
        return try {
            val url = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.request(url){
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }
                // Missing coordinates are sent as 0.0 and a missing permission flag as false, so
                // these three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // With a null post, the POST goes out with no body.
                if (post != null) {
                    setBody(post)
                }
            }
            val status = response.status.value
            // The body is read as text first so the HTML check and the error-message logic can
            // inspect it before the typed decode further down.
            val rawBody = response.bodyAsText()
            // Leading whitespace is skipped and case is ignored, so a body starting with "
            // <HTML>" also counts as a page.
            val isHtmlPage = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                rawBody.trimStart().startsWith("<html", ignoreCase = true)
            // Non-success statuses and HTML pages are reported as errors
            if (!client.isSuccess(status) || isHtmlPage) {
                val errorMessage = when {
                    // This branch is checked first, so a status in 500..510 or any HTML page gets
                    // the fixed server message with the status appended (for example "(503)"),
                    // even on iOS.
                    status in 500..510 || isHtmlPage ->
                        "Terjadi Kesalahan Pada Server. ($status)"
                    // On iOS the error body is parsed as a wrapper whose response field is
                    // decrypted. A null result from decrypt, or any parse or decrypt exception,
                    // falls back to the raw body text.
                    getPlatformStr() == "ios" -> {
                        try {
                            val wrapper = JsonProvider.parseResponse(rawBody)
                            val encrypted = wrapper.response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: rawBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawBody
                        }
                    }
                    else -> rawBody
                }
                return Response.Error(status, errorMessage)
            }
            // When enabled, the iOS body is decrypted and decoded locally
            val decryptBody = false
            if (decryptBody && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString<Encrypt<List<SubDistrict>>>(decrypted!!)
                )
            }
            // The success body is decoded into Encrypt<List<SubDistrict>>. A decode failure is
            // caught below and turned into an Error.
            val data = response.body<Encrypt<List<SubDistrict>>>()
            Response.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Request, read and decode exceptions all map to status -1. A null exception message
            // is replaced with a fixed fallback before being passed to getFriendlyErrorMessage.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends a JSON POST for postal codes through the shared ApiClient, adding token, user-agent and
     * location headers taken from the client's preferences, and turns the reply into a Response. A
     * successful status with a non-HTML body is deserialized into Encrypt<List<KodePos>>. Otherwise
     * the body text, or a fixed server message for status 500–510 or an HTML page, becomes a
     * Response.Error carrying the HTTP code. Any exception along the way yields an Error with code -1.
     */
    /**
     * Posts [postEncrypt] to the "middle" endpoint and returns the postal codes,
     * or an error with the server message or a friendly message when the call fails.
     */
    suspend fun getPostalCode(
        accessToken: String?,
        postEncrypt: PostEncrypt?
    ): Response<Encrypt<List<KodePos>>> {
        return try {
            val url = client.getFullRequestUrl("middle")

            // When no coordinates are stored, both values are null and the headers fall back to
            // 0.0; a null permission is sent as false.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val hasFineLocation = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // The Authorization header is added only when a token is given, so a null token
                // sends the request without it.
                accessToken?.let { header("Authorization", "Bearer $accessToken") }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", hasFineLocation ?: false)

                // A null body sends the POST with no payload.
                postEncrypt?.let { setBody(it) }
            }

            // The body is read as text up front so it can be checked for HTML and reused as the
            // error message.
            val bodyText = response.bodyAsText()
            // An HTML page instead of JSON means the server failed
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)

            // An HTML body counts as a failure even when isSuccess accepts the status.
            if (client.isSuccess(response.status.value) && !isHtml) {
                val encrypt: Boolean = false
                if (encrypt && getPlatformStr() == "ios") {
                    val encryptedResponse = JsonProvider.parseResponse(bodyText).response
                    val decrypt = decrypt(encryptedResponse)
                    val parsed = JsonProvider.json.decodeFromString<Encrypt<List<KodePos>>>(decrypt!!)
                    Response.Success(parsed)
                } else {
                    val result = response.body<Encrypt<List<KodePos>>>()
                    Response.Success(result)
                }
            } else {
                var errorMsg = bodyText
                // For example, status 502 gives the server message ending in "(502)", while a 404
                // with a JSON body keeps the raw body as the message, after a decryption attempt
                // on iOS.
                if (response.status.value in 500..510 || isHtml) {
                    errorMsg = "Terjadi Kesalahan Pada Server. (${response.status.value})"
                } else if (getPlatformStr() == "ios") {
                    // Parse or decrypt failures are caught here, so the raw body stays as the
                    // message instead of reaching the outer catch and its -1 code.
                    try {
                        val rawBlob = JsonProvider.parseResponse(errorMsg).response
                        println("[ApiClient] error response encrypted: $rawBlob")
                        val decrypted = decrypt(rawBlob)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) errorMsg = decrypted
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                Response.Error(statusCode = response.status.value, message = errorMsg)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Code -1 marks failures that have no HTTP status, such as connection or
            // deserialization exceptions.
            Response.Error(
                statusCode = -1,
                message = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

    /*
     * Posts an optional encrypted payload to the "middle" endpoint with an optional bearer token, the
     * stored coordinates and the location-permission flag as headers. The reply is first read in full
     * as text so that an HTML page can be caught before any JSON decoding. A non-HTML success status
     * is decoded into the typed Encrypt body and wrapped in Response.Success. Any other status becomes
     * Response.Error with a message chosen from the status and body.
     */
    // submitTambahAlamat builds and sends the HTTP call, reads the reply, and maps the outcome
    // to a Response.
    suspend fun submitTambahAlamat(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {
        // Any exception thrown while sending, reading or decoding falls to the outer catch and is
        // returned as an Error with code -1 instead of being thrown to the caller.
        return try {
            val path = "middle"
            val method = HttpMethod.Post
            val useEncryption = false
            val url = client.getFullRequestUrl(path)

            // When no coordinates are stored, both values are null and the headers below send 0.0
            // instead.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude

            // A null permission value is sent as false in the X-Permission-Latlong header.
            val permissionLatLong = client.preference.getPermissionLatLong()

            val httpResponse: HttpResponse = client.client.request {
                this.method = method
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // With a null authorization, the Authorization header is left out entirely, not
                // sent empty.
                authorization?.let { header("Authorization", "Bearer $it") }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null post sends the request with no body.
                post?.let { setBody(it) }
            }
// Cek apakah response-nya bukan JSON (misal HTML redirect)
            val rawResponseText = httpResponse.bodyAsText()
            // Leading whitespace is dropped and case is ignored, so a body of "  <!doctype html>"
            // still counts as HTML.
            val trimmedResponseText = rawResponseText.trimStart()
            val isHtmlResponse = trimmedResponseText.startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawResponseText.trimStart().startsWith("<html", ignoreCase = true)

            // 1. CEK APAKAH RESPON SUKSES (BUKAN HTML)
            if (client.isSuccess(httpResponse.status.value) && !isHtmlResponse) {
                
                // Decodes with ktor body() when encryption is off or the platform is not "ios";
                // the other branch parses and decrypts the text already read.
                val rawBody = if (!useEncryption || getPlatformStr() != "ios") httpResponse.body<Encrypt<List<String?>>>() else {
                    // iOS: the reply is decrypted manually
                    val parsedResponse = app.signal.id.helper.constant.JsonProvider.parseResponse(
                        rawResponseText
                    )
                    val decryptedString = app.signal.id.shared.decrypt(parsedResponse.response)
                    app.signal.id.helper.constant.JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decryptedString!!)
                }
                
                Response.Success(rawBody)
            } 
            // 2. JIKA GAGAL (Termasuk 504 Gateway Timeout / HTML)
            else {
                // By default, the raw reply text is used as the error message.
                var friendlyMessage = rawResponseText

                // Deteksi error server (500-510) atau HTML
                if (isHtmlResponse || (httpResponse.status.value in 500..510)) {
                    // For example, a 503 reply gives "Terjadi Kesalahan Pada Server. (503)". A 511
                    // reply is outside 500..510 and keeps the raw text unless it is HTML.
                    friendlyMessage = "Terjadi Kesalahan Pada Server. (${httpResponse.status.value})"
                } else if (getPlatformStr() == "ios") {
                    // Decryption is tried only on iOS, and only for non-HTML errors outside
                    // 500..510. If it fails or returns null, the raw text stays as the message.
                    try {
                        val parsedResponse = app.signal.id.helper.constant.JsonProvider.parseResponse(rawResponseText)
                        println("[ApiClient] error response encrypted: ${parsedResponse.response}")
                        val decrypted = app.signal.id.shared.decrypt(parsedResponse.response)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            friendlyMessage = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }

                // The code is the real HTTP status, so callers can tell it apart from the -1 used
                // for connection failures.
                Response.Error(
                    statusCode = httpResponse.status.value,
                    message = friendlyMessage
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Penanganan Error Koneksi
            Response.Error(
                statusCode = -1,
                message = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

    /*
     * Sends one POST to the "middle" endpoint and turns the reply into a Response. The request carries
     * location, location-permission and optional bearer headers, plus an optional encrypted body. A
     * failing status code or an HTML body becomes Response.Error, and on iOS the error body is
     * decrypted when possible. Any thrown exception becomes Response.Error with code -1.
     */
    // It posts the optional authorization and encrypted body, then decodes the response or maps the error.
    /** Set main address */
    suspend fun updateMainAddress(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> = try {
        // The preferences are read inside the request builder, so each call sends the coordinates
        // and permission stored at the moment it runs.
        val response = client.client.post(client.getFullRequestUrl("middle")) {
            val gps = client.preference.getLocationCoordinates()
            val lat = gps?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            contentType(ContentType.Application.Json)
            headers {
                append(HttpHeaders.ContentType, "application/json")
                append(HttpHeaders.UserAgent, "$appName/$appVersion")
                if (authorization != null) {
                    append("Authorization", "Bearer $authorization")
                }
                // Missing coordinates are sent as 0.0 and a missing permission as false, so all
                // three X- headers are always present.
                if (lat != null) {
                    header("X-Latitude", lat)
                } else {
                    header("X-Latitude", 0.0)
                }
                if (long != null) {
                    header("X-Longitude", long)
                } else {
                    header("X-Longitude", 0.0)
                }
                if (permissionLatLong != null) {
                    header("X-Permission-Latlong", permissionLatLong)
                } else {
                    header("X-Permission-Latlong", false)
                }
            }
            // With a null post the request goes out without a body.
            if (post != null) {
                setBody(post)
            }
        }
        val statusCode = response.status.value
        val bodyText = response.bodyAsText()
        // The check skips leading whitespace, so a body that begins with a doctype or an html tag
        // is treated as a server failure even when the status is 2xx.
        val looksLikeHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)

        if (!client.isSuccess(statusCode) || looksLikeHtml) {
            val finalMessage = when {
                // For example, status 502, or an HTML page returned with status 200, gives the
                // server error text with that code appended, such as "(200)".
                statusCode in 500..510 || looksLikeHtml -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                else -> {
                    // On iOS the error body is parsed as a JSON envelope and its response field is
                    // decrypted. If decryption returns null or parsing throws, the raw body text
                    // is used instead.
                    if (platformStr == "ios") {
                        try {
                            val jsonResponse = JsonProvider.parseResponse(bodyText)
                            println("[ApiClient] error response encrypted: ${jsonResponse.response}")
                            val decrypted = decrypt(jsonResponse.response)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: bodyText
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            bodyText
                        }
                    } else {
                        bodyText
                    }
                }
            }
            Response.Error(statusCode, finalMessage)
        } else {
            val useIosDecrypt = false
            if (useIosDecrypt && platformStr == "ios") {
                val jsonResponse = JsonProvider.parseResponse(bodyText)
                val decrypted = decrypt(jsonResponse.response)
                val data = JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decrypted!!)
                Response.Success(data)
            } else {
                // Success bodies are decoded by Ktor's body() into Encrypt<List<String?>> on every
                // platform.
                val data = response.body<Encrypt<List<String?>>>()
                Response.Success(data)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Network failures and decoding errors both land here with code -1. A null exception
        // message falls back to a default text before getFriendlyErrorMessage maps it.
        Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
    }

    /*
     * Sends one authenticated POST to the "middle" endpoint and turns the HTTP outcome into a Response
     * value. SignalClientApi relies entirely on the shared ApiClient for the HTTP client, stored
     * location preferences, URL building, success-code checks and error wording. Location headers come
     * from preferences, and the reply body is first read as text so that HTML pages can be detected
     * before any envelope parsing.
     */
    /**
     * Holds no state of its own; every call reads the current preferences through the injected
     * ApiClient.
     */
    /**
     * Sends the submission check request and maps the reply onto a [Response]:
     * HTML pages and 5xx codes become a server error message, other failures keep
     * the body (decrypted on iOS), and a success is read as an [Encrypt] envelope.
     */
    suspend fun submissionCheck(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {
        return try {
            // The full URL for the "middle" path is built by ApiClient, so its base address
            // decides where the request goes.
            val url = client.getFullRequestUrl("middle")
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header("Content-Type", "application/json")
                header("User-Agent", "${getAppName()}/${getAppVersion()}")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Missing coordinates or permission are sent as 0.0 and false, so all three
                // location headers are always present.
                header("X-Latitude", lat ?: 0.00)
                header("X-Longitude", long ?: 0.00)
                header("X-Permission-Latlong", permission ?: false)
                // With a null post the request goes out with no body.
                post?.let { json ->
                    setBody(json)
                }
            }

            val code = response.status.value
            var responseBody = response.bodyAsText()
            // Leading whitespace is ignored, so a body of "  <!doctype html>" counts as HTML even
            // under a 200 status.
            val isHtmlError =
                responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                        responseBody.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(code) || isHtmlError) {
                // The range is inclusive: 503 gives the message ending "(503)", while 511 or 404
                // fall through to the platform check.
                if ((code in 500..510) || isHtmlError) {
                    responseBody = "Terjadi Kesalahan Pada Server. ($code)"
                } else if (getPlatformStr() == "ios") {
                    // Parse or decrypt failures are only logged, and the raw error body is
                    // returned unchanged.
                    try {
                        val wrapper = JsonProvider.parseResponse(responseBody)
                        val decoded = wrapper.response

                        println("[ApiClient] error response encrypted: $decoded")

                        val decrypted = decrypt(decoded)
                        println("[ApiClient] error response decrypted: $decrypted")

                        // A null decryption result also keeps the original body.
                        if (decrypted != null) {
                            responseBody = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }

                return Response.Error(code, responseBody)
            }

            // Decrypting the success body is switched off; the envelope is read as sent.
            val decryptResponse = false
            // With the flag fixed to false this branch never runs.
            if (decryptResponse && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(responseBody).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decrypted!!)
                )
            }

            val bodyEnvelope = response.body<Encrypt<List<String?>>>()
            Response.Success(bodyEnvelope)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception, including a body that fails to deserialize, becomes code -1; a null
            // message uses the fallback text.
            val friendlyMessage = client.getFriendlyErrorMessage(
                e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )
            Response.Error(-1, friendlyMessage)
        }
    }

    /*
     * Posts a favorite-vehicle update through the shared ApiClient and turns the reply into a
     * Response. The request carries the user agent, an optional bearer token and location headers
     * taken from the client's preferences. The reply is read once as text so that HTML pages and
     * failing status codes become Response.Error, while other replies become Response.Success. Any
     * thrown exception is caught and turned into an error with code -1.
     */
    /**
     * Wraps ApiClient, whose client, preference, URL builder, success check and error-message helper
     * it uses.
     */
    // Sends the favorite-vehicle update request and returns the reply as a Response.
    suspend fun updateFavoriteVehicle(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {
        return try {
            // Posts to the full URL that getFullRequestUrl builds from "middle".
            val response = client.client.post(client.getFullRequestUrl("middle")) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                if (authorization != null) header(HttpHeaders.Authorization, "Bearer $authorization")
                // When no coordinates are stored, the location headers are sent as 0.0 and the
                // permission header as false, so these headers are always present.
                header("X-Latitude", client.preference.getLocationCoordinates()?.latitude ?: 0.0)
                header("X-Longitude", client.preference.getLocationCoordinates()?.longitude ?: 0.0)
                header("X-Permission-Latlong", client.preference.getPermissionLatLong() ?: false)
                // With a null post the request is sent with no body.
                if (post != null) setBody(post)
            }

            val httpCode = response.status.value
            val rawText = response.bodyAsText()
            // Leading whitespace is skipped and case is ignored, so "  <!doctype html>" counts as
            // HTML even with a 200 status.
            val isHtmlResponse = rawText.trimStart().let {
                it.startsWith("<!DOCTYPE", ignoreCase = true) ||
                it.startsWith("<html", ignoreCase = true)
            }

            val isEncryptTrue = false

            // For example, a 503 or an HTML page gives the fixed server message with the code,
            // while a 404 on iOS tries decryption first.
            if (!client.isSuccess(httpCode) || isHtmlResponse) {
                // Gangguan server (5xx) atau respons berupa halaman HTML
                val finalText = if (httpCode in 500..510 || isHtmlResponse) {
                    "Terjadi Kesalahan Pada Server. ($httpCode)"
                } else if (platformStr == "ios") {
                    // The error body is parsed as an envelope and its response field is decrypted;
                    // a null result or any exception falls back to the raw text.
                    try {
                        val errorEncrypt = JsonProvider.parseResponse(rawText).response
                        println("[ApiClient] error response encrypted: $errorEncrypt")
                        val errorPlainText = decrypt(errorEncrypt)
                        println("[ApiClient] error response decrypted: $errorPlainText")
                        errorPlainText ?: rawText
                    } catch(e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        rawText
                    }
                } else rawText

                Response.Error(httpCode, finalText)
            } else {
                if (isEncryptTrue && platformStr == "ios") {
                    val plainText = decrypt(JsonProvider.parseResponse(rawText).response)
                    val responseJson = JsonProvider.json
                        .decodeFromString(Encrypt.serializer(
                            ListSerializer(String.serializer().nullable)
                        ), plainText!!)
                    Response.Success(responseJson)
                } else {
                    // Deserializes the reply body directly into the Encrypt wrapper.
                    val data = response.body<Encrypt<List<String?>>>()
                    Response.Success(data)
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // Network and parsing failures land here; a null exception message is replaced by a
            // default text before getFriendlyErrorMessage maps it.
            val friendly = client.getFriendlyErrorMessage(ex.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendly)
        }
    }

    /*
     * Sends one POST request to the "middle" endpoint through a shared ApiClient and turns every
     * outcome into a Response value. The request carries location data stored in the client's
     * preferences. The reply text is read once and then classed as success or error. A successful
     * reply that is not HTML is deserialized into an Encrypt of a string list. Any other reply becomes
     * Response.Error with a message, and any thrown exception becomes Response.Error with status -1.
     */
    // Posts the encrypted body with the optional authorization and location headers, then
    // decodes the reply or turns a failure into an error response.
    suspend fun fetchOTPChange(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<String?>>> {
        return try {
            val useEncryptionResponse = false
            val url = client.getFullRequestUrl("middle");
            // When no coordinates are stored, the headers below send 0.0 for both. A missing
            // permission flag is sent as false.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                if (authorization != null) header("Authorization", "Bearer $authorization")
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", long ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                if (post != null) {
                    setBody(post)
                }
            }
            val status = response.status.value
            // The body is read as text first so that the HTML check and the error messages can
            // both use it.
            val rawBody = response.bodyAsText()
            val trimmed = rawBody.trimStart()
            // Leading whitespace is trimmed and case is ignored, so "  <!doctype html>" matches.
            // An HTML page is then handled as a server error even when the status is a success
            // code.
            val looksLikeHtml =
                trimmed.startsWith("<!DOCTYPE", ignoreCase = true) ||
                trimmed.startsWith("<html", ignoreCase = true)

            if (client.isSuccess(status) && !looksLikeHtml) {

                // Because useEncryptionResponse is false, this condition is never true, so success
                // bodies are deserialized through body().
                if (useEncryptionResponse && platformStr == "ios") {
                    val encrypted = JsonProvider.parseResponse(rawBody).response
                    val decrypted = decrypt(encrypted)
                    val decryptedResponse = JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decrypted!!)
                    Response.Success(decryptedResponse)
                } else {
                    val encrypt: Encrypt<List<String?>> = response.body()
                    Response.Success(encrypt)
                }
            } else {
                // Statuses 500 through 510, or any HTML body, get a fixed message with the status
                // appended; for example, 502 ends in "(502)". Status 511 and 4xx codes instead use
                // a message taken from the body.
                val finalMessage = if (status in 500..510 || looksLikeHtml) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    // On iOS, the error body is parsed as an envelope and decrypted. If decryption
                    // returns null or any step throws, the raw text is used instead.
                    if (platformStr == "ios") {
                        try {
                            val encrypted = JsonProvider.parseResponse(rawBody).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: rawBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawBody
                        }
                    } else rawBody
                }
                Response.Error(status, finalMessage)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception, including one from deserialization or decryption, becomes status -1.
            // Its message goes through getFriendlyErrorMessage, with a fixed fallback text used
            // when the exception has no message.
            val errorMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, errorMessage)
        }
    }

    /*
     * Posts an encrypted e-mail verification payload to the "middle" endpoint through the shared
     * ApiClient and turns the HTTP reply into a Response. The request carries the app identity, an
     * optional bearer token and location values read from the client's preferences. The body is first
     * read as text to spot HTML pages and failure statuses before any typed decode. Every thrown
     * exception becomes Response.Error with code -1.
     */
    /**
     * Sends the e-mail verification request, then reads the response and returns
     * either the decoded payload or an error.
     */
    suspend fun emailVerification(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {

        return try {
            val url = client.getFullRequestUrl("middle")
            // Both coordinates come from the same nullable locationCoordinates, so when it is null
            // both location headers fall back to 0.0.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()

            val httpResponse = client.client.post(url) {
                contentType(ContentType.Application.Json)
                // iOS: eksplisit set header Content-Type
                header(HttpHeaders.ContentType, "application/json")
                header("User-Agent", "$appName/$appVersion")
                // The Authorization header is left out when no token is passed; a token "abc" is
                // sent as "Bearer abc".
                authorization?.let { header("Authorization", "Bearer $it") }
                // Header lokasi aktual
                header("X-Latitude",  latitude  ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                // Without a stored permission value the header is sent as false.
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // A null post sends the request with no body.
                post?.let { body ->
                    when (body) {
                        is io.ktor.http.content.OutgoingContent -> setBody(body)
                        else -> setBody(body)
                    }
                }
            }
            // The text is needed both for the HTML check and as the error message.
            val rawBody =  httpResponse.bodyAsText()

            // Deteksi HTML sebelum parsing JSON
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", true)
                    || rawBody.trimStart().startsWith("<html", true)

            // An HTML body counts as failure even when the status passes isSuccess, so a 200
            // carrying an HTML page yields an Error with code 200.
            if (!client.isSuccess(httpResponse.status.value) || isHtml) {
                val msg = when {
                    // Statuses 500 to 510 and any HTML body get a fixed server-error message with
                    // the code appended, such as "(502)"; other failures, such as 404, carry the
                    // body text.
                    httpResponse.status.value in 500..510 || isHtml ->
                        "Terjadi Kesalahan Pada Server. (${httpResponse.status.value})"
                    else -> {
                        // iOS: error response mungkin encrypted juga
                        val errorMsg = if (platformStr == "ios") {
                            // On iOS the error body is parsed as an envelope whose response field
                            // is decrypted; a null result or any exception falls back to the raw
                            // text.
                            try {
                                val errorBase64 = JsonProvider.parseResponse(rawBody).response
                                println("[ApiClient] error response encrypted: ${errorBase64}")
                                val errorDecrypted = decrypt(errorBase64)
                                println("[ApiClient] error response decrypted: ${errorDecrypted}")
                                errorDecrypted ?: rawBody
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                rawBody
                            }
                        } else rawBody
                        errorMsg
                    }
                }
                // The HTTP status is kept as the error code, which keeps server failures apart
                // from the -1 used for exceptions.
                Response.Error(httpResponse.status.value, msg)
            } else {
                val isEncrypted = false
                if (isEncrypted && platformStr == "ios") {
                    val jsonStr = decrypt(JsonProvider.parseResponse(rawBody).response)
                    Response.Success(JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(jsonStr!!))
                }
                else  Response.Success(httpResponse.body<Encrypt<List<String?>>>())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The message passes through getFriendlyErrorMessage, with the fixed fallback text
            // used only when the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends one authenticated JSON POST through the shared ApiClient, adds location and permission
     * headers read from its preferences, and maps the outcome to a Response. Status and body text are
     * read first, so a failure is classified before any deserialization. Success bodies are decoded as
     * Encrypt<String>. Every thrown exception becomes Response.Error with code -1.
     */
    // Sends the change-password request with the saved location and permission headers
    // and turns the reply into a Response, with friendly messages on failure.
    suspend fun changePasword(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<String>> {
        return try {
            val fullRequestUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()
            val httpStatement = client.client.prepareRequest {
                method = HttpMethod.Post
                url(fullRequestUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                authorization?.let {
                    header(HttpHeaders.Authorization, "Bearer $it")
                }
                // A missing coordinate is sent as 0.0 and a missing permission flag as false, so
                // these three headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permission ?: false)
                // A null post sends the request with no body.
                post?.let {
                    setBody(it)
                }
            }
            val response: HttpResponse = httpStatement.execute()

            val status = response.status.value
            val rawBody = response.bodyAsText()
            // An HTML page instead of JSON means the server failed before reaching the API.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                rawBody.trimStart().startsWith("<html", ignoreCase = true)

            // Whatever status isSuccess accepts, an HTML body is still treated as a failure.
            if (!client.isSuccess(status) || isHtml) {
                var errorBody = rawBody
                // Statuses 500 through 510 and HTML pages replace the body with a fixed
                // server-error text that ends with the status. For example, a 503 ends in "(503)",
                // and an HTML page returned with status 200 ends in "(200)".
                if (status in 500..510 || isHtml) {
                    errorBody = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    try {
                        val parsed = JsonProvider.parseResponse(rawBody)
                        println("[ApiClient] error response encrypted: ${parsed.response}")
                        val decryptedError = decrypt(parsed.response)
                        println("[ApiClient] error response decrypted: $decryptedError")
                        if (decryptedError != null) {
                            errorBody = decryptedError
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(status, errorBody)
            }

            var responseBody = rawBody
            val data = if(false && platformStr == "ios") {
                val encrypted = JsonProvider.parseResponse(responseBody)
                val res = decrypt(encrypted.response)
                JsonProvider.json.decodeFromString<Encrypt<String>>(res!!)
            }else {
                // A deserialization error here falls through to the outer catch and becomes
                // Response.Error(-1, ...).
                response.body<Encrypt<String>>()
            }
            return Response.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The exception message, or a fallback text when it is null, goes through
            // getFriendlyErrorMessage. Status -1 marks failures that produced no HTTP status.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends one authenticated POST carrying an encrypted payload, location headers and a permission
     * flag, then turns the reply into a Response. Location and permission come from the ApiClient
     * preference store, and the URL comes from ApiClient. Failure statuses and HTML bodies become
     * Response.Error with a message built from the body. Successful replies are decoded into Encrypt.
     * Any thrown exception is caught and becomes an error with status -1.
     */
    // Sends the encrypted profile update and maps the reply to a success or an error.
    suspend fun updateProfile(accessToken: String?, data: PostEncrypt?): Response<Encrypt<String>> {
        return try {
            val requestUrl = client.getFullRequestUrl("middle")
            // Latitude and longitude come from separate calls to getLocationCoordinates, so each
            // is null on its own if no coordinates are stored.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permission = client.preference.getPermissionLatLong()

            val response = client.client.request {
                method = HttpMethod.Post
                url(requestUrl)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                if (accessToken != null) {
                    header(HttpHeaders.Authorization, "Bearer $accessToken")
                }

                // Missing coordinates are sent as 0.0 and a missing permission as false, so these
                // headers are always present.
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permission ?: false)

                // A null payload sends no body, but the JSON content-type headers are still set.
                if (data != null) {
                    setBody(data)
                }
            }

            val status = response.status.value
            // The raw text is read first so that error replies can be checked and reported without
            // JSON decoding.
            var body = response.bodyAsText()
            // A body that is an HTML page means the server failed, whatever the status says
            val isHtml = body.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                body.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtml) {
                // This covers statuses 500 to 510, since 511 is excluded. For example, a 503
                // replaces the body with the fixed server message ending in "(503)".
                if (status in 500 until 511 || isHtml) {
                    body = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (getPlatformStr() == "ios") {
                    try {
                        val encrypted = JsonProvider.parseResponse(body).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            body = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(status, body)
            }

            val isEncrypted = false
            val result: Encrypt<String> = if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(body).response)
                JsonProvider.json.decodeFromString<Encrypt<String>>(decrypted!!)
            } else {
                // The reply is decoded into Encrypt through the client's configured serialization.
                response.body<Encrypt<String>>()
            }
            Response.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This error uses -1 because it has no HTTP status. A null exception message falls
            // back to the default text before it is passed to getFriendlyErrorMessage.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends one POST request for the vehicle-type list and wraps the outcome in a Response, so callers
     * receive Success or Error and never an exception. It reads the stored coordinates and
     * location-permission flag from the client's preferences and sends them as headers. The reply body
     * is read as text first so error and HTML checks can run before the typed body is decoded.
     */
    // Posts to the "middle" endpoint and turns the reply into either the
    // decoded vehicle-type list or an error response.
    suspend fun getVehicleType(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<VehicleType>>> {
        return try {
            val url = client.getFullRequestUrl("middle")

            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.request {
                method = HttpMethod.Post
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                authorization?.let { header("Authorization", "Bearer $it") }
                // Each location header is always sent; when no value is stored, the fallback is
                // 0.0 for coordinates and false for the permission flag.
                latitude?.let { header("X-Latitude", it) } ?: header("X-Latitude", 0.0)
                longitude?.let { header("X-Longitude", it) } ?: header("X-Longitude", 0.0)
                permissionLatLong?.let { header("X-Permission-Latlong", it) } ?: header("X-Permission-Latlong", false)
                // With a null post the request goes out with no body.
                post?.let { setBody(it) }
            }

            val statusCode = response.status.value
            val isEncrypt = false
            val responseBody = response.bodyAsText()
            // A body that starts with a doctype or html tag counts as a failure even with a
            // success status, because it cannot be decoded as the expected JSON.
            val isHtmlResponse = responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                responseBody.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(statusCode) || isHtmlResponse) {
                val errorMessage = when {
                    // For example, a 503 or an HTML page served with 200 both give the fixed
                    // server message with "(503)" or "(200)" appended.
                    statusCode in 500..510 || isHtmlResponse -> {
                        "Terjadi Kesalahan Pada Server. ($statusCode)"
                    }
                    platformStr == "ios" -> {
                        // On iOS the error body's response field is decrypted; if decryption
                        // returns null or parsing throws, the raw body is used instead.
                        try {
                            val enc = JsonProvider.parseResponse(responseBody).response
                            println("[ApiClient] error response encrypted: $enc")
                            val decrypted = decrypt(enc)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: responseBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseBody
                        }
                    }
                    else -> responseBody
                }
                Response.Error(statusCode, errorMessage)
            } else if (isEncrypt && platformStr == "ios") {
                val decrypted = decrypt(
                    JsonProvider.parseResponse(responseBody).response
                )!!
                val result = JsonProvider.json.decodeFromString(Encrypt.serializer(ListSerializer(VehicleType.serializer())), decrypted)
                Response.Success(result)
            } else {
                // Decoding goes through the HTTP client's configured body conversion rather than
                // the text read above.
                val result = response.body<Encrypt<List<VehicleType>>>()
                Response.Success(result)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network failures, parse errors and decoding errors all end here as status -1, and a
            // fixed connection-failure text is used when the exception carries no message.
            val friendlyMessage = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            Response.Error(-1, friendlyMessage)
        }
    }

    /**
     * Builds the status-transaction request on top of an ApiClient, reusing its URL resolution, stored
     * location preferences, HTTP client, status check and error wording.
     */
    /*
     * Sends the status-transaction request and turns the reply into either
     * a success or an error response.
     */
    suspend fun getStatusTransaction(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<List<StatusTransaction>>> {
        try {
            // The path segment "middle" is passed to the ApiClient, which turns it into the
            // absolute endpoint address.
            val newUrl = client.getFullRequestUrl("middle")

            val locationCoordinates = client.preference.getLocationCoordinates()
            val latitude = locationCoordinates?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            // Location values are read from stored preferences at call time, so each request
            // carries whatever was last saved, and any of them may be null.
            val permissionLatLong = client.preference.getPermissionLatLong()
            
            val jsonClient = client.client

            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url(newUrl)
            builder.contentType(ContentType.Application.Json)
            builder.header(HttpHeaders.ContentType, "application/json")
            builder.header(HttpHeaders.UserAgent, getAppName() + "/" + getAppVersion())
            if (authorization != null) {
                builder.header("Authorization", "Bearer " + authorization)
            }
            // Missing coordinates are sent as 0.0 and a missing permission flag as false, so all
            // three location headers are always present.
            builder.header("X-Latitude", latitude ?: 0.0)
            builder.header("X-Longitude", longitude ?: 0.0)
            builder.header("X-Permission-Latlong", permissionLatLong ?: false)
            if (post != null) {
                // Ready-made OutgoingContent is sent as it is. Any other PostEncrypt gets explicit
                // type info so the client's JSON serializer encodes it. A null post leaves the
                // request without a body.
                if (post is OutgoingContent) {
                    builder.body = post
                    builder.bodyType = null
                } else {
                    builder.body = post
                    builder.bodyType = TypeInfo(PostEncrypt::class, typeOf<PostEncrypt>())
                }
            }

            val statement = HttpStatement(builder, jsonClient)
            val response = statement.execute()
            
            // Response decryption is switched off for this request
            val isEncrypted = false

            val statusCode = response.status.value
            val rawBody = response.bodyAsText()
            // A reply that starts with a doctype or html tag, after leading whitespace, is treated
            // as a failure even with a success status.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) || rawBody.trimStart().startsWith("<html", ignoreCase = true)
            

            if (!client.isSuccess(statusCode) || isHtml) {
                var finalErrorMessage = rawBody
                // Statuses 500 through 510 inclusive, or any HTML reply, get a fixed server
                // message with the code appended. For example, 502 ends in "(502)". Other failures
                // keep the raw body as the message.
                if (statusCode in 500..510 || isHtml) {
                    finalErrorMessage = "Terjadi Kesalahan Pada Server. (" + statusCode + ")"
                } else if (getPlatformStr() == "ios") {
                    // Only on iOS is the error body unwrapped and decrypted. If parsing or
                    // decryption throws, or yields null, the raw body stays as the message.
                    try {
                        val encrypResponse = JsonProvider.parseResponse(rawBody)
                        println("[ApiClient] error response encrypted: " + encrypResponse.response)
                        val decrypted = decrypt(encrypResponse.response)
                        println("[ApiClient] error response decrypted: " + decrypted)
                        if (decrypted != null) finalErrorMessage = decrypted
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: " + e.message)
                    }
                }
                return Response.Error(statusCode, finalErrorMessage)
            }

            // With isEncrypted set to false, this branch is skipped and the body is deserialized
            // directly below.
            if (isEncrypted && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(rawBody).response)
                val decoded = JsonProvider.json.decodeFromString<Encrypt<List<StatusTransaction>>>(decrypted!!)
                return Response.Success(decoded)
            }
            
            val callCustom = response.call
            // The full generic type is passed so the deserializer can build the nested List of
            // StatusTransaction. A null body makes the cast below throw, and the outer catch
            // reports it.
            val bodyInfo = TypeInfo(Encrypt::class, typeOf<Encrypt<List<StatusTransaction>>>())
            @Suppress("UNCHECKED_CAST")
            val body: Encrypt<List<StatusTransaction>> = callCustom.bodyNullable(bodyInfo) as Encrypt<List<StatusTransaction>>

            return Response.Success(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception from the network, parsing or casting becomes an error with code -1.
            // Its message goes through getFriendlyErrorMessage, with a fixed fallback text when
            // the exception has no message.
            return Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

    /*
     * Sends one JSON POST through the shared ApiClient to the "middle" route and turns every outcome
     * into a Response. The request carries bearer auth, user agent and location headers. A successful
     * non-HTML body is decoded to Encrypt<List<String?>>. Other outcomes become Response.Error with
     * the HTTP status and a message, or status -1 when anything throws. On iOS, error bodies are first
     * read from their JSON envelope and decrypted, with the raw text kept if that fails.
     */
    /**
     * Exceptions never escape: network, decoding and null-decrypt failures are all caught below
     * and returned as Response.Error(-1, ...).
     */
    suspend fun uploadBuktiBayar(authorization: String?, postEncrypt: PostEncrypt?): Response<Encrypt<List<String?>>> {
        return try {
            val router = "middle"
            // Successful bodies are read as plain JSON; decrypting them is switched off.
            val encryptedResponse = false
            val url = client.getFullRequestUrl(router)

            // Missing coordinates are sent as 0.0 and a missing permission flag as false, so all
            // three headers are always present.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lng = client.preference.getLocationCoordinates()?.longitude
            val permLatLng = client.preference.getPermissionLatLong()

            val httpClient = client.client
            val response = httpClient.post {
                url(url)
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")

                // The Authorization header is added only when a token is given, and a null
                // postEncrypt sends the POST with no body.
                authorization?.let { header("Authorization", "Bearer $it") }
                header("X-Latitude", lat ?: 0.0)
                header("X-Longitude", lng ?: 0.0)
                header("X-Permission-Latlong", permLatLng ?: false)

                postEncrypt?.let { setBody(it) }
            }

            val status = response.status.value
            // The body is read once as text so the HTML check and the iOS decrypt can share it.
            val bodyText = response.bodyAsText()
            // An HTML page in place of JSON means the server failed, whatever the status says.
            val isHtmlResponse = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    bodyText.trimStart().startsWith("<html", ignoreCase = true)
            if (client.isSuccess(status) && !isHtmlResponse) {
                val ios = encryptedResponse && platformStr == "ios"
                if (ios) {
                    val cipher = JsonProvider.parseResponse(bodyText).response
                    val clear = decrypt(cipher)
                    // If decrypt returns null, the !! throws and the outer catch returns status
                    // -1.
                    val result = JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(clear!!)
                    Response.Success(result)
                } else {
                    val result = response.body<Encrypt<List<String?>>>()
                    Response.Success(result)
                }
            } else {
                // A status from 500 to 510, or any HTML page, gets a fixed message with the status
                // appended. For example, 502 ends in "(502)", while 404 or 511 falls through to
                // the body text.
                val errorBody = if (status in 500..510 || isHtmlResponse) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    // This inner try keeps a failed decrypt on the real status with the raw body
                    // instead of falling to -1.
                    try {
                        val cipher = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $cipher")
                        val clear = decrypt(cipher)
                        println("[ApiClient] error response decrypted: $clear")
                        clear ?: bodyText
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                        bodyText
                    }
                } else {
                    bodyText
                }
                Response.Error(status, errorBody)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends one JSON POST through the shared ApiClient and turns the outcome into Response.Success or
     * Response.Error. The request carries a user agent, an optional bearer token and location headers
     * taken from the client's preferences. A reply counts as success only if it has a success status
     * and its body is not an HTML page. Failed replies keep their status code and get a message chosen
     * by status and platform. Any exception thrown along the way becomes an error with code -1.
     */
    // Sends the selling report with location and permission headers and turns the
    // reply into a success or error result.
    suspend fun storeReportSelling(
        authorization: String?,
        postEncrypt: PostEncrypt?
    ): Response<Encrypt<List<String?>>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            // Coordinates are read separately for latitude and longitude, and either may be null;
            // the headers below send 0.0 or false when a value is missing.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val res = client.client.post(fullUrl) {
                contentType(ContentType.Application.Json)
                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    append(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                    // The Authorization header is left out entirely when no token is given, rather
                    // than sent empty.
                    if (authorization != null) append(HttpHeaders.Authorization, "Bearer $authorization")
                    append("X-Latitude", "${lat ?: 0.0}")
                    append("X-Longitude", "${long ?: 0.0}")
                    append("X-Permission-Latlong", "${permissionLatLong ?: false}")
                }
                // A null postEncrypt sends the request with no body.
                if (postEncrypt != null) setBody(postEncrypt)
            }
            val statusCode = res.status.value
            // The body is read as text so it can be checked for an HTML page before any JSON
            // decoding is tried.
            val responseBody = res.bodyAsText()
            // Leading whitespace is ignored, so a body like "  <HTML>" still counts as HTML.
            val isNginxError =
                responseBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                        responseBody.trimStart().startsWith("<html", ignoreCase = true)
            if (client.isSuccess(statusCode) && !isNginxError) {
                // Encrypted success responses are not used for this request.
                val decryptResponse = false
                val decryptedData = if (decryptResponse && getPlatformStr() == "ios") {
                    val decrypted = decrypt(JsonProvider.parseResponse(responseBody).response)
                    JsonProvider.json.decodeFromString<Encrypt<List<String?>>>(decrypted!!)
                } else {
                    res.call.body<Encrypt<List<String?>>>()
                }

                Response.Success(decryptedData)
            } else {
                // Branch order matters: a 503 or an HTML body gets the generic server message on
                // every platform, so iOS decryption is tried only for other failing statuses such
                // as 401.
                val resolvedMessage = when {
                    statusCode in 500..510 || isNginxError -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    getPlatformStr() == "ios" -> {
                        try {
                            val encrypted = JsonProvider.parseResponse(responseBody).response
                            println("[ApiClient] error response encrypted: $encrypted")
                            val decrypted = decrypt(encrypted)
                            println("[ApiClient] error response decrypted: $decrypted")
                            // A null result from decrypt falls back to the raw body. A parse or
                            // decrypt exception does the same in the catch below.
                            decrypted ?: responseBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            responseBody
                        }
                    }

                    else -> responseBody
                }
                Response.Error(statusCode, resolvedMessage)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A code of -1 marks a failure that produced no HTTP status. The fixed text is used
            // only when the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends the seller report request to the endpoint resolved for the "middle" key and attaches
     * location headers from stored preferences. It reads the reply as text first, so the status and
     * the raw body can both be checked before choosing a result. A success status with a non-HTML body
     * is decoded into the typed response. Any other reply becomes an Error carrying its status and a
     * chosen message, and any thrown exception becomes an Error with status -1.
     */
    // The suspending call that posts a request for the seller report, reads the
    // reply, and turns it into a success or error response, falling back to a
    // friendly message when something throws.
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
                        Encrypt.serializer(ListSerializer(GetReportSelling.serializer())),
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
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // When the exception has no message, the fixed fallback text is passed to
            // getFriendlyErrorMessage instead.
            return Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Posts a delivery-type request to the "middle" endpoint and turns the outcome into a Response:
     * Success with the decoded Encrypt wrapper, or Error with a status and message. The request
     * headers carry the bearer token, the app name and version, and the location and permission values
     * stored in the client's preference, so those values should be set before the call. Errors never
     * propagate: HTTP error statuses, HTML bodies and thrown exceptions all become Response.Error.
     */
    /**
     * Both arguments are optional. A null token sends no Authorization header, and a null post
     * sends no body.
     */
    suspend fun getDeliveryType(authorization: String?, post: PostEncrypt?): Response<Encrypt<List<DeliveryType>>> {
        return try {
            val response = client.client.post(client.getFullRequestUrl("middle")) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                if (authorization != null) {
                    header(HttpHeaders.Authorization, "Bearer $authorization")
                }
                // The location and permission headers are always sent, even when values are
                // missing. Missing coordinates become 0.0 and a missing permission becomes false.
                client.preference.getLocationCoordinates()?.latitude.let { lat -> header("X-Latitude", lat ?: 0.0) }
                client.preference.getLocationCoordinates()?.longitude.let { long -> header("X-Longitude", long ?: 0.0) }
                client.preference.getPermissionLatLong().let { permission -> header("X-Permission-Latlong", permission ?: false) }
                if (post != null) {
                    setBody(post)
                }
            }
            val status = response.status.value
            val resultBody = response.bodyAsText()
            // An HTML page instead of JSON means the server failed before reaching the API
            val isHtml = resultBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                resultBody.trimStart().startsWith("<html", ignoreCase = true)
            // An HTML body counts as a failure even when the status is a success, so it never
            // reaches the JSON decoder below.
            if (!client.isSuccess(status) || isHtml) {
                val friendlyMessage =
                    when {
                        isHtml -> "Terjadi Kesalahan Pada Server. ($status)"
                        // Statuses 500 through 510 get the fixed server message with the status
                        // appended. For example, 503 ends in "(503)", while 511 falls through to
                        // the later branches.
                        status in 500..510 -> "Terjadi Kesalahan Pada Server. ($status)"
                        // On iOS the error body is parsed as a response envelope and its response
                        // field is decrypted. If decryption returns null or any step throws, the
                        // raw body is used instead.
                        getPlatformStr() == "ios" ->
                            try {
                                val enc = JsonProvider.parseResponse(resultBody).response
                                println("[ApiClient] error response encrypted: $enc")
                                val decrypted = decrypt(enc)
                                println("[ApiClient] error response decrypted: $decrypted")
                                decrypted ?: resultBody
                            } catch (e: Exception) {
                                println("[ApiClient] error response decrypt failed: ${e.message}")
                                resultBody
                            }
                        else -> resultBody
                    }
                return Response.Error(status, friendlyMessage)
            }
            if (false && getPlatformStr() == "ios") {
                val enc = JsonProvider.parseResponse(resultBody).response
                val decrypt = decrypt(enc)
                val dataIos =
                    JsonProvider.json.decodeFromString(
                        Encrypt.serializer(ListSerializer(DeliveryType.serializer())),
                        decrypt!!,
                    )
                Response.Success(dataIos)
            } else {
                // The body is deserialized through the client's configured serialization into the
                // Encrypt wrapper. A decoding failure is caught by the handler below.
                val result = response.body<Encrypt<List<DeliveryType>>>()
                Response.Success(result)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An exception without a message gets a fixed fallback text. Status -1 marks a failure
            // caught as an exception rather than one reported by an HTTP status.
            val message = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            val friendly = client.getFriendlyErrorMessage(message)
            Response.Error(-1, friendly)
        }
    }

    /*
     * Sends a POST request for delivery services and turns the reply into a Response. The request
     * carries a user agent, an optional bearer token, location headers and an optional encrypted body.
     * A non-success status or an HTML body becomes Response.Error, and on iOS the error body is parsed
     * and decrypted to get its message. Otherwise the body is decoded as an Encrypt wrapping a list of
     * DeliveryService, and any exception along the way becomes an error with status -1.
     */
    /**
     * Uses the wrapped ApiClient for its HTTP client, preferences, URL building, status check and
     * error-message mapping.
     */
    // Builds the delivery service request, reads the response
    // and maps it to either a success or an error result.
    suspend fun getDeliveryService(
        authorization: String?,
        postEncrypt: PostEncrypt?
    ): Response<Encrypt<List<DeliveryService>>> {
        return try {
            val fullUrl = client.getFullRequestUrl("middle")
            // Latitude and longitude are read separately, so either may be null and fall back to
            // 0.0 below.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val lng = client.preference.getLocationCoordinates()?.longitude
            val permissionLatlong = client.preference.getPermissionLatLong()
            val response: HttpResponse = client.client.preparePost(fullUrl) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")
                // The Authorization header is added only when a token is given; a null token sends
                // the request without one.
                authorization?.let { header("Authorization", "Bearer $it") }
                // Always send headers with default values if null
                if (lat != null) header("X-Latitude", lat) else header("X-Latitude", 0.0)
                if (lng != null) header("X-Longitude", lng) else header("X-Longitude", 0.0)
                if (permissionLatlong != null) header("X-Permission-Latlong", permissionLatlong) else header("X-Permission-Latlong", false)
                // With a null postEncrypt, the POST is sent with no body.
                postEncrypt?.let { setBody(it) }
            }.execute()

            val status = response.status.value
            val bodyString = response.bodyAsText()
            // Leading whitespace is ignored and the match ignores case, so a 200 reply whose body
            // starts with "  <HTML>" still counts as an error.
            val isHtml =
                bodyString.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyString.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtml) {
                // For example, 503 gives the server message "(503)", while 404 falls through to
                // the platform check; an HTML body gives the server message whatever the status.
                val isServerError = (status in 500..510) || isHtml
                val errorMsg = when {
                    isServerError -> "Terjadi Kesalahan Pada Server. (${status})"
                    // On iOS, the encrypted "response" field is decrypted; if decrypt returns null
                    // or parsing throws, the raw body becomes the message.
                    getPlatformStr() == "ios" -> {
                        var msg = bodyString
                        try {
                            val parsed = JsonProvider.parseResponse(bodyString)
                            val encryptedError = parsed.response
                            println("[ApiClient] error response encrypted: $encryptedError")
                            val decrypted = decrypt(encryptedError)
                            println("[ApiClient] error response decrypted: $decrypted")
                            msg = decrypted ?: bodyString
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                        }
                        msg
                    }
                    else -> bodyString
                }
                return Response.Error(status, errorMsg)
            }

            val shouldDecrypt = false
            if (shouldDecrypt && getPlatformStr() == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyString).response)
                val encrypt: Encrypt<List<DeliveryService>> = JsonProvider.json.decodeFromString(
                    Encrypt.serializer(ListSerializer(DeliveryService.serializer())),
                    decrypted!!
                )
                Response.Success(encrypt)
            } else {
                Response.Success(response.call.body<Encrypt<List<DeliveryService>>>())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any exception, including a failed body decode, ends here; the fixed text is used
            // only when the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends a JSON POST to the "middle" endpoint with an optional bearer token, the stored device
     * coordinates and a location-permission flag, then wraps the outcome in a Response. A failing
     * status or an HTML body becomes Response.Error, and on iOS the error body is decrypted when
     * possible. Otherwise the body is read as Encrypt<List<AcceptanceType>>, and any thrown exception
     * becomes Response.Error with code -1.
     */
    /**
     * ApiClient supplies the HTTP client, URL building, stored preferences, status checks and
     * friendly error text used below.
     */
    suspend fun getAcceptanceType(authorization:String? = null, post: PostEncrypt? = null): Response<Encrypt<List<AcceptanceType>>>{
        try {
            val endpoint = "middle"
            val decryptResponse = false
            val url = client.getFullRequestUrl(endpoint)
            // Preferences are read on every call; missing values are sent as 0.0 and false, so all
            // three location headers are always present.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()

            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                // The Authorization header is added only when a token is given.
                authorization?.let {
                    header("Authorization", "Bearer $it")
                }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                // With a null post the request is sent with no body.
                post?.let {
                    setBody(it)
                }
            }

            val status = response.status.value
            val bodyText = response.bodyAsText()
            // An HTML page in place of JSON means the server failed before reaching the API
            val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)

            if (!client.isSuccess(status) || isHtml) {
                var errorMessage = bodyText
                // A 503 gives the generic server message ending in "(503)", but 511 is outside 500
                // until 511, so off iOS its raw body text is kept.
                if (status in 500 until 511 || isHtml) {
                    errorMessage = "Terjadi Kesalahan Pada Server. ($status)"
                } else if (platformStr == "ios") {
                    try {
                        // If the body fails to parse or decrypt, or decrypt returns null,
                        // errorMessage stays as the raw body text.
                        val encrypted = JsonProvider.parseResponse(bodyText).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            errorMessage = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(
                    statusCode = status,
                    message = errorMessage
                )
            }

            if (decryptResponse && platformStr == "ios") {
                val decrypted = decrypt(JsonProvider.parseResponse(bodyText).response)
                return Response.Success(
                    JsonProvider.json.decodeFromString<Encrypt<List<AcceptanceType>>>(decrypted!!)
                )
            }

            return Response.Success(response.body<Encrypt<List<AcceptanceType>>>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message falls back to fixed text before the helper maps it, and
            // code -1 marks a failure with no HTTP status.
            val message = client.getFriendlyErrorMessage(
                errorMessage = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
            )

            return Response.Error(
                statusCode = -1,
                message = message
            )
        }

    }

    /*
     * Sends an authorized JSON POST to the "middle" endpoint, carrying the device's location and
     * location-permission headers, and turns the reply into a Response success or error. The ApiClient
     * passed to the constructor supplies the full URL, the stored preferences, the Ktor client, the
     * success-status check and the friendly error text. The flow reads preferences first, builds and
     * sends the request, reads the raw body text once, then classifies the reply by status code and by
     * HTML detection. Every outcome, including thrown exceptions, comes back as a Response value
     * rather than propagating.
     */
    /**
     * Performs the tax commit request: builds the authorized POST with the
     * encrypted body, sends it, reads the response and maps it to a success
     * or error result.
     */
    suspend fun taxCommit(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<TaxConfirm>> {
        return try {
            // Success bodies are read as plain JSON; response decryption stays off.
            val decryptResponse = false
            // The path segment is resolved by ApiClient into the absolute URL used below.
            val taxUrl = client.getFullRequestUrl("middle")
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()

            val response: HttpResponse = client.client.request(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    url(taxUrl)
                    contentType(ContentType.Application.Json)
                    header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                    header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                    if (authorization != null) {
                        header("Authorization", "Bearer $authorization")
                    }

                    // Location headers are always sent; with no stored coordinates the request
                    // carries X-Latitude 0.0 and X-Longitude 0.0.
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

                    // A missing permission preference is sent as false, so this header is also
                    // always present.
                    if (permissionLatLong != null) {
                        header("X-Permission-Latlong", permissionLatLong)
                    } else {
                        header("X-Permission-Latlong", false)
                    }

                    // With a null post the request goes out with no body.
                    if (post != null) {
                        setBody(post)
                    }

                }
            )

            val statusCode = response.status.value
            val rawBody = response.bodyAsText()

            // An HTML page counts as a failure even under a success status; for example, a 200
            // reply starting with "<!DOCTYPE html>" goes to the error branch.
            val isHtml = rawBody.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                    rawBody.trimStart().startsWith("<html", ignoreCase = true)

            // Success needs both an accepted status code, as judged by ApiClient, and a non-HTML
            // body.
            if (client.isSuccess(statusCode) && !isHtml) {
                if (decryptResponse && getPlatformStr() == "ios") {
                    val wrapper = JsonProvider.parseResponse(rawBody)
                    val decrypted = decrypt(wrapper.response)!!
                    Response.Success(
                        JsonProvider.json.decodeFromString<Encrypt<TaxConfirm>>(
                            string = decrypted
                        )
                    )
                } else {
                    // The body is deserialized into the typed result; a decoding exception is
                    // caught below and becomes an Error with code -1.
                    Response.Success(
                        response.call.body<Encrypt<TaxConfirm>>()
                    )
                }
            } else {
                val errorBody = when {
                    // Statuses 500 through 510, or any HTML body, get a fixed server message with
                    // the code appended, such as "(503)"; a 511 falls through to the branches
                    // below.
                    statusCode in 500..510 || isHtml -> "Terjadi Kesalahan Pada Server. ($statusCode)"
                    // On iOS the error body is treated as an encrypted wrapper; a null decrypt
                    // result or any parse failure falls back to the raw text.
                    getPlatformStr() == "ios" -> {
                        try {
                            val wrapper = JsonProvider.parseResponse(rawBody)
                            println("[ApiClient] error response encrypted: ${wrapper.response}")
                            val decrypted = decrypt(wrapper.response)
                            println("[ApiClient] error response decrypted: $decrypted")
                            decrypted ?: rawBody
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            rawBody
                        }
                    }
                    else -> rawBody
                }
                Response.Error(
                    statusCode,
                    errorBody
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Connection and other thrown failures use status -1, and a fixed fallback text is
            // passed when the exception has no message.
            Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
        }
    }

    /*
     * Sends one POST to the "middle" endpoint with location headers, an optional bearer token and an
     * optional body, then maps the reply to a Response. Non-success statuses and HTML pages become
     * Response.Error, and on iOS a non-5xx error body is decrypted first. Any thrown exception becomes
     * Response.Error with code -1.
     */
	suspend fun checkTaxNonLogin(authorization: String?, post: PostEncrypt?): Response<Encrypt<TaxNonLogin>> {
		return try {
			val path = "middle"
			val url = client.getFullRequestUrl(path)
			val latitude = client.preference.getLocationCoordinates()?.latitude
			val longitude = client.preference.getLocationCoordinates()?.longitude
			val permissionLatLong = client.preference.getPermissionLatLong()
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
		} catch (e: CancellationException) {
		    throw e
		} catch (e: Exception) {
			// The fallback message is used when the exception has no message.
			val rawError = e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"
			Response.Error(-1, client.getFriendlyErrorMessage(rawError))
		}
	}

    /*
     * Sends the vehicle status count request as a JSON POST through the shared ApiClient and wraps the
     * reply in a Response. Location coordinates and the location permission flag come from the
     * client's preferences and travel as headers, along with the user agent and an optional bearer
     * token. The body is read as text first so it can be classified: a non-success status or an HTML
     * page becomes Response.Error. Everything else is deserialized into Response.Success, and any
     * thrown exception becomes an error with code -1.
     */
    /**
     * Vehicle status count request: sends the encrypted POST and turns the reply into a Response.
     */
    suspend fun vehicleStatusCount(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<VehicleCountStatus>> = try {
        val url = client.getFullRequestUrl("middle")
        val coordinate = client.preference.getLocationCoordinates()
        val latitude = coordinate?.latitude
        val longitude = client.preference.getLocationCoordinates()?.longitude
        // Location values are read from preferences on every call. Missing coordinates are sent as
        // 0.0 and a missing permission as false, so the three headers are always present.
        val allowGetLocation = client.preference.getPermissionLatLong()

        val response = client.client.post(url) {
            contentType(ContentType.Application.Json)
            header(HttpHeaders.ContentType, "application/json")
            header(HttpHeaders.UserAgent, "$appName/$appVersion")
            // A null token omits the Authorization header entirely, and a null post sends a
            // request with no body.
            authorization?.let { header("Authorization", "Bearer $it") }
            header("X-Latitude", latitude ?: 0.0)
            header("X-Longitude", longitude ?: 0.0)
            header("X-Permission-Latlong", allowGetLocation ?: false)
            post?.let {
                setBody(it)
            }
        }

        // The success body is read without decryption
        val decryptBody = false
        val code = response.status.value
        var bodyText: String = response.bodyAsText()

        // Check for HTML instead of JSON
        val isHtml = bodyText.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                bodyText.trimStart().startsWith("<html", ignoreCase = true)

        // A 2xx reply still counts as an error when its text starts with an HTML doctype or tag,
        // ignoring leading whitespace and case.
        if (!client.isSuccess(code) || isHtml) {
            // If it's a server error (500...) or HTML response, DO NOT try to decrypt.
            // Show a generic error instead.
            if (code in 500..510 || isHtml) {
                bodyText = "Terjadi Kesalahan Pada Server. ($code)"
            } else if (platformStr == "ios") {
                try {
                    val baseResponse = JsonProvider.parseResponse(bodyText)
                    println("[ApiClient] error response encrypted: ${baseResponse.response}")
                    val decryptedResponse =
                        decrypt(baseResponse.response)
                    println("[ApiClient] error response decrypted: $decryptedResponse")
                    decryptedResponse?.let {
                        bodyText = it
                    }
                } catch (e: Exception) {
                    // Ignore JSON parsing, decryption error, or if response is not encrypted JSON
                    println("[ApiClient] error response decrypt failed: ${e.message}")
                }
            }
            Response.Error(code, bodyText)
        } else {
            if (decryptBody && platformStr == "ios") {
                val decryptedText = decrypt(JsonProvider.parseResponse(bodyText).response)
                val json = JsonProvider.json
                val decoded = json.decodeFromString<Encrypt<VehicleCountStatus>>(decryptedText!!)
                Response.Success(decoded)
            } else {
                // The success body is deserialized into Encrypt<VehicleCountStatus> through Ktor's
                // body() call.
                Response.Success(response.body<Encrypt<VehicleCountStatus>>())
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Network and decoding failures alike end here with code -1. A null exception message
        // falls back to a fixed connection-failure text before getFriendlyErrorMessage maps it.
        Response.Error(-1, client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui"))
    }

    /*
     * Posts an encrypted payment-status request to the "middle" endpoint and turns the HTTP exchange
     * into a Response. The request sends bearer auth when given, the stored location and permission
     * flag as headers, and the PostEncrypt body when it is non-null. A failed status or an HTML page
     * becomes Response.Error, a success is deserialized as Encrypt<PaymentStatus>, and any thrown
     * exception becomes Error code -1.
     */
    /**
     * Uses the ApiClient's HTTP client, preferences and helpers and keeps no state of its own.
     */
    suspend fun checkPaymentStatus(
        authorization: String?,
        post: PostEncrypt?
    ): Response<Encrypt<PaymentStatus>> {
        // Exceptions from the URL lookup, the network call, reading the body or deserializing are
        // all caught below and returned as Error rather than thrown.
        return try {
            val urlPath = client.getFullRequestUrl("middle")

            // lat+long ikut ke middle.
            val lat = client.preference.getLocationCoordinates()?.latitude
            val long = client.preference.getLocationCoordinates()?.longitude

            // X-Permission-Latlong: false kalau status permission tidak tersedia.
            val permissionGranted = client.preference.getPermissionLatLong()

            val response = client.client.preparePost(urlPath) {
                contentType(ContentType.Application.Json)

                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "${getAppName()}/${getAppVersion()}")

                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }

                // Missing coordinates are sent as 0.0 and a missing permission status as false, so
                // these headers are always present.
                if (lat != null) {
                    header("X-Latitude", lat)
                } else {
                    header("X-Latitude", 0.0)
                }
                if (long != null) {
                    header("X-Longitude", long)
                } else {
                    header("X-Longitude", 0.0)
                }

                if (permissionGranted != null) {
                    header("X-Permission-Latlong", permissionGranted)
                } else {
                    header("X-Permission-Latlong", false)
                }

                if (post != null) {
                    setBody(post)
                }
            }.execute()

            val status = response.status.value
            val body = response.bodyAsText()
            // Only the start of the trimmed body is checked, so a page beginning with whitespace
            // then <html counts as a server error even when isSuccess accepts the status.
            val isHtml = body.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                         body.trimStart().startsWith("<html", ignoreCase = true)
            val ok = client.isSuccess(status)

            if (!ok || isHtml) {
                // Example: status 503, or any HTML body, gives "Terjadi Kesalahan Pada Server.
                // (503)"; a 400 JSON body goes on to the raw or decrypted text instead.
                val finalMessage = if (status in 500..510 || isHtml) {
                    "Terjadi Kesalahan Pada Server. ($status)"
                } else {
                    if (getPlatformStr() == "ios") {
                        try {
                            val decryptedResponse = JsonProvider.parseResponse(body)
                            println("[ApiClient] error response encrypted: ${decryptedResponse.response}")
                            val dec = decrypt(decryptedResponse.response)
                            println("[ApiClient] error response decrypted: $dec")
                            // When decrypt returns null or parsing throws, the raw body is kept,
                            // so the error message is never empty of content.
                            dec ?: body
                        } catch (e: Exception) {
                            println("[ApiClient] error response decrypt failed: ${e.message}")
                            body
                        }
                    } else {
                        body
                    }
                }

                return Response.Error(status, finalMessage)
            }

            // Dekripsi respons sukses di sisi klien; saat ini nonaktif.
            val debugNoDecrypt = false
            if (debugNoDecrypt && getPlatformStr() == "ios") {
                val decryptedResponse = JsonProvider.parseResponse(body)

                val decoded = decrypt(decryptedResponse.response)
                    .let {
                        JsonProvider.json.decodeFromString<Encrypt<PaymentStatus>>(it!!)
                    }

                return Response.Success(decoded)
            }

            // Deserializes the JSON body straight into Encrypt<PaymentStatus> through the
            // client's configured serialization.
            return Response.Success(
                response.body<Encrypt<PaymentStatus>>()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Code -1 marks a failure with no HTTP status; a null exception message is replaced by
            // the fixed text before getFriendlyErrorMessage maps it.
            Response.Error(
                statusCode = -1,
                message = client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }

    /*
     * Sends an optional encrypted payload to the "middle" endpoint and wraps the outcome in a
     * Response. Each request carries auth, user-agent and location headers. A non-success status or an
     * HTML body becomes Response.Error with a readable message. On iOS, client errors have their
     * encrypted body decrypted to form that message. Any thrown exception also becomes an Error, with
     * code -1.
     */
    /**
     * A null authorization omits the Authorization header, and a null post sends the request with
     * no body.
     */
    suspend fun checkPayment(authorization: String?, post: PostEncrypt?): Response<Encrypt<CheckPayment>> {
        // Whether a successful response body is decrypted before decoding
        val decryptResponse = false
        return try {
            val url = client.getFullRequestUrl("middle")
            // Location and permission come from client.preference. When they are missing, the
            // headers below fall back to 0.0 and false.
            val latitude = client.preference.getLocationCoordinates()?.latitude
            val longitude = client.preference.getLocationCoordinates()?.longitude
            val permissionLatLong = client.preference.getPermissionLatLong()
            val response = client.client.post(url) {
                contentType(ContentType.Application.Json)
                header(HttpHeaders.ContentType, "application/json")
                header(HttpHeaders.UserAgent, "$appName/$appVersion")
                if (authorization != null) {
                    header("Authorization", "Bearer $authorization")
                }
                header("X-Latitude", latitude ?: 0.0)
                header("X-Longitude", longitude ?: 0.0)
                header("X-Permission-Latlong", permissionLatLong ?: false)
                if (post != null) {
                    setBody(post)
                }
            }
            val statusCode = response.status.value
            // The body is read as text once so it can be checked for HTML and also reused as the
            // error message.
            val text = response.bodyAsText()
            // An HTML page instead of JSON means the server failed
            val isHtml = text.trimStart().startsWith("<!DOCTYPE", ignoreCase = true) ||
                text.trimStart().startsWith("<html", ignoreCase = true)
            // The HTML check applies even to a 2xx status, so a 200 that returns an HTML page
            // still yields Response.Error.
            if (!client.isSuccess(statusCode) || isHtml) {
                var message = text
                // For example, a 503 or an HTML page gets the generic server message with the code
                // appended. A 404 on a non-iOS platform keeps the raw body text.
                if (statusCode in 500..510 || isHtml) {
                    message = "Terjadi Kesalahan Pada Server. ($statusCode)"
                } else if (platformStr == "ios") {
                    // If parsing or decryption throws, the failure is only logged. If decrypt
                    // returns null, the raw text stays as the message.
                    try {
                        val encrypted = JsonProvider.parseResponse(text).response
                        println("[ApiClient] error response encrypted: $encrypted")
                        val decrypted = decrypt(encrypted)
                        println("[ApiClient] error response decrypted: $decrypted")
                        if (decrypted != null) {
                            message = decrypted
                        }
                    } catch (e: Exception) {
                        println("[ApiClient] error response decrypt failed: ${e.message}")
                    }
                }
                return Response.Error(statusCode, message)
            }
            val body = if (decryptResponse && platformStr == "ios") {
                val dec = decrypt(JsonProvider.parseResponse(text).response)
                val serializer = Encrypt.serializer(CheckPayment.serializer())
                JsonProvider.json.decodeFromString(serializer, dec!!)
            } else {
                response.body<Encrypt<CheckPayment>>()
            }
            Response.Success(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Response.Error(
                -1,
                client.getFriendlyErrorMessage(e.message ?: "Koneksi gagal atau kesalahan tidak diketahui")
            )
        }
    }
}
