/*
 * Gets an authorization header by sending an encrypted copy of one payload, then uses that header
 * to fetch vehicles with a second payload and passes the result to getVehicle. Every failure in
 * the header stage ends in a _loadingState value.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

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

/**
 * data is encrypted only for the header request, and postData only for the vehicle request;
 * vehicleTypeId goes unchanged to getVehicle.
 */
suspend fun KendaraanViewModel.requestVehicles(data: PostData, postData: PostData, vehicleTypeId: Int?) {
    try {
        // JSON encoding and encryption run on Dispatchers.Default, so this CPU work stays off the
        // caller's thread.
        val postEncrypt = withContext(Dispatchers.Default) {
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }

        val response = repository.generateAuthHeader(postEncrypt)

        when(response) {
            is Response.Success -> {
                // If data is not a GenerateHeader, the cast throws and the catch below reports it
                // as ERROR.
                val authorization = (response.data as GenerateHeader).authorization
                if (authorization != null) {
                    // The vehicle fetch runs in a new viewModelScope coroutine, so this function
                    // returns before it finishes, and the surrounding try does not catch
                    // exceptions thrown inside it.
                    viewModelScope.launch {
                        val getProducts = repository.getVehicles(
                            authorization,
                            postData.doEncrypt()
                        )
                        getVehicle(getProducts, vehicleTypeId)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // UNAUTHORIZED gets its own state, server and gateway failures get fixed user
                // messages, and any other code shows the server's own message.
                when(response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    ResponseStatus.SERVER_ERROR.code,
                    ResponseStatus.SERVICE_UNAVAILABLE.code ->
                    {
                        _loadingState.value = LoadingState.ERROR(
                            "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                        )
                    }
                    ResponseStatus.BAD_GATEWAY.code,
                    ResponseStatus.GATEWAY_TIMEOUT.code ->
                    {
                        _loadingState.value = LoadingState.ERROR(
                            "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                        )
                    }
                    else -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from serialization, encryption or the header call ends here; e.message may
        // be null.
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
