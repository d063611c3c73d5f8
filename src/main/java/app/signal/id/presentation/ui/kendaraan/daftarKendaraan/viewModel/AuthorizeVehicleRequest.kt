/*
 * Gets an authorization header for the vehicle request and, when one comes back, starts the real
 * fetch in the given view model's scope. Every failure ends up in the base view model's loading
 * state. The input is encrypted on a background dispatcher and sent to the repository. The
 * returned authorization and the untouched postData then go to requestVehicleType.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import androidx.lifecycle.viewModelScope

import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.presentation.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BaseViewModel.authorizeVehicleRequest(
    data: Any,
    viewModel: KendaraanViewModel,
    postData: PostData
) {
    try {
        // === BUILD POST Encrypted ===
        val postEncrypt: PostEncrypt =
            withContext(Dispatchers.Default) {
                // Encryption runs on Dispatchers.Default so this work does not block the caller's
                // dispatcher.
                encryptPostData(data as PostData)
            }

        val response = repository.generateAuthHeader(postEncrypt)

        when (response) {
            is Response.Success -> {
                // A success without an authorization value is treated as an error, and no fetch is
                // launched.
                val authorization = response.data.authorization
                    ?: run {
                        _loadingState.value = LoadingState.ERROR("Empty authorization")
                        return
                    }

                // === LANJUT REQUEST REAL API ===
                viewModel.viewModelScope.launch {
                    viewModel.requestVehicleType(
                        authorization,
                        postData
                    )
                }
                return
            }

            is Response.Error -> {
                // Server-side codes get a generic retry message and gateway codes get a connection
                // message. Any other code passes the server's own message through.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                        return
                    }

                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value = LoadingState.ERROR(
                            "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                        )
                        return
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value = LoadingState.ERROR(
                            "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                        )
                        return
                    }

                    else -> {
                        _loadingState.value =
                            LoadingState.ERROR(response.message)
                        return
                    }
                }
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // Failures from encryption or from the repository call become ERROR carrying the
        // exception's message.
        _loadingState.value = LoadingState.ERROR(e.message)
        return
    }
}
