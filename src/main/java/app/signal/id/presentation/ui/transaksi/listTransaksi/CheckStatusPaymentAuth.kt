/*
 * Requests an authorization header for one payload, then uses it to check the payment status of a
 * second payload. Failures while getting the header are reported on this view model's loading
 * state. The header request runs in the caller's coroutine. The payment check is launched
 * separately in the transaction view model's scope, and its result goes to getCheckStatusPayment.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun BaseViewModel.checkStatusPaymentAuth(
    data: PostData,
    transaksiViewModel: TransaksiViewModel,
    postData: PostData
) {
    try {
        // Encryption runs on the Default dispatcher so this CPU-bound work stays off the caller's
        // dispatcher.
        val postEncrypt = withContext(Dispatchers.Default) { encryptDeliveryData(data) }
        when (val response = this.repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                val authorization = response.data.authorization
                if (authorization != null) {
                    // The launched coroutine outlives this call: the function returns without
                    // waiting for it, and exceptions thrown inside it are not caught by the
                    // surrounding try.
                    transaksiViewModel.viewModelScope.launch {
                        val requestCheckPayment = transaksiViewModel.repository.checkPayment(
                            authorization, postData.doEncrypt()
                        )
                        transaksiViewModel.getCheckStatusPayment(requestCheckPayment)
                    }
                } else {
                    this._loadingState.value =
                        LoadingState.ERROR(errorMessage = "Empty authorization")
                }
            }

            is Response.Error -> {
                // Known status codes get fixed user-facing messages, while UNAUTHORIZED gets its
                // own state instead of an error message.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        this._loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        this._loadingState.value =
                            LoadingState.ERROR(errorMessage = "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        this._loadingState.value =
                            LoadingState.ERROR(errorMessage = "Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> {
                        // Any other code shows the server's message unchanged.
                        this._loadingState.value =
                            LoadingState.ERROR(errorMessage = response.message)
                    }
                }
            }
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        // The exception message may be null, and then the error state carries no text.
        this._loadingState.value = LoadingState.ERROR(errorMessage = exception.message)
    }
}
