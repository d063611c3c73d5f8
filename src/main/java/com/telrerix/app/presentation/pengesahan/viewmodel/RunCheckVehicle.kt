/*
 * Starts a check for one vehicle. It posts the running state, builds a checkvehicle PostData and
 * asks generateAuthHeader for a header. In that callback it sends the encrypted request and passes
 * the response to applyCheckVehicleResult.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PengesahanViewModel.runCheckVehicle(
    viewModelScope: CoroutineScope,
    vehicle: Vehicle?
) {
    // A null vehicle or vehicle_id still sends the key, with a null value.
    val map = mapOf(
        "vehicle_id" to vehicle?.vehicle_id
    )
    // The try covers only the synchronous setup and the generateAuthHeader call; the launched
    // request runs later, outside it.
    try {
        _loadingState.postValue(LoadingState.runningState)

        val postData = PostData(
            function = "checkvehicle",
            token = appSession.userToken?.token,
            data = map
        )

        generateAuthHeader(viewModelScope, postData) { authorization ->
            viewModelScope.launch {
                val response = repository.checkVehicle(authorization, postData.doEncrypt()).await()
                applyCheckVehicleResult(response, vehicle)
            }
        }
    } catch (e: Exception) {
        crashlytics.sendCustomLog(appSession) {
            key("log", "Error while checking vehicle")
            key("screen", PengesahanViewModel::class.simpleName.toString())
            e.printStackTrace()
            key("error", e.toString())
        }
        _loadingState.postValue(LoadingState.failed(e.message))
    }
}
