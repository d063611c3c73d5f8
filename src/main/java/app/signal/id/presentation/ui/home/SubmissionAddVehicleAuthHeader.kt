/*
 * Encrypts the login data, asks the repository for an authorization header, and on success starts
 * the vehicle submission with that header in a new coroutine. Every failure ends as a value on
 * _loadingState instead of propagating to the caller: a missing authorization, an error response
 * mapped by its status code, or a thrown exception.
 */
package app.signal.id.presentation.ui.home

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.submissionAddVehicleAuthHeader(data: PostData, vehicleData: PostData) {
    try {
        // JSON serialization and encryption run on Dispatchers.Default to keep CPU work off the
        // caller's thread, and the encrypted string is wrapped as the header request body.
        val postData = withContext(Dispatchers.Default){
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }
        when(val header = repository.generateAuthHeader(postData)) {
            is Response.Success -> {
                // The cast assumes a successful response carries GenerateHeader; any other type
                // throws ClassCastException, which the catch below turns into an ERROR state.
                val authHeader = header.data as GenerateHeader
                authHeader.authorization?.let {
                    // This runs as a separate coroutine in viewModelScope, so this function
                    // returns without waiting for the submission and the catch below never sees
                    // its exceptions.
                    viewModelScope.launch {
                        submissionAddVehicleRequest(it, vehicleData)
                    }
                } ?: run {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // UNAUTHORIZED gets its own state, server and gateway statuses get fixed
                // user-facing messages, and any other code passes the server's message through.
                when (header.statusCode) {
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
                        _loadingState.value = LoadingState.ERROR(header.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // e.message may be null, so the ERROR state can carry no text.
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}

/** Sends the vehicle submission with the authorization header and hands the response to the view model. */
suspend fun HomeViewModel.submissionAddVehicleRequest(authorization: String, postData: PostData) {
    getVehicleResponse(repository.vehicleId(authorization, postData.doEncrypt()))
}
