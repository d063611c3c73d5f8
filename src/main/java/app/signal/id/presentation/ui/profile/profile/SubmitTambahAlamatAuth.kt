/*
 * Fetches an authorization value for TambahAlamat and passes it to submitTambahAlamatRequest, reporting
 * every failure through baseViewModel's loading state. Only data is encrypted for the header
 * request. postData goes to submitTambahAlamatRequest unchanged. Nothing is retried.
 */
package app.signal.id.presentation.ui.profile.profile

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

internal suspend fun submitTambahAlamatAuth(
    baseViewModel: BaseViewModel,
    data: PostData,
    viewModel: ProfileViewModel,
    postData: PostData
) {
    try {
        // Serialization and encryption run on Dispatchers.Default, so this CPU work stays off the
        // calling dispatcher.
        val encryptedPostData = withContext(Dispatchers.Default) {
            val jsonString = JsonProvider.json.encodeToString(PostData.serializer(), data)
            PostEncrypt(encrypt(jsonString))
        }

        val result = baseViewModel.repository.generateAuthHeader(encryptedPostData)

        when (result) {
            is Response.Success -> {
                // This cast assumes a successful result always carries a GenerateHeader. Any other
                // type throws ClassCastException, which the catch below turns into an ERROR state.
                val headerData = result.data as GenerateHeader
                val authorization = headerData.authorization

                if (authorization != null) {
                    // This runs in ProfileViewModel's own scope, so the save continues after this
                    // function returns, and exceptions inside it bypass this try block.
                    viewModel.viewModelScope.launch {
                        viewModel.submitTambahAlamatRequest(authorization, postData)
                    }
                } else {
                    baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // Only the listed status codes get fixed messages. Any other code shows the
                // server's result.message.
                when (result.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        baseViewModel._loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        baseViewModel._loadingState.value = LoadingState.ERROR(
                            "Mohon maaf terjadi kesalahan pada sistem, " +
                                    "silahkan coba beberapa saat lagi."
                        )
                    }
                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        baseViewModel._loadingState.value = LoadingState.ERROR(
                            "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                        )
                    }
                    else -> {
                        baseViewModel._loadingState.value = LoadingState.ERROR(result.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // e.message can be null, so the ERROR state may carry no text.
        baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
