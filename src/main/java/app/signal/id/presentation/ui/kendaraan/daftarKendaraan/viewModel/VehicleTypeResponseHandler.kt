/*
 * Turns an encrypted vehicle-type response into state on the KendaraanViewModel. A success is
 * decrypted as a list of VehicleType. A non-null list sets LOADED and publishes the list. A null
 * list, an error response or any thrown exception instead sets an ERROR state with the message
 * that is available.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.VehicleType
import kotlinx.serialization.builtins.ListSerializer

fun handleVehicleTypeResponse(
    response: Response<Encrypt<List<VehicleType>>>,
    model: KendaraanViewModel
) {
    try {
        when (response) {
            is Response.Success<Encrypt<List<VehicleType>>> -> {
                println("VehicleResponse")
                // Decryption can throw, and the outer catch turns that into an ERROR state with
                // the exception's message.
                val decrypted = response.data.doDecrypt(ListSerializer(VehicleType.serializer()))
                println(decrypted.data)
                decrypted.data?.let { data ->
                    model._loadingState.value = LoadingState.LOADED
                    model._vehicleTypes.value = decrypted.data
                } ?: run {
                    // Reached when decryption yields no data; the error message it reports is
                    // shown as is.
                    model._loadingState.value = LoadingState.ERROR(decrypted.errorMessage)
                }
            }
            is Response.Error -> {
                model._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        model._loadingState.value = LoadingState.ERROR(e.message)
    }
}
