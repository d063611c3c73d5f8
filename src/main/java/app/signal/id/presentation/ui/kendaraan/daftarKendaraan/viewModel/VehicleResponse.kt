/*
 * Turns the vehicle-list response into view model state. A true status with data publishes the
 * list and sets LOADED. The list is also stored as the full list only when no vehicleTypeId was
 * given, so a filtered query never overwrites it. The result code "09" maps to UNAUTHORIZED.
 * Decryption format errors get a fixed message, and other exceptions carry their own message.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.Vehicle

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer

internal fun KendaraanViewModel.handleVehicleResponse(
    response: Response<Encrypt<List<Vehicle>>>,
    vehicleTypeId: Int?
) {
    try {
        when (response) {
            is Response.Success -> {
                // This inner try catches only SerializationException, so other decryption failures
                // fall through to the outer handler.
                try{
                    println("VehicleResponse")
                    val result = response.data.doDecrypt(ListSerializer(Vehicle.serializer()))
                    println(result.data)
                    if(result.status == true) {
                        // A true status with a null list is still reported as an error.
                        if(result.data != null) {
                            _loadingState.value = LoadingState.LOADED
                            _vehicle.value = (result.data)
                            // For example, a call with vehicleTypeId 3 updates only the displayed
                            // list, while a call with null replaces both lists.
                            if (vehicleTypeId == null){
                                _allVehicles.value = result.data
                            }
                        } else {
                            _loadingState.value = LoadingState.ERROR(result.errorMessage)
                        }
                    } else if (result.code == "09") {// 09 unauthorized
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    } else {
                        _loadingState.value = LoadingState.ERROR(result.errorMessage)
                    }
                } catch (e: SerializationException) {
                    println("Serialization Error: ${e.message}")
                    e.printStackTrace()
                    _loadingState.value = LoadingState.ERROR("Format data tidak valid")
                }
            }
            is Response.Error -> _loadingState.value = LoadingState.ERROR(response.message)
        }
    } catch (e: Exception) {
        println("Error in getVehicle: ${e.message}")
        e.printStackTrace()
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
