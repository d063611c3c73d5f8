/*
 * Chains two requests. First, data is serialized to JSON, encrypted and exchanged for an
 * authorization header. That header then authorizes an encrypted forgotPassword call carrying
 * postData. LOADED is set only when the second reply decrypts with a true status. A missing
 * header, error responses and exceptions map to ERROR or UNAUTHORIZED. The second call runs in its
 * own viewModelScope coroutine, so this function can return before it completes.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer

internal suspend fun ProfileViewModel.generateAuthHeader(
    data: PostData,
    postData: PostData
) {
    try {
        // JSON encoding and encryption run on Dispatchers.Default. The resulting PostEncrypt
        // becomes `this` inside run and is passed as the request body.
        withContext(Dispatchers.Default) {
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }.run {
            val response = repository.generateAuthHeader(
                this
            )
            if (response is Response.Success) {
                // A null authorization skips the OTP call and falls through to the elvis branch
                // below.
                response.data.authorization?.let {
                    // Exceptions thrown inside this coroutine are not caught by the surrounding
                    // try, which covers only the code that runs before launch returns.
                    viewModelScope.launch {
                        // Request the OTP with the freshly generated authorization header
                        val otpResponse = repository.forgotPassword(it, postData.doEncrypt())
                        if (otpResponse is Response.Success) {
                            // The reply is decrypted with a plain String serializer, unlike the
                            // list-based profile handlers.
                            val signal = otpResponse.data.doDecrypt(String.serializer())
                            if (signal.status == true) {
                                _loadingState.value = LoadingState.LOADED
                            } else {
                                _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                            }
                        } else if (otpResponse is Response.Error) {
                            _loadingState.value = LoadingState.ERROR(otpResponse.message)
                        }
                    }
                } ?: kotlin.run {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            } else if (response is Response.Error) {
                // UNAUTHORIZED gets its own state. Server and gateway codes get fixed messages,
                // and any other code keeps the server's message.
                when(response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // The stack trace is printed before the possibly null message is reported as ERROR.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}

/*
 * Gets an authorization header for an email OTP request and, on success, starts sendOtpEmail with
 * it. Every failure path ends in a LoadingState update instead. The request body is encrypted
 * first, and the status code of an error picks the message shown.
 */
suspend fun ProfileViewModel.generateAuthHeader(
    postData: PostData
) {
    try {
        // Encryption runs on the Default dispatcher, so the CPU work stays off the caller's
        // thread.
        val postEncrypt = withContext(Dispatchers.Default) { encryptPostData(postData) }

        when (val result = repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                val authorization = result.data.authorization

                if (authorization != null) {
                    // This is launched as a separate coroutine in viewModelScope, so this function
                    // returns without waiting for the OTP call. Exceptions from that call are not
                    // caught by the enclosing try.
                    viewModelScope.launch {
                        sendOtpEmail(authorization, postData)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                val code = result.statusCode

                when{
                    // UNAUTHORIZED gets its own state, server and gateway codes get fixed
                    // messages, and any other code shows the response message.
                    code == ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    code == ResponseStatus.SERVER_ERROR.code || code == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =  LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    code == ResponseStatus.BAD_GATEWAY.code || code == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =  LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else ->{
                        _loadingState.value =  LoadingState.ERROR(result.message)
                    }
                }
            }
        }

    } catch (ex: Exception) {

        ex.printStackTrace()
        _loadingState.value = LoadingState.ERROR(ex.message)
    }
}
