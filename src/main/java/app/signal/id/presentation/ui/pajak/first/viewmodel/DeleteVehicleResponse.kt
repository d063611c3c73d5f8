/*
 * Decrypts a delete-vehicle reply and turns it into state. A true status sets _isDeleteDone and
 * LOADED. A false status, a transport error, or an exception sets ERROR with the available
 * message.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt

import kotlinx.serialization.builtins.serializer

fun PajakViewModel.deleteVehicleResponse(data: Response<Encrypt<String>>) {

    try {

        when (data) {

            is Response.Success -> {

                // The payload decrypts as a plain String, but only status and errorMessage are
                // read, never the data.
                val result = data.data.doDecrypt(
                    String.serializer()
                )
                if (result.status == true) { // delete kendaraan sukses
                    _isDeleteDone.value = true
                    _loadingState.value = LoadingState.LOADED
                } else { // response false
                    _loadingState.value = LoadingState.ERROR(result.errorMessage)
                }
            }

            is Response.Error -> {
                _loadingState.value = LoadingState.ERROR(data.message)
            }
        }

    } catch (e: Exception) {
        _loadingState.value = LoadingState.ERROR(e.message)
    }

}
