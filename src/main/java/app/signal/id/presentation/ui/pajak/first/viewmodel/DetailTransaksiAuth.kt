/*
 * Gets an authorization header for the request that FetchDetailTransactionRequest sends, then hands that
 * request to PajakViewModel's scope. Any failure instead sets this receiver's _loadingState.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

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

private suspend fun BaseViewModel.fetchDetailTransaksiAuth(
    pajak: PajakViewModel, data: PostData, postData: PostData
) = try {
    // The payload `data` is turned into JSON and encrypted on Dispatchers.Default, so this CPU
    // work does not run on the caller's thread.
    val postEncrypt = withContext(Dispatchers.Default) {
        PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
    }
    when (val authResponse = repository.generateAuthHeader(postEncrypt)) {
        is Response.Success -> {
            // A success whose authorization is null counts as a failure: no request is launched,
            // and ERROR is posted instead.
            authResponse.data.authorization?.let { authorization ->
                pajak.viewModelScope.launch {
                    FetchDetailTransactionRequest(pajak, authorization, postData).run()
                }
            } ?: _loadingState.tryEmit(LoadingState.ERROR("Empty authorization"))
        }

        is Response.Error -> {
            // UNAUTHORIZED gets its own state. Server and gateway codes get fixed messages. Any
            // other code reuses the server's message.
            when (authResponse.statusCode) {
                ResponseStatus.UNAUTHORIZED.code -> {
                    _loadingState.tryEmit(LoadingState.UNAUTHORIZED)
                }

                ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                    _loadingState.tryEmit(LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."))
                }

                ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                    _loadingState.tryEmit(LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali."))
                }

                else -> {
                    _loadingState.tryEmit(LoadingState.ERROR(authResponse.message))
                }
            }
        }
    }
} catch (e: Exception) {
    e.printStackTrace()
    // e.message may be null and is passed to ERROR unchanged.
    _loadingState.tryEmit(LoadingState.ERROR(e.message))
}
