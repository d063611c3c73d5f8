/*
 * Gets an authorization header and, on success, starts the vehicle fetch on the given
 * PajakViewModel. Every failure goes to this view model's _loadingState instead. The data is
 * encrypted and sent to generateAuthHeader, and the Success or Error response decides the next
 * step. Two PostData values travel separately: data builds the header request, and postData
 * becomes the body of the later vehicle request.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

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

suspend fun BaseViewModel.authorizeAndFetchVehicle(
    data: PostData,
    pajakViewModel: PajakViewModel,
    postData: PostData,
) {
    try {
        // Serialization and encryption run on Dispatchers.Default, and the function then resumes
        // on the caller's context.
        val result =
            withContext(Dispatchers.Default) {
                encryptPostData(data)
            }
        val result1 = repository.generateAuthHeader(result)
        when (result1) {
            is Response.Success -> {
                // The cast assumes a Success carries a GenerateHeader. Any other type throws, and
                // the catch below turns that into an ERROR state.
                val d = result1.data as GenerateHeader
                val authorization= d.authorization
                if (authorization != null) {
                    // The fetch starts a new coroutine in pajakViewModel's scope, so this function
                    // returns without waiting, and errors from the fetch are not caught here.
                    pajakViewModel.viewModelScope.launch {
                        pajakViewModel.fetchVehicleRequest(authorization, postData)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Server-error and service-unavailable codes give a fixed system-error message,
                // bad-gateway and gateway-timeout codes give a connection message, and any other
                // code keeps the server's own message.
                when {
                    result1.statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value =
                            LoadingState.UNAUTHORIZED
                    }
                    
                    result1.statusCode == ResponseStatus.SERVER_ERROR.code || result1.statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    result1.statusCode == ResponseStatus.BAD_GATEWAY.code || result1.statusCode == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> _loadingState.value =
                        LoadingState.ERROR(result1.message)
                }
            }
        }
    } catch (e: Exception) {
        // Any exception, including a failed encryption or cast, ends as ERROR with the exception's
        // message.
        e.printStackTrace()
        _loadingState.value =
            LoadingState.ERROR(e.message)
    }
}
