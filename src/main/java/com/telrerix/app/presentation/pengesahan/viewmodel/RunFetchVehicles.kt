/*
 * Loads the user's vehicles in the same order of steps as runCheckVehicle. It posts the running
 * state, builds a vehicles PostData holding only the session token and gets a header from
 * generateAuthHeader. It then sends an encrypted getVehicles request and hands the response to
 * getVehicles on the scope.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PengesahanViewModel.runFetchVehicles(viewModelScope: CoroutineScope) {
    try {
        _loadingState.postValue(LoadingState.runningState)

        val postData = PostData(
            function = "vehicles",
            token = appSession.userToken?.token
        )

        generateAuthHeader(viewModelScope, postData) { authorization ->
            viewModelScope.launch {
                // Encryption happens inside the coroutine, after the header was generated from the
                // unencrypted PostData.
                val body = postData.doEncrypt()
                val response = repository.getVehicles(authorization, body).await()
                // The result is handled in the view model's own scope on the IO dispatcher
                viewModelScope.getVehicles(response)
            }
        }
    } catch (e: Exception) {
        crashlytics.sendCustomLog(appSession) {
            key("log", "Error while fetching vehicles")
            key("screen", "${PengesahanViewModel::class.simpleName}")
            e.printStackTrace()
            // Here the full stack trace text is logged, not just the exception string as in
            // runCheckVehicle.
            key("error", e.stackTraceToString())
        }
        _loadingState.postValue(LoadingState.failed(e.message))
    }
}
