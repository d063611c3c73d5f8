/*
 * Deletes the vehicle held by the view model through an encrypted, authorized request. It first
 * posts a running state, then builds the request and obtains an auth header. In a coroutine
 * launched from that header callback, it awaits the repository call and decrypts the reply.
 * Outcomes go to the delete-result and loading-state LiveData, and HTTP errors are handed to the
 * view model's error checker.
 */
package com.telrerix.app.presentation.detailvehicle.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.deleteVehicleBlock(model : DetailVehicleViewModel) {
    try {
        model._loadingState.postValue(LoadingState.runningState)
        // The id is whatever the vehicle LiveData holds right now, so before any vehicle has been
        // posted the request carries a null id.
        val param: Map<String, Any?> =
            mapOf("vehicle_id" to model.vehicle.value?.vehicle_id)
        val raw = PostData(
            function = "delete.vehicle",
            token = model.appSession.userToken?.token,
            data = param
        )

        // The request runs in a child coroutine of this scope, so its exceptions are caught by the
        // inner try, not by the outer one.
        model.generateAuthHeader(scope = this, postEncrypt = raw) { authHeader ->
            launch {
                try {
                val response = model.repository.deleteVehicle(
                    authorization = authHeader,
                    postEncrypt = raw.doEncrypt(),
                ).await()

                if (response.isSuccessful) {
                    // The reply's data is the deleted plate, as text.
                    val response = response.body()?.doDecrypt<String>()

                    // A body that is missing or fails to decode posts a failed result.
                    response?.let {
                        // Only a status of exactly true counts as success; a false or null status
                        // posts false along with the reply's error message.
                        if (response.status == true) {
                            model._vehicleDeleteResult.postValue(true)
                            model._loadingState.postValue(LoadingState.successState)
                        } else {
                            model._vehicleDeleteResult.postValue(false)
                            model._loadingState.postValue(LoadingState.failed(response.errorMessage))
                        }
                    } ?: run {
                        model._vehicleDeleteResult.postValue(false)
                        model._loadingState.postValue(LoadingState.failed(null))
                    }
                } else {
                    // HTTP error case
                    model.checkErrorResponse(response)
                }
                } catch (e: Exception) {
                    model._vehicleDeleteResult.postValue(false)
                    model._loadingState.postValue(LoadingState.failed(e.message))
                }
            }
        }
    } catch (e: Exception) {
        // Catches exceptions from building the request or asking for the header, not those inside
        // the launched coroutine; it logs them and posts a failed state but leaves the delete
        // result unset.
        model.crashlytics.sendCustomLog(model.appSession) {
            key(
                "log",
                "Error while deleting vehicle"
            )
            e.printStackTrace()
            key("error", e.toString())
        }
        model._loadingState.postValue(LoadingState.failed(e.message))
    }
}
