/*
 * Loads a user's vehicles, the digital tax records for a vehicle, and the image for one tax
 * record, publishing each through LiveData and reporting progress and failures through the
 * inherited _loadingState. The three fetch methods follow the same path: post a running state,
 * build a PostData naming the remote function and carrying the session token, get an authorization
 * header from generateAuthHeader, send the encrypted payload through the repository, then decrypt
 * the body and post either the data or a failed state. The selected-item fields are plain mutable
 * state for callers; only epengesahanList is assigned here.
 */
package com.telrerix.app.presentation.epengesahan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.layanandigital.PostImageLayananDigital
import com.telrerix.app.data.model.postdata.layanandigital.PostLayananDigital
import com.telrerix.app.data.model.response.epengesahan.EPengesahan
import com.telrerix.app.data.model.response.epengesahan.ImageEpengesahan
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EPengesahanViewModel : BaseViewModel() {

    /**
     * These backing fields are written with postValue from background coroutines and exposed
     * read-only through the getters below, so views can observe them but not change them.
     */
    private val _vehicles = MutableLiveData<List<Vehicle>>()
    private val _epengesahan = MutableLiveData<List<EPengesahan>>()
    private val _imagePengesahan = MutableLiveData<ImageEpengesahan>()

    val vehicles: LiveData<List<Vehicle>> get() = _vehicles
    val epengesahan: LiveData<List<EPengesahan>> get() = _epengesahan
    val imagePengesahan: LiveData<ImageEpengesahan> get() = _imagePengesahan


    /**
     * Not assigned anywhere in this class; callers set and read it, as they do
     * selectedEPengesahan.
     */
    var selectedVehicle:Vehicle? = null
    /**
     * Holds the last list loaded by fetchEPengesahan and is replaced only when a response carries
     * data; it stays empty until then and keeps its old contents when a fetch fails.
     */
    var epengesahanList:List<EPengesahan> = emptyList()
    var selectedEPengesahan:EPengesahan? = null

    /**
     * A null vehicle still sends a request, with a null id in the payload; on success the data
     * lands in both epengesahan and epengesahanList.
     */
    fun fetchEPengesahan(vehicle: Vehicle?){
        viewModelScope.launch(appDispatcher.io()){
            try {
                // Posted before the header and request work begins, so observers see the running
                // state for the whole call.
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "digitaltax",
                    token = appSession.userToken?.token,
                    data = PostLayananDigital(
                        id = vehicle?.vehicle_id,
                    )
                )

                // The request is sent from a coroutine launched inside the header callback;
                // because that coroutine runs on its own, an exception in it does not reach the
                // outer try, which is why it has its own catch.
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                        // await suspends until the reply arrives; an exception here, or later
                        // while decrypting, goes to the inner catch.
                        val response = repository.getEPengesahan(authorization, postData.doEncrypt()).await()
                        // The reply is handled on the IO dispatcher, so the
                        // LiveData updates below still use postValue.
                        withContext(appDispatcher.io()) {
                            if (response.isSuccessful) {
                                val responseNonNull = response.body()
                                // A successful status with an empty body is handled the same way
                                // as an error status, by checkErrorResponse.
                                if (responseNonNull != null) {
                                        val responseModel = doDecrypt<List<EPengesahan>>(responseNonNull)
                                        // With no data, codes "25" and "26" report only the code,
                                        // while any other code, including null when decryption
                                        // yields nothing, reports the message with the code; for
                                        // example code "25" posts failed("25"), and code "10"
                                        // posts failed(errorMessage, "10").
                                        if (responseModel?.data != null) {
                                            // data was checked non-null just above; the list is
                                            // also kept in a plain field so callers can read it
                                            // without observing the LiveData.
                                            epengesahanList = responseModel.data!!
                                            _epengesahan.postValue(responseModel.data)
                                            _loadingState.postValue(LoadingState.successState)
                                        } else if (responseModel?.code != "25" && responseModel?.code != "26") {
                                            _loadingState.postValue(
                                                LoadingState.failed(
                                                    responseModel?.errorMessage, responseModel?.code
                                                )
                                            )
                                        } else {
                                            _loadingState.postValue(LoadingState.failed(responseModel?.code))
                                        }
                                }else{
                                    checkErrorResponse(response)
                                }
                            } else {
                                checkErrorResponse(response)
                            }
                        }
                        } catch (e: Exception) {
                            // Handles exceptions from the launched request coroutine; it uses the
                            // same log keys as the outer catch, so both paths look alike in the
                            // crash log.
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while fetching EPengesahan")
                                e.printStackTrace()
                                key("error", e.stackTraceToString())
                            }
                            // e.message can be null, in which case the failed state carries no
                            // message.
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                // The error is logged first, then published through _loadingState.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching EPengesahan")
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Requests the image for one record by its tax_history_id; unlike fetchEPengesahan, an empty
     * result always reports both errorMessage and code, with no special codes.
     */
    fun fetchPengesahanDetail(epengesahan:EPengesahan){
        viewModelScope.launch(appDispatcher.io()){
            try {
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "imagettax",
                    token = appSession.userToken?.token,
                    data = PostImageLayananDigital(
                        taxId = epengesahan.tax_history_id,
                    )
                )

                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                        val response = repository.getImageTax(authorization, postData.doEncrypt()).await()
                        withContext(appDispatcher.io()) {
                            if (response.isSuccessful) {
                                val responseNonNull = response.body()
                                if (responseNonNull != null) {
                                        // The body is decrypted as a single ImageEpengesahan
                                        // rather than a list.
                                        val responseModel = doDecrypt<ImageEpengesahan>(responseNonNull)
                                        if (responseModel?.data != null) {
                                            _imagePengesahan.postValue(responseModel.data)
                                            _loadingState.postValue(LoadingState.successState)
                                        } else {
                                            _loadingState.postValue(
                                                LoadingState.failed(responseModel?.errorMessage, responseModel?.code)
                                            )
                                        }
                                }else{
                                    checkErrorResponse(response)
                                }
                            } else {
                                checkErrorResponse(response)
                            }
                        }
                        } catch (e: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while fetching EPengesahan detail")
                                e.printStackTrace()
                                key("error", e.stackTraceToString())
                            }
                            // On failure _imagePengesahan is left untouched, so it still holds any
                            // image posted by an earlier call.
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching EPengesahan detail")
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Unlike the other fetches, the outer coroutine starts on viewModelScope's own dispatcher
     * rather than appDispatcher.io(), and the expression body returns the launched Job to the
     * caller; the reply is still handled on the IO dispatcher.
     */
    fun fetchVehicles() =
        viewModelScope.launch {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "vehicles",
                    token = appSession.userToken?.token
                )

                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                        val response = repository.getVehicles(authorization, postData.doEncrypt()).await()
                        withContext(appDispatcher.io()) {
                            if (response.isSuccessful) {
                                val responseNonNull = response.body()
                                if (responseNonNull != null) {
                                        val responseModel = doDecrypt<List<Vehicle>>(responseNonNull)
                                        if (responseModel?.data != null) {
                                            _vehicles.postValue(responseModel.data)
                                            _loadingState.postValue(LoadingState.successState)
                                        } else {
                                            // An empty vehicle result reports only the error
                                            // message, without a code.
                                            _loadingState.postValue(
                                                LoadingState.failed(responseModel?.errorMessage)
                                            )
                                        }
                                }else{
                                    checkErrorResponse(response)
                                }
                            } else {
                                checkErrorResponse(response)
                            }
                        }
                        } catch (e: Exception) {
                            // Catches failures of the request coroutine; the outer catch only sees
                            // errors raised while building the payload or calling
                            // generateAuthHeader.
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while fetching vehicles")
                                e.printStackTrace()
                                key("error", e.stackTraceToString())
                            }
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching vehicles")
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                // No vehicle list is published on this path, so _vehicles keeps its previous value
                // and only the failed state changes.
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
}
