/*
 * Gets an authorization header for the registration step, then starts the registration request
 * with it. The first PostData is encrypted and sent to repository.generateAuthHeader. On success,
 * the header and the second PostData go to registerWithAuthorization in a new coroutine. Every failure
 * path sets _loadingState rather than throwing.
 */
package app.signal.id.presentation.ui.register

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * data is used only to ask for the header, and postData is only passed on to the registration
 * call, so the two may hold different fields.
 */
suspend fun BaseViewModel.authorizeAfterRegister(
    data: PostData,
    viewModel: RegisterViewModel,
    postData: PostData
) {
    try {
        // Serializing and encrypting are done on Dispatchers.Default, so this CPU work runs off
        // the calling dispatcher.
        val postEncrypt = withContext(Dispatchers.Default) { encryptPostData(data) }
        when (val response = repository.generateAuthHeader(postEncrypt)) {

            is Response.Success -> {
                val header = (response.data as GenerateHeader).authorization
                if (header != null) {
                    // launch returns at once, so this function ends before the registration
                    // request runs and never sees its outcome.
                    viewModel.viewModelScope.launch {
                        viewModel.registerWithAuthorization(
                            header,
                            postData
                        )
                    }
                } else _loadingState.value = LoadingState.ERROR("Empty authorization")
            }

            is Response.Error -> {
                // UNAUTHORIZED gets its own state. Gateway and server-side codes get fixed
                // messages. Any other code shows the message from the server.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    else -> _loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        }

    } catch (e: Exception) {
        // Encryption or network exceptions end here, as does a payload that is not a
        // GenerateHeader, because the cast throws. The exception message becomes the error state.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
