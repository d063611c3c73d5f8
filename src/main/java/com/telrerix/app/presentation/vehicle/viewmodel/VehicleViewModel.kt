/*
 * Loads the user's vehicle list through an encrypted request and exposes it as LiveData, reporting
 * progress through the inherited loading state. Construction starts the fetch. fetchVehicles
 * builds the request and gets an authorization header, then passes the awaited response to
 * getVehicles. getVehicles decrypts the body and posts either the list or an error state.
 */
package com.telrerix.app.presentation.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch
import retrofit2.Response

class VehicleViewModel : BaseViewModel() {

    private val _vehicles = MutableLiveData<List<Vehicle>>()
    val vehicles: LiveData<List<Vehicle>> = _vehicles

    /**
     * Fetching here means observers receive data without an explicit call; calling fetchVehicles
     * again reloads the list.
     */
    init {
        fetchVehicles()
    }

    fun fetchVehicles() {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                // The running state is posted first, so observers see loading before any network
                // work starts.
                _loadingState.postValue(LoadingState.runningState)

                val postData = PostData(
                    function = "vehicles",
                    token = appSession.userToken?.token
                )
                // The header arrives through a callback, so the request is launched from inside
                // it.
                generateAuthHeader(this, postData) { authorization ->
                    // Runs the request in the scope of the enclosing coroutine
                    launch {
                        try {
                            getVehicles(repository.getVehicles(authorization, postData.doEncrypt()).await())
                        } catch (e: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while fetching vehicles")
                                key("screen", VehicleViewModel::class.toString())
                                e.printStackTrace()
                                key("error", e.toString())
                            }
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching vehicles")
                    key("screen", VehicleViewModel::class.toString())
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    private fun getVehicles(response: Response<Encrypt<List<Vehicle>>>) {
        viewModelScope.launch(appDispatcher.io()) {
            // A successful response whose decrypted data is null still ends in an error state
            // carrying the decrypted error message; other responses go to checkErrorResponse.
            if (response.isSuccessful && response.body() != null) {
                // Decrypts the encrypted body into a Signal holding the vehicle list
                val signal = response.body()?.doDecrypt<List<Vehicle>>()
                val responseBody = signal?.data
                val state = if (responseBody != null) {
                    _vehicles.postValue(responseBody)
                    LoadingState.successState
                } else {
                    LoadingState.failed(signal?.errorMessage)
                }
                _loadingState.postValue(state)
            } else {
                checkErrorResponse(response)
            }
        }
    }
}
