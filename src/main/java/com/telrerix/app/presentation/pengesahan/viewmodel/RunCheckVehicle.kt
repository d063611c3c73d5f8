package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import kotlinx.coroutines.CoroutineScope

internal fun PengesahanViewModel.runCheckVehicle(
    viewModelScope: CoroutineScope,
    vehicle: Vehicle?
) {
    // A null vehicle still sends the "vehicle_id" key, with a null value, rather than leaving it
    // out of the map.
    val map = mapOf(
        "vehicle_id" to vehicle?.vehicle_id
    )
    try {
        _loadingState.postValue(LoadingState.runningState)

        val postData = PostData(
            uri = "checkvehicle",
            token = appSession.userToken?.token,
            postMap = map
        )

        viewModelScope.generateAuthHeader(
            postData,
            checkVehicleAuthCallback(
                viewModelScope, this, postData, vehicle
            )
        )
    } catch (e: Exception) {
        // Only exceptions thrown while building and handing off the request land here; failures
        // inside the callback are not caught by this block.
        crashlytics.sendCustomLog(appSession, checkVehicleErrorLog(e))
        _loadingState.postValue(LoadingState.failed(e.message))
    }
}
