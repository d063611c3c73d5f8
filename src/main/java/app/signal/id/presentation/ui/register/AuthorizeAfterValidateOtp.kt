/*
 * Gets an authorization header and then starts OTP validation with it. It follows the same steps
 * as the registration flow: encrypt the first PostData, call generateAuthHeader, and launch
 * validateOtpRequest with the header and the second PostData. Status codes and exceptions map to
 * the same LoadingState values.
 */
package app.signal.id.presentation.ui.register

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun BaseViewModel.authorizeAfterValidateOTP(
    data: PostData,
    viewModel: RegisterViewModel,
    postData: PostData
) {
    try {
        // data only shapes the header request. postData is what validateOtpRequest later encrypts
        // and sends.
        val postEncrypt = withContext(Dispatchers.Default) { encryptPostData(data) }
        when (val response = repository.generateAuthHeader(postEncrypt)) {

            is Response.Success -> {

                // A response body of any other type throws here, and the catch below turns it into
                // an error state.
                val header = (response.data as GenerateHeader).authorization
                if (header != null) {

                    // This coroutine is not awaited, so the OTP result arrives later through
                    // getValidatedOtp.
                    viewModel.viewModelScope.launch { validateOtpRequest(viewModel, header, postData) }

                } else _loadingState.value = LoadingState.ERROR("Empty authorization")

            }

            is Response.Error -> {
                // Unauthorized, gateway failures and server failures each get a fixed state, and
                // any other code falls back to the server's message.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    else -> _loadingState.value = LoadingState.ERROR(response.message)
                }
            }

        }

    } catch (e: Exception) {
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
