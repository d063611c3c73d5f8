/*
 * Turns the vehicle-detail response into view model state. Success is decided by whether the
 * decrypted payload holds a vehicle, and the status field is ignored. The vehicle is published to
 * the detail state. A missing payload, an error response, or a decryption exception ends as ERROR.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.Vehicle

internal fun KendaraanViewModel.handleDetailVehicleResponse(response: Response<Encrypt<Vehicle>>) {
    try {
        when (response) {
            is Response.Success -> {
                println("VehicleResponse")
                val result = response.data.doDecrypt(Vehicle.serializer())
                println(result.data)
                // A null payload is an error even if the response reports a successful status.
                if(result.data != null) {
                    _loadingState.value = LoadingState.LOADED
                    _detailvehicle.value = (result.data)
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
