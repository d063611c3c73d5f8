/*
 * Builds the authorization for a second vehicle tax check, then sends the check. The `data`
 * payload is encrypted and exchanged for a header. `postData` goes only to the check. Every
 * failure on the header path is written to baseViewModel's loading state. The check result,
 * whatever its kind, is handed to the view model's getSecondCheckTax.
 */
package app.signal.id.presentation.ui.pengajuanpajak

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

// Requests an authorization header for the encrypted data, then runs the second tax check with it.
internal class SecondCheckTaxAuthRequest(
    private val baseViewModel: BaseViewModel,
    private val data: PostData,
    private val viewModel: PengajuanPajakOrangLainViewModel,
    private val postData: PostData,
) {
    /**
     * Must be called from a coroutine. The try below covers only encryption and the header call;
     * the check runs in its own coroutine on the view model's scope, outside this handler.
     */
    suspend fun execute() {
        try {
            // JSON serialisation and encryption run on Dispatchers.Default, off the caller's
            // thread.
            val encrypt = withContext(Dispatchers.Default) {
                PostEncrypt(JsonProvider.json.encodeToString(PostData.serializer(), data).encrypt())
            }
            when (val responseHead = baseViewModel.repository.generateAuthHeader(encrypt)) {
                is Response.Success -> {
                    // A success whose authorization is null is treated as an error, so the check
                    // is never sent without a header.
                    responseHead.data.authorization?.let { head ->
                        viewModel.viewModelScope.launch {
                            val result =
                                viewModel.repository.checkVehicle(head, postData.doEncrypt())
                            viewModel.getSecondCheckTax(result)
                        }
                    } ?: run {
                        baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                    }
                }

                is Response.Error -> {
                    // Known statuses get fixed messages: UNAUTHORIZED sets its own state, server
                    // errors and unavailability give a system message, and gateway failures give a
                    // connection message.
                    when (responseHead.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> {
                            baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                        }

                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            baseViewModel._loadingState.value = LoadingState.ERROR(
                                    "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.",
                                )
                        }

                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            baseViewModel._loadingState.value = LoadingState.ERROR(
                                    "Terjadi masalah pada koneksi Anda, silahkan coba kembali.",
                                )
                        }

                        else -> {
                            // Any other status passes the server's own message through.
                            baseViewModel._loadingState.value = LoadingState.ERROR(responseHead.message)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // exception.message may be null, so this ERROR state can carry no text.
            baseViewModel._loadingState.value = LoadingState.ERROR(exception.message)
        }
    }
}
