/*
 * Turns a check-vehicle response into view-model state. A successful body is decrypted with
 * doDecrypt into a Signal. Its data either fills tax, checkTax and the checkVehicle LiveData, or
 * its code picks a failure message. An HTTP failure or an empty body goes to checkErrorResponse
 * instead. Only postValue is used, so this can run inside the background coroutine that
 * runCheckVehicle launches.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.duedate.DueDate
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import retrofit2.Response

internal fun PengesahanViewModel.applyCheckVehicleResult(
    response: Response<Encrypt<DueDate>>,
    vehicle: Vehicle?
) {
    if (response.isSuccessful && response.body() != null) {
        val responseWithDecrypt: Signal<DueDate>? = response.body()?.let {
            doDecrypt<DueDate>(it)
        }

        if (responseWithDecrypt?.data != null){
            // Both fields get the same DueDate before observers of checkVehicle are notified.
            tax = responseWithDecrypt.data
            checkTax = responseWithDecrypt.data
            _checkVehicle.postValue(responseWithDecrypt.data)
            _loadingState.postValue(LoadingState.successState)
        } else if (responseWithDecrypt?.code == "27") {
            // Codes 27, 14 and 24 keep the code as a prefix before a tilde, so code 14 with
            // message X posts "code14~X"; any other code posts the bare message, which may be
            // null.
            _loadingState.postValue(LoadingState.failed("code27~${responseWithDecrypt?.errorMessage}"))
        } else if (responseWithDecrypt?.code == "14") {
            _loadingState.postValue(LoadingState.failed("code14~${responseWithDecrypt?.errorMessage}"))
        } else if (responseWithDecrypt?.code == "24") {
            _loadingState.postValue(LoadingState.failed("code24~${responseWithDecrypt?.errorMessage}"))
        } else {
            _loadingState.postValue(LoadingState.failed(responseWithDecrypt?.errorMessage))
        }


    } else {
        checkErrorResponse(response)
    }
}
