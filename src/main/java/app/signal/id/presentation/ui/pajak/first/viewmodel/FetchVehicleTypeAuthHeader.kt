/*
 * Encrypts the request payload off the calling thread, asks the repository for an authorization
 * header, and on success starts the vehicle-type fetch with that header in viewModelScope. Every
 * failure ends as a value in _loadingState: missing authorization, a mapped HTTP status, or an
 * exception message. The unencrypted postData, not the encrypted body, is what reaches
 * fetchVehicleTypeRequest.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope

import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun PajakViewModel.fetchVehicleTypeAuthHeader(
    data: Any,
    postData: PostData
) {
    try {
        // withContext suspends until encryption on Dispatchers.Default finishes, so
        // generateAuthHeader always receives the completed result.
        val result = withContext(Dispatchers.Default) {
            encryptPostData(data as PostData)
        }

        when (val response = repository.generateAuthHeader(result)) {
            is Response.Success -> {
                val auth = response.data.authorization
                if (auth != null) {
                    // The fetch runs as its own coroutine, so this function returns without
                    // waiting for it, and its exceptions are not caught by this try.
                    viewModelScope.launch {
                        fetchVehicleTypeRequest(
                            authorization = auth,
                            postData = postData
                        )
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // UNAUTHORIZED gets its own state, server failures and gateway failures share
                // fixed messages, and any other code passes the backend message through.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> {
                        _loadingState.value =
                            LoadingState.ERROR(response.message)
                    }
                }
            }
        }

    } catch (e: Exception) {
        // Catches failures from encryption or the header request; e.message may be null and is
        // passed on as is.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
