/*
 * Publishes the decrypted list of vehicle types to view-model state. It ignores the envelope's
 * status and code and decides only on whether a list came back. An error response, a missing list
 * or a thrown exception are the only ways to reach an ERROR loading state.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.VehicleType
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

fun PajakViewModel.getVehicleType(response: Response<Encrypt<List<VehicleType>>>) {
    viewModelScope.launch {
        try {
            when (response) {

                is Response.Success -> {

                    println("VehicleResponse")
                    val data = response.data.doDecrypt(ListSerializer(VehicleType.serializer()))

                    println(data.data)

                    when {
                        // An empty list is non-null, so it still counts as LOADED, and a false
                        // status with a list present also loads.
                        data.data != null -> {
                            _loadingState.value = LoadingState.LOADED
                            _vehicleTypes.value = data.data
                        }
                        else -> {
                            _loadingState.value = LoadingState.ERROR(data.errorMessage)
                        }
                    }

                }

                is Response.Error -> {
                    _loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (e: Exception) {
            _loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
