/*
 * Requests a forgot-password OTP by email in two network steps. First, `data` is JSON-encoded,
 * encrypted and sent to generateAuthHeader. The authorization it returns then authorizes
 * repository.forgotPasswordEmail, which carries the encrypted `postData`. The decrypted OtpEmail
 * result fills viewModel's _expires, _isGetOtpSuccess and _loadingState. Failures of the first
 * step go to the receiver's _loadingState instead.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.OtpEmail
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Generate auth header
 * @param viewModel is instance of ForgotPasswordViewModel
 * @param data is instance of PostData used for generate header
 * @param postData is instance of PostData sent, encrypted, with the forgot password request
 */
suspend fun BaseViewModel.sendOtpAuthHeader(
    viewModel: ForgotPasswordViewModel,
    data: PostData,
    postData: PostData
) {
    try {
        // Encoding and encryption run on Dispatchers.Default, and the result is wrapped in
        // PostEncrypt as the header request body.
        val encrypt = withContext(Dispatchers.Default) {
            val string = JsonProvider.json.encodeToString(PostData.serializer(), data)
            PostEncrypt(string.encrypt())
        }

        val response = repository.generateAuthHeader(encrypt)
        when (response) {
            is Response.Success -> {
                val authHeader = response.data.authorization
                if (authHeader != null) {
                    // The email request is launched without being joined, so this function returns
                    // once the header step is done. The request's outcome reaches only viewModel's
                    // state fields.
                    viewModel.viewModelScope.launch {
                        // `postData` is encrypted through doEncrypt here, while `data` above was
                        // encoded and encrypted by hand.
                        val responseAuth =
                            viewModel.repository.forgotPasswordEmail(
                                authHeader,
                                postData.doEncrypt()
                            )
                        when (responseAuth) {
                            is Response.Success -> {
                                // The success body is still encrypted. doDecrypt with
                                // OtpEmail.serializer() yields a wrapper whose status flag picks
                                // the branch, and a null status counts as failure because only
                                // true passes.
                                val decryptData = responseAuth.data.doDecrypt(OtpEmail.serializer())
                                if (decryptData.status != true) {
                                    viewModel._loadingState.value =
                                        LoadingState.ERROR(decryptData.errorMessage)
                                } else {
                                    // The expiry falls back to 0 when the payload or its field is
                                    // null. For example, a response with status true but no data
                                    // sets _expires to 0 and still marks success.
                                    val result = decryptData.data as OtpEmail?
                                    viewModel._expires.value = result?.expires_in_ms ?: 0
                                    // The expiry and the success flag are set before LOADED, so
                                    // they already hold their new values when LOADED is published.
                                    viewModel._isGetOtpSuccess.value = true
                                    viewModel._loadingState.value = LoadingState.LOADED
                                }
                            }

                            is Response.Error -> {
                                // Errors from the email request pass their message through
                                // unchanged. The status-code mapping below applies only to the
                                // header request.
                                viewModel._loadingState.value = LoadingState.ERROR(responseAuth.message)
                            }
                        }
                    }
                } else {
                    // A null authorization stops the flow before the email endpoint is ever
                    // called.
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> when {
                // Same mapping as the reset flow: unauthorized becomes its own state, the two
                // server codes and the two gateway codes each get a fixed message, and all other
                // codes keep the server's message.
                response.statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                    _loadingState.value = LoadingState.UNAUTHORIZED
                }

                response.statusCode == ResponseStatus.SERVER_ERROR.code || response.statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                    _loadingState.value =
                        LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                }

                response.statusCode == ResponseStatus.BAD_GATEWAY.code || response.statusCode == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                    _loadingState.value =
                        LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                }

                else -> {
                    _loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        }
    } catch (e: Exception) {
        // Catches failures from encoding, encryption or the header request, and the exception
        // message, which may be null, becomes the ERROR state.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
