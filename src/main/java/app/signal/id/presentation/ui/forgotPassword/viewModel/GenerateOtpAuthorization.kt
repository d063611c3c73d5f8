/*
 * Turns a forgot-password payload into an authorization value and, on success, hands it to the OTP
 * step. Every failure ends as a loading-state value the screen can observe. The payload is
 * encrypted on Dispatchers.Default and sent to the repository. The reply is then branched first by
 * result type and then by HTTP status code.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ForgotPasswordViewModel.generateOtpAuthorization(
    data: Any?,
    otpBodyProvider: PostData
) {
    try {
        val postData = withContext(Dispatchers.Default) {
            encryptPostData(data)
        }
        val response = repository.generateAuthHeader(
            postData
        )
        when (response) {
            is Response.Success -> {
                val signal = response.data.authorization
                // A success whose authorization is null still counts as a failure, so the OTP step
                // never starts without a value.
                if (signal != null) {
                    // getOtpStep runs in its own coroutine in viewModelScope, so this function
                    // returns without waiting for it, and exceptions thrown there are not caught
                    // by the catch below.
                    viewModelScope.launch{
                        getOtpStep(signal, otpBodyProvider)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Only the listed ResponseStatus codes get fixed messages; any other code falls
                // through to the message carried by the error response.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> {
                        _loadingState.value =
                            LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any exception ends as ERROR with the exception's message, including a failed cast inside
        // encryptPostData; that message may be null.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
