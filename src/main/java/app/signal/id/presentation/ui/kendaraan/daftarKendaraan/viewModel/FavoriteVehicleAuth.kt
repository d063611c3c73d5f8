/*
 * Sends a favorite-vehicle update in two steps. The serialized data is first encrypted and used to
 * request an auth header. The returned authorization token then sends the encrypted postData
 * through the KendaraanViewModel's repository, and the result goes to getUpdateFavoriteVehicle.
 * The data and postData parameters play separate roles: data only backs the header request, and
 * postData is the update payload. Failures of the header request are mapped by status code onto
 * the BaseViewModel's _loadingState.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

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

internal suspend fun BaseViewModel.updateFavoriteVehicleWithAuth(data: PostData, model: KendaraanViewModel, postData: PostData) {
    try {
        val encryptedData =
            withContext(Dispatchers.Default) {
                // Serializing and encrypting run on Dispatchers.Default, so this work stays off
                // the caller's dispatcher.
                PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
            }

        when (val response = repository.generateAuthHeader(encryptedData)) {
            is Response.Success -> {
                response.data.authorization?.let { authToken ->
                    model.viewModelScope.launch {
                        val favoriteVehicle = model.repository.updateFavoriteVehicle(authToken, postData.doEncrypt())
                        model.getUpdateFavoriteVehicle(favoriteVehicle)
                    }
                } ?: run {
                    // A successful header response without a token counts as an error.
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }

            is Response.Error -> {
                // Only the listed status codes get fixed messages; any other code passes the
                // response's own message through.
                when (response.statusCode) {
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
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Catches failures from serialization, encryption or the header request and turns them
        // into an ERROR state with the exception's message.
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
