/*
 * Handles the encrypted due-date reply for a vehicle check. A true status records the chosen
 * vehicle and publishes a CheckVehicleResult with code, data and message. It copies non-null data
 * into tax, checkTax and _checkVehicle, then ends with LOADED. A false or null status, a transport
 * error, or a decryption exception sets ERROR with the matching message.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.duedate.CheckVehicleResult
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.vehicle.Vehicle

fun PajakViewModel.checkVehicle(data: Response<Encrypt<DueDate>>, vehicle: Vehicle?) {

    try {

        when (data) {

            is Response.Success -> {

                val result = data.data.doDecrypt(
                    DueDate.serializer()
                )
                if (result.status == true) { // check kendaraan sukses

                    // selectedVehicle changes only after the status check passes, so a failed
                    // check keeps the earlier selection.
                    selectedVehicle = vehicle

                    _checkVehicleResult.value = CheckVehicleResult(
                        code = result.code,
                        dueDate = if (result.status == true) result.data else null,
                        message = result.message
                    )

                    if (result.status == true) {
                        // With null data, tax and checkTax keep their old values while the state
                        // still becomes LOADED.
                        if (result.data != null) {
                            tax = result.data
                            checkTax = result.data
                            _checkVehicle.value = result.data
                        }
                    }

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
