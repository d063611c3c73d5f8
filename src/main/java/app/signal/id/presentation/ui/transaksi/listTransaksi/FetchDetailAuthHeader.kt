/*
 * Gets an authorization header for a transaction detail request, then fetches the detail and hands
 * it to TransaksiViewModel. data is serialized and encrypted only to feed the header request.
 * postData is encrypted separately with its own doEncrypt and sent as the detail request body.
 * Errors from the header step become loading-state values on baseViewModel, mapped by status code.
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
import kotlinx.serialization.encodeToString

/** Requesting AuthHeader for requesting detail transaction */
internal suspend fun fetchDetailAuthHeader(
    baseViewModel: BaseViewModel,
    data: PostData,
    viewModel: TransaksiViewModel,
    postData: PostData,
) {
    try {
        /** Start to encrypting data */
        val encrypt = withContext(Dispatchers.Default) {
            // encodeToString here is the reified kotlinx extension, so the serializer is chosen
            // from data's static type, PostData.
            PostEncrypt(app.signal.id.shared.encrypt(JsonProvider.json.encodeToString(data)))
        }
        /** Make a "authorization" header */
        when (val response = baseViewModel.repository.generateAuthHeader(encrypt)) {
            is Response.Success -> response.data.authorization?.let { auth ->
                viewModel.viewModelScope.launch {
                    // Runs in a new coroutine, so this function returns before the fetch
                    // completes. The result, success or error, goes unchanged to
                    // getDetailTransactions, and exceptions thrown inside are outside this try.
                    val fetchDetail = viewModel.repository.getTransactionDetail(
                        auth, postData.doEncrypt()
                    )
                    viewModel.getDetailTransactions(fetchDetail)
                }
            } ?: run {
                baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
            }

            is Response.Error -> when (response.statusCode) {
                ResponseStatus.UNAUTHORIZED.code -> {
                    baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                }

                ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                    baseViewModel._loadingState.value =
                        LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                }

                ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                    baseViewModel._loadingState.value =
                        LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                }

                else -> {
                    // Status codes not listed above show the message carried by the error
                    // response.
                    baseViewModel._loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
