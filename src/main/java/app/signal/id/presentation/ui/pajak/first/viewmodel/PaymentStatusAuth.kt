/*
 * Authorizes a payment check in two stages. First, the encrypted `data` is exchanged for an
 * authorization token. Then `postData` is encrypted separately and sent to checkPayment with that
 * token on PajakViewModel's scope. The raw result is handed to getCheckPaymentStatus. Failures
 * before the launch set the receiver's _loadingState, which may be a different view model from
 * `pajak`.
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

private suspend fun BaseViewModel.fetchPaymentStatusAuth(
    pajak: PajakViewModel, data: PostData, postData: PostData
) = try {
    // The JSON is encrypted off the main thread. Only `data` goes into the auth request.
    // `postData` is never used for it.
    val postEncrypt = withContext(Dispatchers.Default) {
        PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
    }

    when (val authResponse = repository.generateAuthHeader(postEncrypt)) {
        is Response.Success -> {
            // If the authorization is null, checkPayment is not called and the error "Empty
            // authorization" is reported.
            authResponse.data.authorization?.let { authorization ->
                pajak.viewModelScope.launch {
                    // This runs after fetchPaymentStatusAuth has returned, so exceptions here are
                    // not caught by the surrounding try.
                    val response = pajak.repository.checkPayment(
                        authorization, postData.doEncrypt()
                    )
                    // The response is passed on whether it is Success or Error, so
                    // getCheckPaymentStatus must handle both.
                    pajak.getCheckPaymentStatus(response)
                }
            } ?: _loadingState.tryEmit(LoadingState.ERROR("Empty authorization"))
        }

        is Response.Error -> {
            // Errors from the auth call are sorted by status code. The 5xx server-side codes and
            // the gateway codes each get their own fixed user message.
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
    // The stack trace is printed and the exception message, which may be null, becomes the ERROR
    // text.
    _loadingState.tryEmit(LoadingState.ERROR(e.message))
}
