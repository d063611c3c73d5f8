/*
 * Requests an authorization header for the encrypted payload and, on success, launches the view
 * model's submission with that header and the original post data. Every failure path instead
 * writes an error or unauthorized state into the base view model's loading state.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun PengajuanPajakOrangLainViewModel.submissionValidateOtpAuthHeader(
    baseViewModel: BaseViewModel,
    data: Any,
    viewModel: PengajuanPajakOrangLainViewModel,
    postData: PostData
) {
    try {
        // The cast throws if encryptPostData returns any other type, and the catch below turns
        // that into an error state.
        val encryptedData = withContext(Dispatchers.Default) { ValidateOtpEncrypt(data as PostData).toPostEncrypt() }
        when (val response = baseViewModel.repository.generateAuthHeader(encryptedData)) {
            is Response.Success -> {
                val authHeader = response.data.authorization
                if (authHeader != null) {
                    // Because the submission is launched separately, this function returns before
                    // it finishes, and the submission runs in the view model's scope rather than
                    // the caller's.
                    viewModel.viewModelScope.launch {
                        ValidateOtpRequest(viewModel, authHeader, postData).execute()
                    }
                } else {
                    baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> when (response.statusCode) {
                // Unauthorized becomes its own state, not an error. Server and unavailable codes
                // get a fixed system message, gateway codes get a connection message, and any
                // other code passes the response message through.
                ResponseStatus.UNAUTHORIZED.code -> baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                ResponseStatus.SERVER_ERROR.code,
                ResponseStatus.SERVICE_UNAVAILABLE.code -> baseViewModel._loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                ResponseStatus.BAD_GATEWAY.code,
                ResponseStatus.GATEWAY_TIMEOUT.code -> baseViewModel._loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                else -> baseViewModel._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception ends as an error state
        // carrying a message that may be null.
        e.printStackTrace()
        baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
