/*
 * Runs the two-step OTP check for password recovery: it encrypts the header data, asks the
 * repository for an authorization token, then sends the encrypted body with that token for
 * validation. Outcomes are written to loading and success state that the UI observes, not
 * returned. Failures of the token step go to self's loading state, while validation results go to
 * the passed ForgotPasswordViewModel.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer

internal suspend fun generateValidateOtpAuthHeader(
    self: BaseViewModel,
    fHeader: PostData,
    sBody: PostData,
    viewModel: ForgotPasswordViewModel
) {
    try {
        // Serializing and encrypting run on the Default dispatcher so the work stays off the
        // caller's thread.
        val encryptHeader = withContext(Dispatchers.Default) {
            encryptPostData(fHeader)
        }
        when (val header = self.repository.generateAuthHeader(encryptHeader)) {
            is Response.Success -> {
                val auth = header.data.authorization
                if (auth != null) {
                    // Validation runs as a separate coroutine in the view model's scope, so this
                    // function returns before it finishes and the catch below covers only the
                    // header step.
                    viewModel.viewModelScope.launch {
                        when (val response = viewModel.repository.forgotPasswordOtpValidation(auth, sBody.doEncrypt())) {
                            is Response.Success -> {
                                // Only status and errorMessage are read from the decrypted reply,
                                // whose payload is decoded as a single string.
                                val data = response.data.doDecrypt(String.serializer())
                                // A null status counts as failure and takes the error branch.
                                if (data.status == true) {
                                    viewModel.isDoneValidateOtp = true
                                    viewModel._isValidateOtpSuccess.value = true
                                    viewModel._loadingState.value = LoadingState.LOADED
                                } else {
                                    viewModel._loadingState.value = LoadingState.ERROR(data.errorMessage)
                                }
                            }
                            is Response.Error -> viewModel._loadingState.value = LoadingState.ERROR(response.message)
                        }
                    }
                } else {
                    self._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // UNAUTHORIZED gets its own state, server-error and unavailable codes share one
                // fixed message, gateway codes share another, and any other code shows the
                // server's message.
                when {
                    header.statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                        self._loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    header.statusCode == ResponseStatus.SERVER_ERROR.code || header.statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        self._loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    header.statusCode == ResponseStatus.BAD_GATEWAY.code || header.statusCode == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        self._loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> {
                        self._loadingState.value = LoadingState.ERROR(header.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Errors from encryption or the token request end in ERROR with the exception message,
        // which may be null.
        self._loadingState.value = LoadingState.ERROR(e.message)
    }
}
