/*
 * Submits KYC data in two steps. It first encrypts one payload off the main thread and asks the
 * repository for an authorization header, then uses that header to send a second encrypted payload
 * to verifyKYC. Results reach observers only through _loadingState and _isVerifikasiDone, which
 * every branch writes. Verification runs in its own viewModelScope coroutine, so this function can
 * return before verification ends, and failures there are handled by that coroutine's own catches.
 */
package app.signal.id.presentation.ui.register

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.KYC
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

/**
 * data is only used to obtain the authorization header and postData is only sent to verifyKYC.
 * Both are encoded as JSON with JsonProvider.json and wrapped in PostEncrypt.
 */
suspend fun RegisterViewModel.verifyKycAuthHeader(data: PostData, postData: PostData) {
    try{
        // JSON encoding and encryption run on Dispatchers.Default, so that CPU work stays off the
        // caller's dispatcher.
        val encryptData = withContext(
            Dispatchers.Default){
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }
        when(val response = repository.generateAuthHeader(encryptData)){
            is Response.Success -> {
                val authorization = response.data.authorization
                // A successful header response with a null authorization ends in ERROR, and
                // verifyKYC is never called.
                if (authorization != null) {
                    // The launched coroutine is not awaited, so its exceptions never reach the
                    // outer catch at the end of this function.
                    viewModelScope.launch {
                        try {
                            val encryptData = withContext(
                                Dispatchers.Default
                            ){
                                PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), postData)))
                            }
                            when(val responseVerify = repository.verifyKYC(
                                authorization = authorization,
                                postEncrypt = encryptData)
                            ){
                                is Response.Success -> {
                                    try {
                                        println("Encrypted response: ${responseVerify.data}")
                                        // Decoding the response into KYC may throw
                                        // SerializationException, which the nested catch turns
                                        // into an ERROR state.
                                        val decrypt = responseVerify.data.doDecrypt(KYC.serializer())
                                        println("Decrypted response: $decrypt")
                                        // Only a status of exactly true counts as verified. A
                                        // false or null status reports decrypt.errorMessage
                                        // instead.
                                        if (decrypt.status == true){
                                            _isVerifikasiDone.value = true
                                            _loadingState.value = LoadingState.LOADED
                                        }
                                        else _loadingState.value = LoadingState.ERROR(decrypt.errorMessage)
                                    }
                                    catch (e : SerializationException){
                                        println("Serialization Error in doDecrypt: ${e.message}")
                                        e.printStackTrace()
                                        _loadingState.value = LoadingState.ERROR(e.message)
                                    }
                                }

                                is Response.Error -> {
                                    // The raw error message is passed through
                                    // extractBackendErrorMessage, so the UI shows the backend's
                                    // text rather than the whole body.
                                    val responseErrorAuth = extractBackendErrorMessage(responseVerify.message)
                                    println("responseErrorAuth: $responseErrorAuth")
                                    _loadingState.value = LoadingState.ERROR(responseErrorAuth)
                                }
                            }
                        }
                        catch (e : SerializationException){
                            println("Serialization Error: ${e.message}")
                            e.printStackTrace()
                            _loadingState.value = LoadingState.ERROR(e.message)
                        } catch (e: Exception) {
                            println("Unexpected Error in generateAuthHeader: ${e.message}")
                            e.printStackTrace()
                            _loadingState.value = LoadingState.ERROR(e.message ?: "Terjadi kesalahan")
                        }

                    }
                }
                else _loadingState.value = LoadingState.ERROR("Empty authorization")
            }
            is Response.Error -> {
                // Header failures are mapped by status code. Unauthorized gets a dedicated state,
                // server-side and gateway codes get fixed user messages, and any other code shows
                // the server message.
                when {
                    response.statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    response.statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code || response.statusCode == ResponseStatus.SERVER_ERROR.code -> {
                        _loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    response.statusCode == ResponseStatus.BAD_GATEWAY.code || response.statusCode == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    }
    catch (e : Exception){
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
