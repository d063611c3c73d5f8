/*
 * Handles the result of submitting a vehicle outside the login flow, decrypting it and choosing
 * one of three outcomes on the HomeViewModel. A true status marks the vehicle as added, code "17"
 * is a separate non-error case, and anything else becomes an error state.
 */
package app.signal.id.presentation.ui.home

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.tax.CheckVehicle
import app.signal.id.domain.model.response.encryption.Encrypt

// Handle CheckVehicle response
internal suspend fun handleVehicleResponse(
    response: Response<Encrypt<CheckVehicle>>,
    viewModel: HomeViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("SubmissionAddVehicleResponse")
                val decryptData = response.data.doDecrypt(CheckVehicle.serializer())
                println(decryptData.data)
                if (decryptData.status == true) {
                    viewModel._loadingState.value = LoadingState.LOADED
                    viewModel._isAddVehicleSuccess.value = true
                    viewModel._errorMessage.value = decryptData.message ?: ""
                } else if (decryptData.code == "17") {
                    viewModel._isRegisteredAccount.value = true
                    viewModel._loadingState.value = LoadingState.IDLE
                    viewModel._errorMessage.value = decryptData.message ?: ""
                    viewModel._vehicleId.value = decryptData.data?.vehicle_id ?: 0
                    println("cek vehicleid : ${decryptData.data?.vehicle_id}")
                } else {
                    viewModel._loadingState.value = LoadingState.ERROR(decryptData.errorMessage)
                }
            }

            is Response.Error -> viewModel._loadingState.value = LoadingState.ERROR(response.message)
        }
    } catch (e: Exception) {
        println("errorExceptionResponse")
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
