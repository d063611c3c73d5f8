/*
 * Builds an encrypted request from a PostData, asks the repository for an authorization header,
 * and on success hands that header to submissionLoginAuthorized for the login step. Failures are
 * reported only through the receiver's _loadingState: a null authorization, a mapped status code,
 * or any exception thrown along the way.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import androidx.lifecycle.viewModelScope

import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun BaseViewModel.submissionLoginGenerateAuth(
    data: PostData,
    viewModel: PengajuanPajakOrangLainViewModel,
    postDataLogin: PostData
) {
    try {
        // Serialization and encryption run on Dispatchers.Default, which keeps this CPU work off
        // the caller's dispatcher. The JSON text of data is what gets encrypted and wrapped in
        // PostEncrypt.
        val postEncrypt = withContext(Dispatchers.Default) {
            val encryptedToken = encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data))
            PostEncrypt(encryptedToken)
        }
        when(val checkResponse = repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                // The cast assumes a successful response carries a GenerateHeader. Any other type
                // throws and ends in the catch block below.
                val data = checkResponse.data as GenerateHeader
                val authorization = data.authorization
                if (authorization != null) {
                    // The login step is launched in viewModel's scope and not awaited. This
                    // function returns before that step finishes, and exceptions inside it do not
                    // reach the catch here.
                    viewModel.viewModelScope.launch {
                        submitLogin(viewModel, authorization, postDataLogin)
                    }

                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                when(checkResponse.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> { _loadingState.value = LoadingState.UNAUTHORIZED }
                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> { _loadingState.value = LoadingState.ERROR(checkResponse.message) }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
