/*
 * Gets a vehicle list in two network steps and reports the outcome through _loadingState. The
 * first step encrypts the JSON of data and asks the repository for an authorization header. The
 * second step sends postData, encrypted, with that header to getVehicles and passes the result to
 * getVehicle. Each failure along the way becomes a LoadingState value instead of being thrown.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun LaporJualViewModel.fetchVehicleAuthorized(
    data: PostData,
    postData: PostData
) {
    try {
        // The auth header request carries the encrypted JSON of the post data
        val postEncrypt = withContext(Dispatchers.Default) {
            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }
        // Only a Success whose authorization is non-null leads on to the vehicle request; a null
        // header ends here with an error state.
        when (val response = repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                val authHeader = response.data.authorization
                if (authHeader != null) {
                    // launch returns at once, so this function finishes before the vehicle list
                    // arrives, and exceptions from getVehicles are raised in that coroutine rather
                    // than reaching the catch below.
                    viewModelScope.launch {
                        getVehicle(
                            repository.getVehicles(
                                authorization = authHeader,
                                postEncrypt = postData.doEncrypt()
                            )
                        )
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Server-error and service-unavailable codes share one fixed system message, and
                // bad-gateway and gateway-timeout share one connection message. Unauthorized gets
                // its own state, and any other code shows the server's message.
                when (response.statusCode) {
                    ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }

                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }

                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =
                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }

                    else -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // This catches failures in serialization, encryption and the header call; the exception
        // message, which may be null, becomes the error text.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
