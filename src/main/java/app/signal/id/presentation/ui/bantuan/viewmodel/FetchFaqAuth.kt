/*
 * Gets an authorization value for a FAQ request, then hands off to the FAQ detail fetch. The data
 * payload is encrypted on Dispatchers.Default and sent to repository.generateAuthHeader. An error
 * status sets _loadingState and ends the call. A non-null authorization starts fetchFaqDetail with
 * postData in the BantuanViewModel's scope. Every outcome is reported only through _loadingState,
 * so callers watch that state rather than a return value.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BaseViewModel.requestFaqAuth(
    viewModel: BantuanViewModel,
    data: PostData,
    postData: PostData
) {
    try {

        // Serialize and encrypt the payload off the main thread
        val dataauth = withContext(Dispatchers.Default) {
            encryptFaqData(data)
        }

        val response = repository.generateAuthHeader(dataauth)
        val authorization = when (response) {
            is Response.Success -> response.data.authorization
            is Response.Error -> {
                // Known gateway and server codes get fixed messages, and the unauthorized code
                // becomes LoadingState.UNAUTHORIZED; each branch returns, so no detail fetch is
                // launched.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                        return;
                    }
                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                        return;
                    }
                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        return;
                    }
                }

                // Any other status code falls through to here and shows the repository's own
                // message.
                _loadingState.value = LoadingState.ERROR(response.message)
                return;
            }
        }


        if (authorization != null) {
            // Launched rather than awaited, so this function returns before the detail fetch
            // finishes, and the fetch lives in the view model's scope, not the caller's.
            viewModel.viewModelScope.launch {
                fetchFaqDetail(
                    viewModel,
                    authorization,
                    postData
                )
            }
        } else {
            // A Success whose authorization is null also ends as an error, with no fetch started.
            _loadingState.value = LoadingState.ERROR("Empty authorization")
        }
    } catch (e: Exception) {
        // Failures in encryption or the auth call land here, and the exception message, which may
        // be null, becomes the error text.
        e.printStackTrace()

        _loadingState.value = LoadingState.ERROR(e.message)
    }
}

/** Loads the FAQ with the authorization header and hands the response to the view model. */
suspend fun fetchFaqDetail(viewModel: BantuanViewModel, authorization: String, postData: PostData) {
    viewModel.getFaq(viewModel.repository.getFaq(authorization, postData.doEncrypt()))
}
