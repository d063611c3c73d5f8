/*
 * Sends the tax confirmation request: it marks loading as running, builds a PostData whose
 * function and payload depend on isAddressSet, and hands it to the taxConfirmation overload run
 * with the given scope as receiver. Exceptions thrown up to that hand-off are logged and posted as
 * a failed loading state.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope

internal suspend fun PengesahanViewModel.taxConfirmation(scope: CoroutineScope) {
    try {
        _loadingState.postValue(LoadingState.runningState)
        // With an address set, the delivery payload is sent as taxcommit; otherwise only the
        // vehicle's tax_history_id is sent as commit.
        val postData = if (isAddressSet) {
            PostData(
                function = "taxcommit",
                token = appSession.userToken?.token,
                data = postPengesahanWithDelivery
            )
        } else {
            PostData(
                function = "commit",
                token = appSession.userToken?.token,
                data = mapOf("tax_history_id" to checkVehicle.value?.tax_history_id)
            )
        }
        with(scope) { taxConfirmation(postData) }
    } catch (ex: Exception) {
        crashlytics.sendCustomLog(appSession) {
            key("log", "Error while confirming tax")
            key("screen", PengesahanViewModel::class.simpleName.toString())
            ex.printStackTrace()
            key("error", ex.toString())
        }
        _loadingState.postValue(LoadingState.failed(ex.message))
    }
}
