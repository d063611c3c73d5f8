/*
 * Gets an authorization header for the reset-password flow, then hands it to the view model, which
 * performs the actual reset. The `data` payload is serialized to JSON and encrypted before it is
 * sent to repository.generateAuthHeader. On success, the returned authorization and `postData` go
 * to viewModel.resetPasswordAfterAuth in a new coroutine. Every failure found here is written to
 * the receiver's _loadingState, not to `viewModel`.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun BaseViewModel.resetPasswordAuthHeader(
    viewModel: ForgotPasswordViewModel,
    data: PostData,
    postData: PostData
) {
    try {
        // Serialization and encryption run on Dispatchers.Default, which keeps this CPU work off
        // the caller's dispatcher. The encrypted string is wrapped in PostEncrypt to form the
        // request body.
        val encrypt = withContext(Dispatchers.Default) {
            val string = JsonProvider.json.encodeToString(PostData.serializer(), data)
            PostEncrypt(string.encrypt())
        }
        val response = repository.generateAuthHeader(encrypt)
        when (response) {
            is Response.Success -> {
                val authHeader = response.data.authorization
                if (authHeader != null) {
                    // The reset is launched rather than awaited, so this function returns before
                    // the reset finishes. Its result is reported by resetPasswordAfterAuth, not
                    // here.
                    viewModel.viewModelScope.launch {
                        viewModel.resetPasswordAfterAuth(authHeader, postData)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> when {
                // Status codes map to states as follows: unauthorized becomes
                // LoadingState.UNAUTHORIZED. SERVER_ERROR and SERVICE_UNAVAILABLE share one fixed
                // message, and BAD_GATEWAY and GATEWAY_TIMEOUT share another. Any other code
                // passes the server's message through.
                response.statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                    // Handle unauthorized error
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
        // Any exception from encoding, encryption or the header request lands here. Its message,
        // which may be null, becomes the ERROR state.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
