/*
 * Obtains an authorization header for the tax-payment screen, then starts the payment-method
 * request with it. The data argument is serialized to JSON, encrypted, wrapped in PostEncrypt and
 * sent to generateAuthHeader. On success, the header and the separate postData go to
 * viewModel.getPaymentMethodFromServer. Every failure is reported only through the receiver's
 * _loadingState.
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

internal suspend fun BaseViewModel.fetchPaymentMethodAuthHeader(
    data: PostData,
    viewModel: PembayaranPajakViewModel,
    postData: PostData
) {
    try {
        // Serialization and encryption run on Dispatchers.Default, so this CPU work stays off the
        // caller's dispatcher; only data, never postData, is encoded here.
        val postEncrypt = withContext(Dispatchers.Default) {
            PostEncrypt(
                encrypt(
                    JsonProvider.json.encodeToString(
                        PostData.serializer(),
                        data
                    )
                )
            )
        }

        when (val response = repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                // A success whose authorization is null still counts as a failure, and no
                // follow-up request is made.
                response.data.authorization?.let { header ->
                    viewModel.viewModelScope.launch {
                        // This is launched in viewModel's scope, so this function returns before
                        // the request runs.
                        viewModel.getPaymentMethodFromServer(header, postData)
                    }
                } ?: run {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Only the listed status groups get fixed messages; any other code shows the
                // server's own message.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> _loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        }
    } catch (e: Exception) {
        // Catches failures from serialization, encryption or the header call; the reported message
        // may be null.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
