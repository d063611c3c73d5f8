/*
 * Turns the delete-vehicle response into view model state. Only a decrypted status of exactly true
 * counts as success: it flags the deletion as done and marks loading as finished. A false or null
 * status, an error response, or a decryption exception all end as ERROR.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt

import kotlinx.serialization.builtins.serializer

internal fun KendaraanViewModel.handleDeleteVehicleResponse(response: Response<Encrypt<String?>>) {
    try {
        when (response) {
            is Response.Success -> {
                val result = response.data.doDecrypt(String.serializer())
                if(result.status == true) {
                    // The done flag is set before LOADED, so observers reacting to LOADED already
                    // see the deletion recorded.
                    _isDeleteDone.value = true
                    _loadingState.value = LoadingState.LOADED
                } else {
                    _loadingState.value = LoadingState.ERROR(result.errorMessage)
                }
            }

            is Response.Error -> _loadingState.value = LoadingState.ERROR(response.message)
        }
    } catch (e: Exception) {
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
