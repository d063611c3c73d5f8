/*
 * Decrypts the vehicle check response and publishes a CheckVehicleResult for every success, so the
 * code and message reach the UI even when the check fails. Only a true status with non-null data
 * updates the tax through setTax and fills _checkVehicle.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.duedate.CheckVehicleResult
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.encryption.Encrypt

internal fun handleCheckVehicleResponse(
    viewModel: PembayaranPajakViewModel,
    response: Response<Encrypt<DueDate>>,
) {
    try {
        when (response) {
            is Response.Success -> {
                val responseData = response.data.doDecrypt(DueDate.serializer())
                // Data is withheld unless the status is true. For example, status false with a
                // code and message set yields a result whose data is null.
                val checkVehicleResult = CheckVehicleResult(
                    code = responseData.code,
                    dueDate = if (responseData.status == true) responseData.data else null,
                    message = responseData.message,
                )

                viewModel._checkVehicleResult.value = checkVehicleResult

                if (responseData.status == true) {
                    if (responseData.data != null) {
                        viewModel.tax = responseData.data
                        viewModel._checkVehicle.value = responseData.data
                    }
                }

                // LOADED is set whatever the status, so a failed check shows through
                // _checkVehicleResult, not through the loading state.
                viewModel._loadingState.value = LoadingState.LOADED
            }

            is Response.Error -> {
                viewModel._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
