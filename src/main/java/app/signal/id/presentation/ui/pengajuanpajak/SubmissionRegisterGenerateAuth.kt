/*
 * Runs the same header exchange as the login variant, but for account registration. The PostData
 * is serialized, encrypted and traded for an authorization header. That header is used to send
 * postData through repository.postCreateAccount, and the result goes to getRegisteredUser.
 * Problems before that call set the receiver's _loadingState: a null header, a mapped status code,
 * or any exception.
 */
package app.signal.id.presentation.ui.pengajuanpajak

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

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun BaseViewModel.submissionRegisterGenerateAuth(
    data: PostData,
    viewModel: PengajuanPajakOrangLainViewModel,
    postData: PostData
) {
    try {
        val postEncrypt = withContext(Dispatchers.Default) {
            val encryptedToken = encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data))
            PostEncrypt(encryptedToken)
        }

        when(val checkResponse = repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                val data = checkResponse.data as GenerateHeader
                val authorization = data.authorization
                if (authorization != null) {
                    // The body sent here is postData, not data, encrypted through doEncrypt(). The
                    // request uses the newly issued authorization and runs in viewModel's scope
                    // without being awaited.
                    viewModel.viewModelScope.launch {
                        val createAccount =
                            viewModel.repository.postCreateAccount(authorization,
                                postData.doEncrypt()
                            )
                        viewModel.getRegisteredUser(createAccount)
                    }

                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // UNAUTHORIZED maps to its own state rather than an ERROR message. Server-side and
                // gateway codes get fixed user-facing texts, and any other status shows the
                // message the server returned.
                when(checkResponse.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> { _loadingState.value = LoadingState.UNAUTHORIZED }
                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> { _loadingState.value = LoadingState.ERROR(checkResponse.message) }
                }
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        // e.message may be null, so the ERROR state can carry no text.
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
