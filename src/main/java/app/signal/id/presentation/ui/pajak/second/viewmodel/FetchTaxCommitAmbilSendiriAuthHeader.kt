/*
 * Encrypts a PostData payload, exchanges it with the repository for an authorization header, and
 * on success starts the authorized tax commit in the payment view model's scope. `data` is used
 * only for the header request. `postData` goes unchanged to requestTaxCommitAmbilSendiri
 * along with the returned authorization. Every failure ends as a value on the base model's
 * _loadingState rather than as a thrown exception.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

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

internal suspend fun fetchTaxCommitAmbilSendiriAuthHeader(
    model: BaseViewModel,
    data: PostData,
    viewModel: PembayaranPajakViewModel,
    postData: PostData,
) {
    try {
        // JSON encoding and encryption run on Dispatchers.Default, which keeps this CPU work off
        // the caller's dispatcher; withContext then resumes on the caller's context with the
        // wrapped payload.
        val dataEnc = withContext(Dispatchers.Default) {
            PostEncrypt(JsonProvider.json.encodeToString(PostData.serializer(), data).encrypt())
        }
        when (val response = model.repository.generateAuthHeader(dataEnc)) {
            is Response.Success -> {
                val authorization = response.data.authorization
                if (authorization != null) {
                    // This is launched as a separate coroutine, so this function returns without
                    // waiting for the commit, and the commit is cancelled if the view model is
                    // cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.requestTaxCommitAmbilSendiri(authorization, postData)
                    }
                } else {
                    model._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Unauthorized gets its own state so the UI can react to it separately. Server and
                // gateway codes get fixed user-facing texts, and any other code shows the server's
                // own message.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        model._loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        model._loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        model._loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> {
                        model._loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        model._loadingState.value = LoadingState.ERROR(e.message)
    }
}
