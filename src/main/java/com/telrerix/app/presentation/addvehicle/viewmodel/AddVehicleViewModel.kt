/*
 * Collects a vehicle registration form, wraps it in an "addvehicle" request with the user's
 * session token, and reports the outcome through LiveData. addVehicle runs on the IO dispatcher.
 * It posts a running state, builds and encrypts the request, and gets an authorization header from
 * generateAuthHeader. It then sends the request and decrypts the reply. A reply with data sets
 * isVehicleAdded to true. A reply without data stores a server error in errorMessage and sets it
 * to false. Unsuccessful responses go to checkErrorResponse, and exceptions are logged and posted
 * as a failed loading state. ownership and photoEktp are read when the request is built, so they
 * must be filled before addVehicle is called.
 */
package com.telrerix.app.presentation.addvehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.vehicle.PostVehicle
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.external.extension.encodeFile
import com.telrerix.app.utils.sendCustomLog
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddVehicleViewModel : BaseViewModel() {

    /**
     * Gets true when the decrypted reply carries data, and false when a successful reply has none.
     */
    private val _isVehicleAdded = MutableLiveData<Boolean>()
    val isVehicleAdded: LiveData<Boolean> = _isVehicleAdded

    /**
     * Starts empty. It becomes the literal "22" when the server code is "22", and otherwise the
     * server's decrypted errorMessage, which can be null.
     */
    var errorMessage: String? = ""
    var ownership: String = ""
    var photoEktp: String = ""

    /**
     * Set on every call before the request is sent, even if it later fails; for example "B",
     * "1234" and "XYZ" give "B 1234 XYZ".
     */
    var nrkb: String = ""

    fun addVehicle(
            nik: String,
            areaCode: String,
            noTnkb: String,
            serialBackCode: String,
            noRangka: String
    ) {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                // Posted first, so observers see loading before any network work.
                _loadingState.postValue(LoadingState.runningState)
                nrkb = "$areaCode $noTnkb $serialBackCode"
                val requestBody =
                        PostVehicle(
                                nik,
                                ownership,
                                areaCode,
                                noTnkb,
                                serialBackCode,
                                noRangka,
                                photoEktp
                        )

                val data =
                        PostData(
                                function = "addvehicle",
                                token = appSession.getUserToken()?.token,
                                data = requestBody
                        )

                // The callback receives the authorization header, and its launch runs in this
                // coroutine's scope.
                generateAuthHeader(this, data) { authorization ->
                    launch {
                        try {
                        // doEncrypt turns the whole PostData into the request body, and await
                        // suspends until the reply arrives.
                        val addVehicleResponse = repository.addVehicle(authorization, data.doEncrypt())
                        val response = addVehicleResponse.await()
                        withContext(appDispatcher.io()) {
                            if (response.isSuccessful()) {
                                // A missing body, a failed decrypt result or null data all lead to
                                // the error branch below.
                                val res =
                                        response
                                                .body()
                                                ?.doDecrypt<Vehicle>()
                                                ?.data
                                if (res != null) {
                                    _isVehicleAdded.postValue(true)
                                } else {
                                    // isVehicleAdded is posted after errorMessage is assigned, so
                                    // an observer reacting at once reads the new message.
                                    val errorCode =
                                            response
                                                    .body()
                                                    ?.doDecrypt<Vehicle>()
                                                    ?.code
                                    // "22" is kept as a bare code instead of the server's message.
                                    if (errorCode == "22") {
                                        errorMessage = "22"
                                    } else {
                                        errorMessage =
                                                response
                                                        .body()
                                                        ?.doDecrypt<Vehicle>()
                                                        ?.errorMessage
                                    }
                                    _isVehicleAdded.postValue(false)
                                }
                                // Posted whether or not data came back, so a rejected vehicle
                                // still ends loading normally.
                                _loadingState.postValue(LoadingState.successState)
                            } else {
                                checkErrorResponse(response)
                            }
                        }
                        } catch (error: Exception) {
                            logAddVehicleError(error)
                        }
                    }
                }
            } catch (error: Exception) {
                // Failures inside the inner launches are not caught here because they run after
                // this block has already returned; those launches catch their own.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while adding vehicle")
                    error.printStackTrace()
                    key("error", "$error")
                }
                _loadingState.postValue(LoadingState.failed(error.message))
            }
        }
    }

    /**
     * Logs the same keys as the outer catch, so errors from either stage look alike in the report.
     */
    private fun logAddVehicleError(error: Exception) {
        crashlytics.sendCustomLog(appSession) {
            key("log", "Error while adding vehicle")
            error.printStackTrace()
            key("error", "$error")
        }
        _loadingState.postValue(LoadingState.failed(error.message))
    }

    /**
     * Runs on viewModelScope's default dispatcher and returns the Job. An addVehicle call made
     * before it finishes sends the previous photoEktp.
     */
    fun saveEKTPPhoto(file: File) =
            viewModelScope.launch { photoEktp = file.encodeFile() }
}
