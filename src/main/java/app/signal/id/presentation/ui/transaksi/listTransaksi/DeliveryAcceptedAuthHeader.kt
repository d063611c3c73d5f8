/*
 * Encrypts the serialized request body and asks the repository for an authorization header with
 * it. On success it launches deliveryAcceptedRequest in the TransaksiViewModel scope, passing that
 * header and postData. Every failure ends as a value written to baseViewModel's loading state
 * rather than a thrown error: an empty header, an error status or an exception.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun deliveryAcceptedAuthHeader(
    baseViewModel: BaseViewModel,
    data: Any,
    viewModel: TransaksiViewModel,
    postData: PostData,
) {
    /** Start to encrypting data */
    try {
        // JSON encoding and encryption run on the Default dispatcher. data must be a PostData;
        // otherwise the cast throws and the catch block below reports it as an error state.
        val encrypt = withContext(Dispatchers.Default) {
            PostEncrypt(
                app.signal.id.shared.encrypt(
                    JsonProvider.json.encodeToString(PostData.serializer(), data as PostData)
                )
            )
        }
        /** Make a "authorization" header */
        when (val response = baseViewModel.repository.generateAuthHeader(encrypt)) {
            is Response.Success -> response.data.authorization?.let {
                // The request is launched, not awaited, so this function returns right away.
                // Exceptions thrown inside the launched coroutine are not caught by the
                // surrounding try.
                viewModel.viewModelScope.launch {
                    viewModel.deliveryAcceptedRequest(it, postData)
                }
            } ?: run {
                baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
            }

            is Response.Error -> when (response.statusCode) {
                ResponseStatus.UNAUTHORIZED.code -> {
                    baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                }

                // Server-side and gateway failures get fixed user messages, while any other status
                // code passes the server's own message through.
                ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                    baseViewModel._loadingState.value =
                        LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                }

                ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                    baseViewModel._loadingState.value =
                        LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                }

                else -> {
                    baseViewModel._loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
