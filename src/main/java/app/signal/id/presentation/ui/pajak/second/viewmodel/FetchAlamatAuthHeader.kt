/*
 * Gets an authorization header and then loads address data with it. invoke serializes `data` to
 * JSON and encrypts it on Dispatchers.Default. It sends the result to
 * `repository.generateAuthHeader` and passes the reply to handleAuthResponse. On success with an
 * authorization, a coroutine in the view model's scope calls `repository.getAlamat` with that
 * authorization and the encrypted `postData`, then hands the response to `viewModel.getAlamat`.
 * Any other outcome sets `baseViewModel._loadingState` to UNAUTHORIZED or ERROR.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FetchAlamatAuthHeader(
    private val baseViewModel: BaseViewModel,
    private val data: PostData,
    private val viewModel: PembayaranPajakViewModel,
    private val postData: PostData
) {
    suspend operator fun invoke() {
        try {
            // Because `data` is already typed as PostData, no cast is needed, and only encoding or
            // encryption can throw inside this block.
            val postEncrypt = withContext(Dispatchers.Default) {
                val str = JsonProvider.json.encodeToString(PostData.serializer(), data)
                val encrypted = encrypt(str)
                PostEncrypt(encrypted)
            }
            // Only failures up to this call and its handling are caught. The getAlamat call runs
            // later in its own coroutine, outside this try.
            val responseAuth = baseViewModel.repository.generateAuthHeader(postEncrypt)
            handleAuthResponse(responseAuth)
        } catch (e: Exception) {
            e.printStackTrace()
            baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }

    private fun handleAuthResponse(response: Response<GenerateHeader>) {
        when (response) {
            is Response.Success -> {
                val authorization = response.data.authorization
                if (authorization != null) {
                    // Launching here means invoke does not wait for the address call to finish.
                    viewModel.viewModelScope.launch {
                        val responseAlamat = viewModel.repository.getAlamat(
                            authorization,
                            postData.doEncrypt()
                        )
                        // The view model receives the raw repository response, so any error in the
                        // address call itself is handled by getAlamat, not by this class.
                        viewModel.getAlamat(responseAlamat)
                    }
                } else {
                    // No address request is made when the header reply lacks an authorization.
                    baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        baseViewModel._loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        baseViewModel._loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> {
                        // Any status code not matched above falls through to the server's own
                        // message.
                        baseViewModel._loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    }
}
