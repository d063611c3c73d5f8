/*
 * Loads a user's vehicles, the digital records for one vehicle, and the image for one record, and
 * exposes each result to the UI as LiveData. Each public fetch method runs the same pipeline on
 * the IO dispatcher: post a running loading state, build a PostData naming a server function and
 * carrying the session token, get an auth header, call the repository with the encrypted payload,
 * then hand the raw Retrofit response to a private handler. Each handler decrypts the body,
 * publishes the data with a success state, or reports a failure through the shared loading state.
 */
package com.telrerix.app.presentation.ekd.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.layanandigital.PostImageLayananDigital
import com.telrerix.app.data.model.postdata.layanandigital.PostLayananDigital
import com.telrerix.app.data.model.response.ekd.EKD
import com.telrerix.app.data.model.response.ekd.ImageEKD
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import com.telrerix.app.utils.sendCustomLog
import retrofit2.Response

class EKDViewModel : BaseViewModel() {
    /**
     * Held here for the screens to read and write; nothing in this class assigns selectedEKD or
     * selectedVehicle.
     */
    var selectedEKD: EKD? = null
    /**
     * A plain copy of the last list posted to ekd, replaced only when a records response carries
     * non-null data.
     */
    var eKDList: List<EKD> = listOf()
    var selectedVehicle: Vehicle? = null

    /**
     * Backing fields are written with postValue because every handler runs on an IO coroutine, off
     * the main thread.
     */
    private val _vehicles = MutableLiveData<List<Vehicle>>()
    private val _ekd = MutableLiveData<List<EKD>>()
    private val _imageKD = MutableLiveData<ImageEKD>()

    val imageKD: LiveData<ImageEKD>
        get() = _imageKD

    val vehicles: LiveData<List<Vehicle>>
        get() = _vehicles

    val ekd: LiveData<List<EKD>>
        get() = _ekd


    /**
     * A null vehicle still sends a request, with a null vehicle_id in the payload.
     */
    fun fetchEKD(vehicle: Vehicle?) {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.runningState)

                // The payload holds only the vehicle id and is sent under the "digitalkd" function
                // name.
                val data = PostLayananDigital(
                    vehicle?.vehicle_id,
                )

                val postData = PostData(
                    data = data,
                    function = "digitalkd",
                    token = appSession.userToken?.token
                )

                // The header arrives through a callback, so the request starts in a child
                // coroutine of this scope once the header is ready.
                generateAuthHeader(this, postData) { header ->
                    launch {
                        try {
                            // A failure here, such as a network error thrown by await, only posts
                            // a failed state; it is not sent to crashlytics.
                            repository.getEKD(header, postData.doEncrypt()).await().also {
                                // The handler runs in a fresh viewModelScope coroutine, so an
                                // exception thrown while handling the response is caught by
                                // neither try block.
                                viewModelScope.launch(appDispatcher.io()) {
                                    getEKD(it)
                                }
                            }
                        } catch (e: Exception) {
                            _loadingState.postValue(LoadingState.failed("${e.message}"))
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached for errors thrown before the request coroutine starts, such as while
                // building the payload or the header; these are logged with the full stack trace
                // and then also reported as failed.
                crashlytics.sendCustomLog(
                    appSession = appSession, keys = {
                        key(
                            "log",
                            "Error while fetching EKD"
                        )
                        e.printStackTrace()
                        key(
                            "error",
                            e.stackTraceToString()
                        )
                    })
                _loadingState.postValue(LoadingState.failed("${e.message}"))
            }
        }
    }

    /**
     * Uses only the record's tax_history_id, sent under the "imagekd" function name.
     */
    fun fetchKDDetail(epengesahan: EKD) {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.runningState)

                val data = PostImageLayananDigital(
                    epengesahan.tax_history_id,
                )

                val postData = PostData(
                    data = data,
                    function = "imagekd",
                    token = appSession.userToken?.token
                )

