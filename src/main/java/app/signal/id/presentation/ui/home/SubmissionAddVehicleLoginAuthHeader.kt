/*
 * Performs the same header-then-request sequence as submissionAddVehicleAuthHeader, but for the
 * login path. Once an authorization value arrives, it calls repository.vehicleId directly with the
 * encrypted vehicle data and passes the raw response to getVehicleResponseLogin. Errors from the
 * header step are mapped onto _loadingState here, while errors from the vehicle request are left
 * to that handler.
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

suspend fun HomeViewModel.submissionAddVehicleLoginAuthHeader(data: PostData, vehicleData: PostData) {
    try {
        // The login data is serialized and encrypted on Dispatchers.Default before the header
        // request, and the result becomes that request's body.
        val postData = withContext(Dispatchers.Default){
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }
        when(val header = repository.generateAuthHeader(postData)) {
            is Response.Success -> {
                // A body that is not GenerateHeader makes this cast throw, and the catch below
                // reports the exception message as ERROR.
                val authHeader = header.data as GenerateHeader
                authHeader.authorization?.let {
                    viewModelScope.launch {
                        // vehicleData is encrypted with doEncrypt inside the launched coroutine
                        // rather than through withContext, and this function has already returned
                        // by then.
                        val response = repository.vehicleId(it, vehicleData.doEncrypt())
                        // The Response, whether success or error, is interpreted entirely by
                        // getVehicleResponseLogin, and no status mapping happens here.
                        getVehicleResponseLogin(response)
                    }
                } ?: run {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Status codes are grouped so that UNAUTHORIZED, server failures and gateway
                // failures each get one state, and anything else keeps the server message.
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
        // The ERROR state takes e.message, which may be null.
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
