/*
 * Exchanges encrypted request data for an authorization value, then calls changePassword with it
 * and passes the response to viewModel.resultUpdatePassword. Only data is encrypted for the header
 * request, while postData is the payload sent to changePassword. Header failures are mapped into
 * baseViewModel's loading state here. The outcome of changePassword is left entirely to
 * resultUpdatePassword.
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

internal suspend fun updatePasswordAuth(
    baseViewModel: BaseViewModel,
    data: PostData,
    viewModel: ProfileViewModel,
    postData: PostData
) {
    try {
        val encryptedPostData = withContext(Dispatchers.Default) {
            // The header request sees only the encrypted JSON of data. The work runs on
            // Dispatchers.Default to stay off the calling dispatcher.
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }

        val result = baseViewModel.repository.generateAuthHeader(encryptedPostData)

        when (result) {
            is Response.Success -> {
                // This assumes the success payload is a GenerateHeader. Otherwise the
                // ClassCastException lands in the catch below.
                val headerData = result.data as GenerateHeader
                val authorization = headerData.authorization

                if (authorization != null) {
                    viewModel.viewModelScope.launch {
                        // The authorization string goes alongside postData.doEncrypt(), not the
                        // raw postData. This is separate from the encryption of data above.
                        val response = viewModel.repository.changePassword(
                            authorization,
                            postData.doEncrypt()
                        )
                        // resultUpdatePassword receives the raw Response, whether success or
                        // error, so status handling for the password change happens there.
                        viewModel.resultUpdatePassword(response)
                    }
                } else {
                    // A success without an authorization value stops the flow before
                    // changePassword is ever called.
                    baseViewModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // UNAUTHORIZED gets its own state, server outages and gateway failures get fixed
                // messages, and anything else shows result.message.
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
        // This catches failures only up to the launch. Errors in changePassword occur in the
        // launched coroutine and never reach here.
        baseViewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
