package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.state.LoadingState
import kotlinx.coroutines.CoroutineScope

internal suspend fun PengesahanViewModel.taxConfirmation(scope: CoroutineScope) {
    try {
        _loadingState.postValue(LoadingState.runningState)
        // With a delivery address set, the prepared delivery payload is sent to "taxcommit";
        // otherwise only the vehicle's tax_history_id goes to "commit", and it is null if
        // checkVehicle has no value yet.
        val postData = if (isAddressSet) {
            PostData(
                authorization = appSession.getUserToken()?.token,
                jSon_data = postPengesahanWithDelivery,
                end_point = "taxcommit"
            )
        } else {
            PostData(
                authorization = appSession.getUserToken()?.token,
                jSon_data = mapOf("tax_history_id" to checkVehicle.value?.tax_history_id),
                end_point = "commit"
            )
        }
        generateAuthHeader(
            coroutineScope = scope,
            postData = postData,
            onSuccess = taxConfirmationAuthorized(scope, this, postData)
        )
    } catch (ex: Exception) {
        crashlytics.sendCustomLog(appSession, taxConfirmationFailure(ex))
        _loadingState.postValue(LoadingState.failed(ex))
    }
}