                generateAuthHeader(this, postData) { header ->
                    launch {
                        try {
                            repository.getImageKD(header, postData.doEncrypt()).await().also {
                                viewModelScope.launch(appDispatcher.io()) {
                                    getImageKD(it)
                                }
                            }
                        } catch (e: Exception) {
                            _loadingState.postValue(LoadingState.failed("${e.message}"))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(
                    appSession = appSession, keys = {
                        key(
                            "log",
                            "Error while fetching EKD detail"
                        )
                        e.printStackTrace()
                        key(
                            "error",
                            e.stackTraceToString()
                        )
                    })
                _loadingState.postValue(LoadingState.failed("${e.message}"))
            }
        }
    }

    fun fetchVehicles() {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.runningState)

                // No data object is attached; the function name and token alone identify the
                // request.
                val postData = PostData(
                    function = "vehicles",
                    token = appSession.userToken?.token
                )

                generateAuthHeader(this, postData) { header ->
                    launch {
                        try {
                            repository.getVehicles(header, postData.doEncrypt()).await().also {
                                viewModelScope.launch(appDispatcher.io()) {
                                    getVehicles(it)
                                }
                            }
                        } catch (e: Exception) {
                            _loadingState.postValue(LoadingState.failed("${e.message}"))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(
                    appSession = appSession, keys = {
                        key(
                            "log",
                            "Error while fetching vehicles"
                        )
                        e.printStackTrace()
                        key(
                            "error",
                            e.stackTraceToString()
                        )
                    })
                _loadingState.postValue(LoadingState.failed("${e.message}"))
            }
        }
    }

    /**
     * Steps in order: HTTP status, then a non-null body, then decrypted non-null data. A failed
     * status or a null body goes to checkErrorResponse instead.
     */
    private fun getEKD(ck: Response<Encrypt<List<EKD>>>) {
        if (ck.isSuccessful) {
            ck.body()?.let { response ->
                val signal = response.doDecrypt<List<EKD>>()
                // A null signal from decryption also takes the failure branch, posting failed with
                // a null message.
                if (signal?.data != null) {
                    eKDList = signal.data
                    _ekd.postValue(signal.data)
                    _loadingState.postValue(LoadingState.successState)
                } else {
                    // codes 25 and 26 are handed on as the failure message itself
                    if (signal?.code == "25" || signal?.code == "26") {
                        _loadingState.postValue(LoadingState.failed(signal.code))
                    } else {
                        // For example, code "30" with null data posts the server's errorMessage
                        // rather than the code.
                        _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                    }
                }
            } ?: checkErrorResponse(ck)
        } else {
            checkErrorResponse(ck)
        }
    }

    private fun getImageKD(ck: Response<Encrypt<ImageEKD>>) {
        if (ck.isSuccessful) {
            ck.body()?.let { response ->
                val signal = response.doDecrypt<ImageEKD>()
                if (signal?.data != null) {
                    _imageKD.postValue(signal.data)
                    _loadingState.postValue(LoadingState.successState)
                } else {
                    // Unlike the other two handlers, this one always passes both the message and
                    // the code, so the caller gets the code for every failure.
                    _loadingState.postValue(LoadingState.failed(signal?.errorMessage, signal?.code))
                }
            } ?: checkErrorResponse(ck)
        } else {
            checkErrorResponse(ck)
        }
    }

    /**
     * Publishes the vehicle list but, unlike getEKD, keeps no copy in a field.
     */
    private fun getVehicles(ck: Response<Encrypt<List<Vehicle>>>) {
        if (ck.isSuccessful) {
            ck.body()?.let { response ->
                val signal = response.doDecrypt<List<Vehicle>>()
                if (signal?.data != null) {
                    _vehicles.postValue(signal.data)
                    _loadingState.postValue(LoadingState.successState)
                } else {
                    // Any code, including "25" or "26", is reduced to the error message here.
                    _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                }
            } ?: checkErrorResponse(ck)
        } else {
            checkErrorResponse(ck)
        }
    }
}
