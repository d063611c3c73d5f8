/*
 * Requests an authorization header and, when one comes back, starts the follow-up request with it.
 * The input is encrypted off the main thread and sent to the repository's generateAuthHeader. A
 * non-null authorization is passed, together with postData, to sendSnKRequest in a new coroutine
 * on viewModel's scope. Every other outcome ends in a value on baseViewModel's _loadingState: a
 * missing authorization, an error status code or any thrown exception. That state is the only
 * place this class reports failure.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import androidx.lifecycle.viewModelScope

import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.presentation.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BantuanViewModelFetchSnKAuthHeader (
    private val baseViewModel: BaseViewModel,
    private val input: Any?,
    private val viewModel: BantuanViewModel,
    private val postData: PostData
) {

  suspend fun run() {
        try {
            val postEncrypt = withContext(Dispatchers.Default) {
                // Encryption runs on Dispatchers.Default. A null input throws at the !! operator,
                // and a result that is not a PostEncrypt fails the cast. Both exceptions reach the
                // catch below and become an ERROR state.
                baseViewModel.encryptData(input!!) as PostEncrypt
            }
            val response = baseViewModel.repository.generateAuthHeader(postEncrypt)
            when (response) {
                is Response.Success -> {
                    response.data.authorization.let { authorization ->
                        if (authorization != null) {
                            // The follow-up runs in its own launched coroutine, so run() does not
                            // wait for it. Exceptions thrown there are not caught by this try. The
                            // return skips the "Empty authorization" error below.
                            viewModel.viewModelScope.launch { sendSnKRequest(viewModel, authorization, postData) }
                            return
                        }
                        baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                    }
                }
                is Response.Error -> when (response.statusCode) {
                    // Unauthorized responses get a dedicated state rather than an error message,
                    // so observers can treat them apart from other failures.
                    ResponseStatus.UNAUTHORIZED.code -> baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                    // Server-error and service-unavailable codes share one fixed message.
                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> baseViewModel._loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    // Gateway codes share a second fixed message. Any other code passes the
                    // server's own message through.
                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> baseViewModel._loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    else -> baseViewModel._loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // e.message may be null, so the ERROR state can carry a null message.
            baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
