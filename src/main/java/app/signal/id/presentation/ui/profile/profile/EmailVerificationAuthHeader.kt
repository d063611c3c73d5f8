/*
 * Obtains an authorization header and then starts email verification with it. The request body
 * `data` is serialized to JSON, encrypted and wrapped in `PostEncrypt`, then sent to
 * `generateAuthHeader`. On success, the returned authorization and `postData` go to
 * `emailVerificationCall` in a new coroutine. Every failure path only writes an UNAUTHORIZED or
 * ERROR state into `baseViewModel._loadingState`. The two `PostData` arguments have separate
 * roles: `data` only feeds header generation, while `postData` only feeds the follow-up call.
 */
package app.signal.id.presentation.ui.profile.profile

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

suspend fun ProfileViewModel.emailVerificationAuthHeader(
    data: PostData,
    baseViewModel: BaseViewModel,
    postData: PostData
) {
    try {
        // Serialize and encrypt the request body off the main thread
        val encryptedBody = withContext(Dispatchers.Default) {
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }
        // Only `Success` and `Error` are handled; any other `Response` subtype falls through and
        // leaves the loading state unchanged.
        when (val tempResponse = baseViewModel.repository.generateAuthHeader(encryptedBody)) {
            is Response.Success -> {
                val authorization = tempResponse.data.authorization
                if (authorization != null) {
                    // `launch` returns at once, so this function completes before
                    // `emailVerificationCall` runs, and any state that call sets arrives later
                    // from that coroutine.
                    viewModelScope.launch {
                        emailVerificationCall(
                            authorization, postData
                        )
                    }
                } else {
                    // A success that carries no authorization is reported as an error instead of
                    // continuing with a missing header.
                    baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Known status codes map to fixed user messages: server error and service
                // unavailable share one text, while bad gateway and gateway timeout share another.
                // Any other code passes the server's own message through.
                when (tempResponse.statusCode) {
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
                        baseViewModel._loadingState.value =
                            (LoadingState.ERROR(tempResponse.message))
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Failures in serialization, encryption or the repository call land here, and `e.message`
        // may be null when it reaches ERROR.
        e.printStackTrace()
        baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
