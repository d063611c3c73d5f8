/*
 * Decrypts an encrypted vehicle list response and publishes it to _vehicle with LOADED. The
 * decrypted envelope's status decides the outcome. A true status with null data, or any other
 * failed status, becomes ERROR with errorMessage. A failed status whose code is "09" becomes
 * UNAUTHORIZED instead. Transport errors and exceptions, including decryption failures, also set
 * ERROR.
 */
package app.signal.id.presentation.ui.laporjual

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.Vehicle
import kotlinx.serialization.builtins.ListSerializer

suspend fun handleVehicleResponse(
    response: Response<Encrypt<List<Vehicle>>>, viewModel: LaporJualViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("VehicleResponse")
                val data = response.data.doDecrypt(ListSerializer(Vehicle.serializer()))
                val checkError = data.data
                println(checkError)
                // A null status counts as failure and falls through to the code check.
                if (data.status == true) {
                    if (data.data != null) {
                        viewModel._loadingState.value = LoadingState.LOADED
                        viewModel._vehicle.value = data.data
                    } else {
                        viewModel._loadingState.value = LoadingState.ERROR(data.errorMessage)
                    }
                } else if (data.code == "09") {
                    viewModel._loadingState.value = LoadingState.UNAUTHORIZED
                } else {
                    viewModel._loadingState.value = LoadingState.ERROR(data.errorMessage)
                }
            }

            is Response.Error -> {
                viewModel._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (exc: Exception) {
        viewModel._loadingState.value = LoadingState.ERROR(exc.message)
    }
}
