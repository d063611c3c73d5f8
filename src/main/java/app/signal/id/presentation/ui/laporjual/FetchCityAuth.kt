/*
 * Gets an authorization header and then starts the city request with it. The postData body is
 * serialized to JSON, encrypted, and sent to generateAuthHeader. On success, the returned
 * authorization and the separate data argument are passed to fetchCityRequest. Every failure path
 * instead writes a LoadingState to the shared _loadingState.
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

suspend fun BaseViewModel.fetchCityAuth(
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
                // The unchecked cast throws if data is not a GenerateHeader, and that exception
                // reaches the catch below as an ERROR state.
                val authorization = (response.data as GenerateHeader).authorization
                if(authorization != null) {
                    // The request starts as a new coroutine in the view model's scope, so this
                    // function returns without waiting for it, and exceptions thrown inside are
                    // not caught by this try.
                    viewModel.viewModelScope.launch {
                        fetchCityRequest(
                            viewModel = viewModel,
                            data = data,
                            authHeader = authorization
                        )
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                // Known status codes map to fixed user-facing messages; any other code falls back
                // to the message carried by the response.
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
        // Any failure in encryption, the header call or the cast ends here, and the loading state
        // becomes ERROR with the exception's message, which may be null.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}

/** Loads the cities with the authorization header and hands the response to the view model. */
suspend fun fetchCityRequest(viewModel: LaporJualViewModel, data: PostData, authHeader: String) {
    viewModel.getCity(viewModel.repository.getCity(authHeader, data.doEncrypt()))
}
