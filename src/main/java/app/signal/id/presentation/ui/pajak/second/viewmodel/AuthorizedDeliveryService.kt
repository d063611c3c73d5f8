/*
 * Serializes the post data to JSON, passes it through encrypt off the main thread, and exchanges
 * it for an authorization value via repository.generateAuthHeader. On success, the
 * delivery-service request is handed to FetchDeliveryServiceRequest in the given view model's scope.
 * Every failure path instead writes one value into the receiver's _loadingState. The receiver and
 * the viewModel argument can be different objects: errors go to the receiver's state, while the
 * follow-up request runs in viewModel's scope.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Requests an authorization header for the encrypted post data, then loads the delivery services with it.
suspend fun BaseViewModel.authorizedDeliveryService(viewModel: PembayaranPajakViewModel, postData: PostData) {
    try {
        // Serialization and encryption run on Dispatchers.Default so the CPU work leaves the
        // calling dispatcher, and the result is wrapped in PostEncrypt as the header request body.
        val postEncrypt = withContext(Dispatchers.Default) {
            PostEncrypt(
                encrypt(JsonProvider.json.encodeToString(PostData.serializer(), postData))
            )
        }
        when (val generateAuthHeader = repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                val authorization = generateAuthHeader.data.authorization
                if (authorization != null) {
                    // launch returns at once, so this function finishes before the delivery
                    // request does, and exceptions thrown inside it are not caught by the
                    // surrounding try.
                    viewModel.viewModelScope.launch {
                        FetchDeliveryServiceRequest(viewModel, authorization, postData)()
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Status codes map to states in order: UNAUTHORIZED first, then the server-side
                // codes get a retry-later message and the gateway codes a connection message.
                if (generateAuthHeader.statusCode == ResponseStatus.UNAUTHORIZED.code) {
                    _loadingState.value = LoadingState.UNAUTHORIZED
                } else if (generateAuthHeader.statusCode == ResponseStatus.SERVER_ERROR.code || generateAuthHeader.statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code) {
                    _loadingState.value = LoadingState.ERROR(
                        "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                    )
                } else if (generateAuthHeader.statusCode == ResponseStatus.BAD_GATEWAY.code || generateAuthHeader.statusCode == ResponseStatus.GATEWAY_TIMEOUT.code ) {
                    _loadingState.value = LoadingState.ERROR(
                        "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                    )
                } else {
                    // Any other status code passes the server's own message through unchanged.
                    _loadingState.value = LoadingState.ERROR(generateAuthHeader.message)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // e.message may be null, so the error state can carry no text.
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
