/*
 * Gets an authorization header for an acceptance-type request and then starts that request. invoke
 * serializes `data` to JSON and encrypts it off the caller's thread, then sends it to
 * `repository.generateAuthHeader`. handleAuthResponse then takes one of two paths. If the reply
 * carries an authorization, it passes that value and `postData` on to
 * `fetchAcceptanceType`. If not, it turns the failure into a value of
 * `baseViewModel._loadingState`. Two payloads are involved: `data` is used only for the header,
 * and `postData` is used only for the follow-up request.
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

class FetchAcceptanceTypeAuthHeader(
    private val baseViewModel: BaseViewModel,
    private val data: Any,
    private val viewModel: PembayaranPajakViewModel,
    private val postData: PostData
) {
    suspend operator fun invoke() {
        try {
            // The cast below throws if `data` is not a PostData, and the catch turns that into an
            // ERROR state.
            val postEncrypt = withContext(Dispatchers.Default) {
                // Serialize the payload as PostData JSON and encrypt it for the auth header request
                PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data as PostData)))
            }
            val responseAuth = baseViewModel.repository.generateAuthHeader(postEncrypt)
            handleAuthResponse(responseAuth)
        } catch (e: Exception) {
            e.printStackTrace()
            // Serialization, encryption and repository failures all end here, and `e.message` may
            // be null.
            baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }

    private fun handleAuthResponse(response: Response<GenerateHeader>) {
        when (response) {
            is Response.Success -> {
                val authorization = response.data.authorization
                if (authorization != null) {
                    // The request is launched rather than awaited, so invoke returns before the
                    // acceptance-type request finishes, and that request is cancelled with the
                    // view model's scope.
                    viewModel.viewModelScope.launch {
                        fetchAcceptanceType(viewModel, authorization, postData)
                    }
                } else {
                    // A successful reply without an authorization is reported as an error, and no
                    // request follows.
                    baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // UNAUTHORIZED gets its own state. SERVER_ERROR and SERVICE_UNAVAILABLE share a
                // system message, and BAD_GATEWAY and GATEWAY_TIMEOUT share a connection message.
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
                        baseViewModel._loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    }
}
