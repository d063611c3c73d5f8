/*
 * Turns the favorite-vehicle update response into view model state. The payload is decrypted as a
 * list of strings but is only printed. Success depends solely on a status of exactly true, which
 * sets the update-success flag and LOADED. A false or null status, an error response, or any
 * exception ends as ERROR.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

internal fun KendaraanViewModel.handleUpdateFavoriteVehicleResponse(response: Response<Encrypt<List<String?>>>) {
        try {
            when (response) {
                is Response.Success -> {

                    println("FavoriteVehicleResp")
                    val result = response.data.doDecrypt(ListSerializer(String.serializer().nullable))
                    println(result.data)
                    if(result.status == true) {
                        _isUpdateFavoriteSuccess.value = true
                        _loadingState.value = LoadingState.LOADED
                    }else {
                        _loadingState.value = LoadingState.ERROR(result.errorMessage)
                    }
                }

                is Response.Error -> _loadingState.value = LoadingState.ERROR(response.message)
            }
        } catch (e: Exception) {
            _loadingState.value = LoadingState.ERROR(e.message)
        }
}
