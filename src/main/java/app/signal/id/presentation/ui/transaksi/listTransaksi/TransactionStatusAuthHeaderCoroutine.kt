/*
 * Obtains an authorization header and then starts a transaction-status request with it. The
 * request body is serialized and encrypted off the caller's dispatcher, then sent to the
 * repository's generateAuthHeader. On success, the returned authorization is passed to
 * fetchTransactionStatus in a new coroutine on the view model's scope. Every failure ends as a
 * value on the base model's loading state, whether it is an error response, a missing
 * authorization or a thrown exception.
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

class TransactionStatusAuthHeaderCoroutine(
    private val model: BaseViewModel,
    private val data: PostData,
    private val viewModel: TransaksiViewModel,
    private val postData: PostData
) {

    suspend operator fun invoke() {
        try {
            // Encryption runs on Dispatchers.Default, so the JSON encoding and encryption do not
            // occupy the caller's dispatcher. Only data is encrypted here; postData is passed on
            // untouched.
            val encrypt = withContext(Dispatchers.Default) {
                EncryptPostDataCoroutine(data).invoke()
            }

            when (val res = model.repository.generateAuthHeader(encrypt)) {
                is Response.Success -> {
                    res.data.authorization?.let { auth ->
                        viewModel.viewModelScope.launch {
                            viewModel.requestTransactionStatus(
                                auth,
                                postData,
                            )
                        }
                    } ?: run {
                        model._loadingState.value = LoadingState.ERROR("Empty authorization")
                    }
                }

                is Response.Error -> {
                    // Status codes are matched against ResponseStatus codes, and any code not
                    // listed falls through to the server's own message.
                    when (res.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> {
                            model._loadingState.value = LoadingState.UNAUTHORIZED
                        }

                        ResponseStatus.SERVER_ERROR.code,
                        ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            model._loadingState.value =
                                LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        }

                        ResponseStatus.BAD_GATEWAY.code,
                        ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            model._loadingState.value =
                                LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                        }

                        else -> {
                            model._loadingState.value = LoadingState.ERROR(res.message)
                        }
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            model._loadingState.value = LoadingState.ERROR(e.message)
        }
    }

}
