/*
 * Gets an authorization value for a Samsat info request, then fetches that info. The data payload
 * is encrypted off the main thread and exchanged through repository.generateAuthHeader. Error
 * statuses are mapped onto _loadingState and stop the flow. With a non-null authorization, a
 * coroutine in the BantuanViewModel's scope calls getInfoSamsat and passes the response to
 * viewModel.getInfoSsmsat. Two payloads are involved: data only obtains the authorization, while
 * postData is what the info request carries.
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

internal suspend fun BaseViewModel.requestSamsatAuth(
    viewModel: BantuanViewModel,
    data: PostData,
    postData: PostData
) {
    try {

        // Serialize and encrypt the payload off the main thread
        val dataauth = withContext(Dispatchers.Default) {
            encryptSamsatData(data)
        }

        val response = repository.generateAuthHeader(dataauth)
        val authorization = when (response) {
            is Response.Success -> response.data.authorization
            is Response.Error -> {
                // Each matched status sets its own state and returns, so getInfoSamsat is never
                // called after an auth error.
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

                // Reached for any status not matched above, using the repository's message as the
                // error text.
                _loadingState.value = LoadingState.ERROR(response.message)
                return;
            }
        }


        if (authorization != null) {
            // Not awaited, so this function returns while the info request is still running, and
            // that request outlives the caller's coroutine.
            viewModel.viewModelScope.launch {
                val responseSamsat = viewModel.repository.getInfoSamsat(
                    authorization = authorization,
                    postEncrypt = postData.doEncrypt()
                )
                viewModel.getInfoSsmsat(responseSamsat)
            }
        } else {
            // A Success carrying a null authorization still ends as an error, with no info request
            // made.
            _loadingState.value = LoadingState.ERROR("Empty authorization")
        }
    } catch (e: Exception) {
        // Exceptions from encryption or the auth call end here, and e.message, possibly null,
        // becomes the error text.
        e.printStackTrace()

        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
