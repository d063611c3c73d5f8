/*
 * Gets an authorization header for the transaction list and then loads the list with it. data is
 * encrypted on Dispatchers.Default and sent to generateAuthHeader. A returned authorization starts
 * FetchTransaksiCoroutine with postData in the view model's scope, which encrypts postData
 * separately and delivers the result through getTransaction. Error responses, a null authorization
 * and exceptions are all reported through the base model's loading state, mapped the same way as
 * for the status request.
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

class FetchTransaksiAuthHeaderCoroutine(
    private val model: BaseViewModel,
    private val data: PostData,
    private val viewModel: TransaksiViewModel,
    private val postData: PostData

) {
    suspend operator fun invoke() {
        try {

            val encrypt = withContext(Dispatchers.Default){
                EncryptPostDataCoroutine(data).invoke()
            }

            when (val res = model.repository.generateAuthHeader(encrypt)) {

                is Response.Success -> {

                    // A successful response can still carry no authorization, and that case
                    // becomes an error state instead of a request without a header.
                    res.data.authorization?.let { auth ->
                        viewModel.viewModelScope.launch {
                            FetchTransaksiCoroutine(
                                viewModel,
                                auth,
                                postData
                            ).invoke()
                        }
                    } ?: run {
                        model._loadingState.value = LoadingState.ERROR("Empty authorization")
                    }

                }

                is Response.Error -> {
                    when (res.statusCode) {

                        // An unauthorized code sets the dedicated UNAUTHORIZED state rather than
                        // an error message.
                        ResponseStatus.UNAUTHORIZED.code -> {
                            model._loadingState.value = LoadingState.UNAUTHORIZED
                        }


                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            model._loadingState.value = LoadingState.ERROR(
                                "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                            )
                        }


                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            model._loadingState.value = LoadingState.ERROR(
                                "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                            )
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
