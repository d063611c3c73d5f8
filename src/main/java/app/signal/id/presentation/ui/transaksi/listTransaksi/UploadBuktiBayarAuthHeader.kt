/*
 * Encrypts the filtered data on a background dispatcher, asks the repository for an auth header,
 * and on success starts the upload on the given TransaksiViewModel's scope with the returned
 * authorization. Every failure is written to this receiver's own loading state, not the passed
 * view model's, so the screen must observe the receiver for errors.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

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

/**
 * Extension function untuk ViewModel yang menambahkan auth header
 */
suspend fun BaseViewModel.generateAuthHeaderForUpload(
    filteredData: Any?,
    viewModel: TransaksiViewModel,
    postData: PostData
) {
    try {
        // Enkripsi data
        val encryptedData: PostEncrypt = withContext(Dispatchers.Default) {
            // Encryption runs on Dispatchers.Default so this CPU work stays off the caller's
            // thread.
            encryptDeliveryData(filteredData as PostData)
        }

        // Generate auth header
        val authHeaderResponse = repository.generateAuthHeader(encryptedData)

        when (authHeaderResponse) {
            is Response.Success -> {
                val authorization = authHeaderResponse.data.authorization

                if (authorization != null) {
                    // Launching in the transaksi view model's scope means this function returns
                    // before the upload finishes.
                    viewModel.viewModelScope.launch {
                        viewModel.uploadBuktiBayarRequest(
                            authorization = authorization,
                            postData = postData,
                        )
                    }
                } else {
                    // A success without an authorization value is treated as an error.
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Gateway codes get a connection message, server and unavailable codes get a
                // system message, and any other code shows the server's own message.
                when (authHeaderResponse.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    else -> {
                        _loadingState.value = LoadingState.ERROR(authHeaderResponse.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Encryption, repository and other exceptions all end as ERROR carrying the exception
        // message.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
