/*
 * Loads one vehicle's details through an encrypted, authorized request and posts them to the view
 * model. After posting a running state, it builds the request from the given vehicle's id and
 * obtains an auth header. In a coroutine launched from that callback, it awaits the repository
 * call. It then handles the reply in a new coroutine on the view model scope's IO dispatcher,
 * posting the decrypted vehicle with a success state, or a failed state.
 */
package com.telrerix.app.presentation.detailvehicle.viewmodel

import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.fetchDetailVehicleBlock(model : DetailVehicleViewModel, vehicle : Vehicle) {
    try {
        model._loadingState.postValue(LoadingState.runningState)

        val param: Map<String, Any?> =
            mapOf("vehicle_id" to vehicle.vehicle_id)

        val raw = PostData(
            function = "detailvehicle",
            token = model.appSession.userToken?.token,
            data = param
        )

        // Exceptions from inside this callback are not caught by the surrounding try; request
        // failures are handled inside the launched coroutine.
        model.generateAuthHeader(scope = this, postEncrypt = raw) { authHeader ->
            launch {
                // A thrown request error posts a failed state and ends this coroutine before any
                // response handling.
                val response = try {
                    model.repository.getDetailVehicle(
                        authorization = authHeader,
                        postEncrypt = raw.doEncrypt(),
                    ).await()
                } catch (e: Exception) {
                    model._loadingState.postValue(LoadingState.failed(e.message))
                    return@launch
                }

                // the response is handled on the IO dispatcher of the view model scope
                model.viewModelScope.launch(model.appDispatcher.io()) {
                    if (response.isSuccessful) {
                        val response = response.body()?.doDecrypt<Vehicle>()

                        // A null or undecodable body posts a failed state.
                        response?.let {
                            // A reply that decodes but has no data still counts as a failure and
                            // carries the reply's error message.
                            if (it.data != null) {
                                model._vehicle.postValue(it.data)
                                model._loadingState.postValue(LoadingState.successState)
                            } else {
                                model._loadingState.postValue(LoadingState.failed(it.errorMessage))
                            }
                        } ?: model._loadingState.postValue(LoadingState.failed(null))
                    } else {
                        // HTTP error case
                        model.checkErrorResponse(response)
                    }
                }
            }
        }

    } catch (e: Exception) {
        // Logs exceptions raised while building the request or asking for the header, then posts a
        // failed state with the exception message.
        model.crashlytics.sendCustomLog(model.appSession) {
            key(
                "log",
                "Error while fetching detail vehicle"
            )
            e.printStackTrace()
            key("error", e.toString())
        }
        model._loadingState.postValue(LoadingState.failed(e.message))
    }
}
