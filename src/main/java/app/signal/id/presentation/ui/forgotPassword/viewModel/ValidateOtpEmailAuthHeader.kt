/*
 * Runs the first step of the forgot-password OTP email check. It encrypts the request body, asks
 * the repository for an authorization header, and on success passes that header with postData to
 * validateOtpEmailAuthorized. Every other outcome ends in _loadingState, which is how the screen
 * learns the result.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ForgotPasswordViewModel.validateOtpEmailAuthHeader(data: Any, postData: PostData) =
    viewModelScope.launch {
        try {
            // Encryption runs on Dispatchers.Default to keep CPU work off the main thread, and the
            // header request waits for its PostEncrypt result.
            val encryptPost: PostEncrypt = withContext(Dispatchers.Default) {
                encryptPostData(data)
            }

            val responseAuth = repository.generateAuthHeader(encryptPost)

            when (responseAuth) {
                is Response.Success -> {
                    // The cast assumes a GenerateHeader payload. Any other type throws
                    // ClassCastException, which the catch below turns into an ERROR state.
                    val authorization = (responseAuth.data as GenerateHeader).authorization

                    if (authorization != null) {
                        // Because this is its own coroutine, failures inside
                        // validateOtpEmailAuthorized escape this try block.
                        viewModelScope.launch {
                            validateOtpEmailAuthorized(authorization, postData)
                        }
                    } else {
                        _loadingState.value = LoadingState.ERROR("Empty authorization")
                    }
                }
                is Response.Error -> {
                    // UNAUTHORIZED gets its own state. Gateway codes show a connection-problem
                    // message, and server codes show a system-error message. Any other code shows
                    // the server's message.
                    when (responseAuth.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> _loadingState.value =
                            LoadingState.UNAUTHORIZED
                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        else -> _loadingState.value =
                            LoadingState.ERROR(responseAuth.message)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message can be null, so ERROR may carry no text.
            _loadingState.value = LoadingState.ERROR(e.message)
        }
    }
