/*
 * Gets an authorization header and then loads provinces with it. The postData body is serialized
 * to JSON, encrypted off the caller's dispatcher, and exchanged via generateAuthHeader for an
 * authorization value. That value and the encrypted data argument go to the repository's
 * getProvince, and the result is handed to the view model. Missing headers, error responses and
 * exceptions become LoadingState values on _loadingState.
 */
package app.signal.id.presentation.ui.laporjual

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

suspend fun BaseViewModel.fetchProvinceAuth(
    postData: PostData,
    viewModel: LaporJualViewModel,
    data: PostData
) {
    try {
        val postEncrypt = PostEncrypt(
            payload = withContext(Dispatchers.Default) {
                encrypt(
                    JsonProvider.json.encodeToString(
                        PostData.serializer(),
                        postData,
                    )
                )
            }
        )

        val response = repository.generateAuthHeader(postEncrypt)
        when (response) {
            is Response.Success -> {
                // A data object of any other type makes this cast throw, which the catch at the
                // bottom turns into an ERROR state.
                val authorization = (response.data as GenerateHeader).authorization
                if(authorization != null) {
                    viewModel.viewModelScope.launch {
                        // This runs in a separately launched coroutine, so fetchProvinceAuth has
                        // already returned, and its try no longer covers this call; the raw result
                        // is passed unchanged to viewModel.getProvince for handling.
                        val result = viewModel.repository.getProvince(
                            authorization,
                            data.doEncrypt()
                        )
                        viewModel.getProvince(result)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // Unauthorized gets its own state and the gateway and server codes get fixed
                // messages, while unlisted codes show the response's own message.
                when(response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else -> _loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        }
    } catch (e: Exception) {
        // This catches failures thrown before the launch, and the exception message, possibly
        // null, becomes the ERROR text.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
