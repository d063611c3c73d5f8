/*
 * Follows the same authorization-then-request sequence as the delivery-service flow, but fetches
 * delivery types directly instead of delegating. Post data is serialized to JSON and passed
 * through encrypt on Dispatchers.Default to build the header request. The returned authorization
 * and postData.doEncrypt() then go to viewModel.repository.getDeliveryType, and the response is
 * handed to viewModel.getDeliveryType. A missing authorization, an error status or a thrown
 * exception each set the receiver's _loadingState instead.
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

// Requests an authorization header for the encrypted post data, then loads the delivery types with it.
suspend fun BaseViewModel.authorizedDeliveryType(viewModel: PembayaranPajakViewModel, postData: PostData) {
    try {
        val postEncrypt = withContext(Dispatchers.Default) {
            PostEncrypt(
                encrypt(JsonProvider.json.encodeToString(PostData.serializer(), postData))
            )
        }
        // The header request uses the receiver's repository, while the delivery-type call reads
        // viewModel.repository, so the two calls go through different objects.
        when (val generateAuthHeader = repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                val authorization = generateAuthHeader.data.authorization
                if (authorization != null) {
                    // The fetch runs in viewModel's scope after this function has returned, so its
                    // exceptions escape the surrounding try/catch and never reach _loadingState
                    // here.
                    viewModel.viewModelScope.launch {
                        // The request body is built again by postData.doEncrypt() rather than
                        // reusing postEncrypt from the header step.
                        val deliveryType = viewModel.repository.getDeliveryType(
                            authorization,
                            postData.doEncrypt()
                        )
                        viewModel.getDeliveryType(deliveryType)
                    }
                } else {
                    // A success whose authorization is null is still treated as an error, because
                    // no delivery-type request can be sent without it.
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Only the five named status codes get their own handling; the checks run in order
                // and the first match wins.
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
                    _loadingState.value = LoadingState.ERROR(generateAuthHeader.message)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from serialization, encryption or the header call ends here; a null
        // message yields an error state without text.
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
