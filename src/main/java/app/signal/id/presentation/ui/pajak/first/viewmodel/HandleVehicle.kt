/*
 * Publishes the decrypted vehicle list to view-model state and adds an unauthorized case. The
 * envelope's status is checked first and its code second, so each response lands in exactly one
 * state: LOADED with data, UNAUTHORIZED, or ERROR with a message.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.Vehicle
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

fun PajakViewModel.getVehicle(response: Response<Encrypt<List<Vehicle>>>) {
    viewModelScope.launch {
        try {
            when (response) {

                is Response.Success -> {

                    println("VehicleResponse")
                    val data = response.data.doDecrypt(ListSerializer(Vehicle.serializer()))

                    println(data.data)

                    when {
                        // A true status with a null list still ends in ERROR, because the code
                        // check below is never reached.
                        data.status == true -> {

                            if (data.data != null) {
                                _loadingState.value = LoadingState.LOADED
                                _vehicle.value = data.data
                            } else {
                                _loadingState.value = LoadingState.ERROR(data.errorMessage)
                            }
                        }
                        // Reached only when the status is false or null: status false with code
                        // "09" gives UNAUTHORIZED, while status false with any other code gives
                        // ERROR.
                        data.code == "09" -> {
                            _loadingState.value = LoadingState.UNAUTHORIZED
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
