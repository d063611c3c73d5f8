/*
 * Loads nearby offices for the user's position and exposes them, with a loading state, to the UI
 * through LiveData. findNearestSamsatOffices reads the last known device location into
 * currentLocation and then calls fetchInfoSamsat. fetchInfoSamsat builds a request from those
 * coordinates, gets an auth header, sends the encrypted request through the repository and
 * decrypts the reply. Values are written with postValue because the work runs in coroutines,
 * partly on the IO dispatcher. Failures end in a failed loading state, set either by the catch
 * block or by fetchErrorHandler.
 */
package com.telrerix.app.presentation.infosamsat.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.location.PostLocation
import com.telrerix.app.data.model.response.infosamsat.InfoSamsat
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.core.component.get

class InfoSamsatViewModel : BaseViewModel() {

    private val _infoSamsat = MutableLiveData<List<InfoSamsat>>()
    val infoSamsat: LiveData<List<InfoSamsat>> = _infoSamsat

    /**
     * Holds the coordinates sent by fetchInfoSamsat. If it is null, both coordinates are sent as
     * the text "null", because a null Double? turns into that string.
     */
    var currentLocation: Location? = null

    /**
     * Turns uncaught exceptions from coroutines launched with this handler into a failed loading
     * state carrying the exception message.
     */
    private val fetchErrorHandler = CoroutineExceptionHandler { _, e ->
        _loadingState.postValue(LoadingState.failed(e.message))
    }

    /**
     * Takes the device's last known position (GPS first, then network) as currentLocation and
     * fetches the offices near it. Called once the location permission is granted.
     */
    @SuppressLint("MissingPermission")
    fun findNearestSamsatOffices(geocoder: Geocoder) {
        val locationManager = get<Context>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is tried before network, and the first non-null fix wins. If both providers return
        // null, the previous currentLocation is kept.
        currentLocation = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) } ?: currentLocation
        fetchInfoSamsat()
    }

    fun fetchInfoSamsat() {
        viewModelScope.launch(fetchErrorHandler) {
            try {
                // The running state is posted before any network work, so the UI can show progress
                // until a success or failed state replaces it.
                _loadingState.postValue(LoadingState.runningState)
                val postData =
                    PostData(
                        function = "infosamsat",
                        token = appSession.userToken?.token,
                        data =
                            PostLocation(
                                latitude = currentLocation?.latitude.toString(),
                                longitude = currentLocation?.longitude.toString()
                            )
                    )

                // The request is sent only inside this callback, once an auth value is available.
                generateAuthHeader(this, postData) { auth ->
                    launch {
                        val responseRetro = repository.getInfoSamsat(
                            auth,
                            postData.doEncrypt() //<<< Doing Signal Encryption disini
                        ).await()

                        // The response is handled on the IO dispatcher, so every state change
                        // below uses postValue rather than setValue.
                        viewModelScope.launch(appDispatcher.io() + fetchErrorHandler) {
                            when {
                                responseRetro.isSuccessful -> {
                                    val responBody = responseRetro.body()?.doDecrypt<List<InfoSamsat>>() //<<< Doing Signal Response Decryption
                                    // If the body is missing or cannot be decrypted, a failed
                                    // state is posted.
                                    if (responBody == null) _loadingState.postValue(LoadingState.failed(null))
                                    responBody?.let { rb ->
                                        when {
                                            // A decrypted body without data counts as a failure,
                                            // and its errorMessage is passed on.
                                            rb.data != null -> {
                                                // The success state is posted before the list, so
                                                // observers see success first and then the data.
                                                _loadingState.postValue(LoadingState.successState)
                                                _infoSamsat.postValue(rb.data)
                                            }
                                            else -> {
                                                _loadingState.postValue(LoadingState.failed(rb.errorMessage))
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    // Non-successful HTTP responses are left to checkErrorResponse
                                    // for error handling.
                                    checkErrorResponse(responseRetro)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The stack trace is both printed and logged under the error key before the failed
                // state is posted.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching samsat info")
                    key("screen", InfoSamsatViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }
}
