/*
 * Obtains an authorization header and then loads Alamat data with it. `data` is serialized,
 * encrypted off the main thread and sent to `generateAuthHeader`. On success, a coroutine in
 * `viewModelScope` calls `repository.getAlamat` with that header and an encrypted `postData`, then
 * forwards the result to `getAlamat`. Failures never reach `getAlamat`; they only set UNAUTHORIZED
 * or an ERROR message on `baseViewModel._loadingState`. This function returns as soon as that
 * coroutine is launched, not when the data arrives.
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

suspend fun ProfileViewModel.fetchAlamatAuthHeader(data: PostData, baseViewModel: BaseViewModel, postData: PostData){
    try {
        // Serialize and encrypt the request body off the main thread
        val encryptedBody = withContext(Dispatchers.Default) {
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }
        when (val tempResponse = baseViewModel.repository.generateAuthHeader(encryptedBody)) {
            is Response.Success -> {
                val authorization = tempResponse.data.authorization
                if (authorization != null) {
                    viewModelScope.launch {
                        // `postData` is encrypted here inside the launched coroutine rather than
                        // in the `Dispatchers.Default` block. Whatever `getAlamat` receives is not
                        // checked for success at this point.
                        val response = repository.getAlamat(
                            authorization,
                            postData.doEncrypt()
                        )
                        getAlamat(response)
                    }
                } else {
                    // A missing authorization stops the flow here, so `getAlamat` is never called.
                    baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Server-error and service-unavailable codes share one fixed message, and
                // bad-gateway and gateway-timeout codes share another. Unauthorized becomes its
                // own state, and any other code shows `tempResponse.message`.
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
        // This catch covers serialization, encryption and header generation, but not the launched
        // `getAlamat` call, whose failures surface in that coroutine instead.
        e.printStackTrace()
        baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
