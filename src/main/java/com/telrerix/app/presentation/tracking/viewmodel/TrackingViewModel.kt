/*
 * Loads the tracking entries for a tax code on the IO dispatcher. It builds a PostData request
 * with the session token, gets an authorization header through generateAuthHeader, and sends the
 * request body encrypted. It then decrypts the response. A decoded list goes to _getTracking,
 * which is exposed read-only as getTracking. Progress and errors go to the inherited
 * _loadingState, which moves to running and then to either success or failed. Caught exceptions
 * are logged to crashlytics with their stack trace.
 */
package com.telrerix.app.presentation.tracking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.tracking.Tracking
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch
import unnamed.SingleLiveEvent

class TrackingViewModel : BaseViewModel() {

    /**
     * This is private so that only this class can publish results, while callers see plain
     * LiveData.
     */
    private val _getTracking = SingleLiveEvent<List<Tracking>>()
    val getTracking: LiveData<List<Tracking>>
        get() = _getTracking

    fun getTracking(taxCode: String) {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                // postValue is used because this runs off the main thread, where setValue would
                // throw.
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "tracking",
                    token = appSession.userToken?.token,
                    data = mapOf("tax_code" to taxCode)
                )
                // The call runs in its own launch, with its own try/catch. Exceptions inside that
                // coroutine do not reach the outer catch, which covers only building the request
                // and calling generateAuthHeader.
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                        // Request body is sent encrypted and the response is decrypted before use
                        val response = repository.getTracking(authorization, postData.doEncrypt()).await()
                        if (response.isSuccessful && response.body() != null) {
                            val result = response.body()?.doDecrypt<List<Tracking>>()
                            // An empty list counts as success. A null data field is reported as
                            // failed with the envelope's errorMessage, which may itself be null.
                            if (result?.data != null) {
                                _getTracking.postValue(result.data)
                                _loadingState.postValue(LoadingState.successState)
                            } else {
                                _loadingState.postValue(LoadingState.failed(result?.errorMessage))
                            }
                        } else {
                            // A failed HTTP status or an empty body is left to checkErrorResponse
                            // and does not set the loading state here.
                            checkErrorResponse(response)
                        }
                        } catch (e: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while fetching tracking info")
                                key("error", e.stackTraceToString())
                            }
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching tracking info")
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

}
