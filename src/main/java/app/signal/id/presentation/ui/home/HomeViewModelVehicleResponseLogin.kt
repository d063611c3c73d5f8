/*
 * Decrypts and handles success the same way as the non-login vehicle handler, but has two distinct
 * non-error codes, each of which raises a different flag on the HomeViewModel. Both transport
 * errors and exceptions end in an ERROR loading state carrying their message.
 */
package app.signal.id.presentation.ui.home

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.tax.CheckVehicle
import app.signal.id.domain.model.response.encryption.Encrypt

// Handle CheckVehicle response
internal suspend fun handleVehicleResponseLogin(
    response: Response<Encrypt<CheckVehicle>>,
    viewModel: HomeViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("SubmissionAddvehicleLoginResponse")
                val decryptData = response.data.doDecrypt(CheckVehicle.serializer())
                println(decryptData.data)
                if (decryptData.status == true) {
                    viewModel._loadingState.value = LoadingState.LOADED
                    viewModel._isAddVehicleSuccess.value = true
                    viewModel._errorMessage.value = decryptData.message ?: ""
                } else {
                    // Codes are compared as strings. Any code other than "17" or "18", including
                    // null, falls to the else branch and becomes an error.
                    when (decryptData.code) {
                        "17" -> {
                            // For "17" the loading state returns to IDLE, the message is kept, and
                            // vehicle_id is stored, defaulting to 0 when it is absent.
                            viewModel._isToLogin.value = true
                            viewModel._loadingState.value = LoadingState.IDLE
                            viewModel._errorMessage.value = decryptData.message ?: ""
                            viewModel._vehicleId.value = decryptData.data?.vehicle_id ?: 0
                        }

                        "18" -> {
                            // This branch differs from "17" only in the flag it sets and in
                            // leaving _vehicleId unchanged.
                            viewModel._isToVehicle.value = true
                            viewModel._loadingState.value = LoadingState.IDLE
                            viewModel._errorMessage.value = decryptData.message ?: ""
                        }

                        else -> viewModel._loadingState.value = LoadingState.ERROR(decryptData.errorMessage)
                    }
                }
            }

            is Response.Error -> viewModel._loadingState.value = LoadingState.ERROR(response.message)
        }
    } catch (e: Exception) {
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
