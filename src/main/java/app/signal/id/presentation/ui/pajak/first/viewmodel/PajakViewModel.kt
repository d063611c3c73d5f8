/*
 * Runs two request flows, a non-login tax check and a vehicle check, each in two stages. First the
 * auth payload is serialized to JSON, encrypted and sent to get an authorization header, and only
 * a non-null header lets the second stage run. The second stage encodes the request payload with
 * doEncrypt, calls the repository and passes the response to getTaxNonLogin or getCheckVehicle.
 * Failures before the header exists go to _loadingState.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope

import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PajakViewModel : BaseViewModel() {

    /**
     * data only builds the authorization request, while postData is the body of the tax check
     * itself.
     */
    fun checkTaxNonLogin(data: PostData, postData: PostData) {
        viewModelScope.launch {
            generateAuthHeader(data) { authorization ->
                viewModelScope.launch {
                    val response = repository.checkTaxNonLogin(authorization, postData.doEncrypt())
                    getTaxNonLogin(response)
                }
            }
        }
    }

    /**
     * vehicle is never sent, only handed to getCheckVehicle together with the response.
     */
    fun checkVehicle(data: PostData, postData: PostData, vehicle: Vehicle) {
        viewModelScope.launch {
            generateAuthHeader(data) { authorization ->
                viewModelScope.launch {
                    checkVehicleRequest(authorization, postData, vehicle)
                }
            }
        }
    }

    // Requests an authorization header and hands it to onAuthorized; failures go to the loading state.
    private suspend fun generateAuthHeader(data: PostData, onAuthorized: (String) -> Unit) {
        try {
            val encryptData = encryptData(data)
            when (val response = repository.generateAuthHeader(encryptData)) {
                is Response.Error -> {
                    // Gateway errors and server errors get fixed connection and system messages,
                    // UNAUTHORIZED gets its own state, and any other status shows the server's
                    // message.
                    when (response.statusCode) {
                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                        }
                        ResponseStatus.UNAUTHORIZED.code -> {
                            _loadingState.value = LoadingState.UNAUTHORIZED
                        }
                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            _loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        }
                        else -> {
                            _loadingState.value = LoadingState.ERROR(response.message)
                        }
                    }
                }
                is Response.Success -> {
                    val authorization = response.data.authorization
                    // A success without an authorization value counts as an error, and the
                    // callback never runs.
                    if (authorization != null) {
                        onAuthorized(authorization)
                    } else {
                        _loadingState.value = LoadingState.ERROR("Empty authorization")
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures from serialization, encryption and the header request.
            e.printStackTrace()
            _loadingState.value = LoadingState.ERROR(e.message)
        }
    }

    private suspend fun checkVehicleRequest(authorization: String, postData: PostData, toPostData: Vehicle) {
        val response = repository.checkVehicle(authorization, postData.doEncrypt())
        getCheckVehicle(response,toPostData)
    }

    private suspend fun encryptData(data: PostData): PostEncrypt {
        // Serialization and encryption run on Dispatchers.Default, keeping CPU work off the
        // caller's thread.
        return withContext(Dispatchers.Default) {
            PostEncrypt(encrypt(data = JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }
    }


}
