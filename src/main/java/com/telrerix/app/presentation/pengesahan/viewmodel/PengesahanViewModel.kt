package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.samsat.Samsat
import com.telrerix.app.data.model.response.tax.TaxConfirm
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApiResponse

class PengesahanViewModel {

    private fun CoroutineScope.taxConfirmation(postData: PostData) {
        launch {
            try {
                _loadingState.postValue(LoadingState.runningState)
                generateAuthHeader(this, postData) { authorization: String ->
                    launch {
                        // The request payload is encrypted before sending. The same authorization
                        // string from generateAuthHeader is passed alongside it.
                        val response = repository.confirmTax(authorization, postData.doEncrypt()).await()
                        if (response.isSuccessful) {
                            val body = response.body
                            // A successful status with an empty body is handled the same way as a
                            // failed status.
                            if (body != null) {
                                // The response body is encrypted and has to be decoded first
                                val signal = body.doDecrypt<TaxConfirm>()
                                // If decryption yields null, the message passed to failed() is
                                // null as well.
                                val result = signal?.data

                                if (result != null) {
                                    // The confirmed result is kept in the field before it is
                                    // published. Anything reacting to _taxCommit can then read
                                    // taxConfirm and find the same value.
                                    taxConfirm = result
                                    _taxCommit.postValue(result)
                                    // Success is posted only after the data, so observers of the
                                    // loading state never see success without data.
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                                }
                            } else {
                                checkErrorResponse(response)
                            }

                        } else {
                            checkErrorResponse(response)
                        }
                    }
                }
            } catch (e: Exception) {
                // The custom log records the screen name and the exception text, so reports from
                // this screen can be told apart.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while confirming tax")
                    key("screen", PengesahanViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.toString())
                }
                // Any exception thrown while starting the request ends the loading state as
                // failed, with the exception message.
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Takes a response that has already arrived, so unlike the other calls it never posts the
     * running state first. Callers must set that themselves if the screen should show loading.
     */
    private fun CoroutineScope.getVehicles(response: ApiResponse<Encrypt<List<Vehicle>>>){
        launch {
            if(response.isSuccessful){
                val body = response.body
                if (body != null) {
                    val signal = body.doDecrypt<List<Vehicle>>()
                    val vehicles = signal?.data
                    if(vehicles != null){
                        _vehicles.postValue(vehicles)
                        _loadingState.postValue(LoadingState.successState)
                    } else {
                        _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                    }
                } else {
                    checkErrorResponse(response)
                }
            } else {
                checkErrorResponse(response)
            }
        }
    }

    private fun CoroutineScope.getSamsat(taxHistoryId: Int){
        launch {
            // The server expects the id under the "tax_history_id" key inside dataArray.
            val taxData = mapOf(
                "tax_history_id" to taxHistoryId
            )
            try {
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    uri = "getsamsat",
                    token = appSession.getUserToken()?.token,
                    dataArray = taxData
                )
                generateAuthHeader(this, postData) { authorization: String ->
                    launch {
                        val encryptedPostData = postData.doEncrypt()
                        val response = repository.getSamsat(authorization, encryptedPostData)
                        val result = response.await()
                        if(result.isSuccessful){
                            val body = result.body
                            if (body != null) {
                                val signal = body.doDecrypt<List<Samsat>>()
                                val samsat = signal?.data
                                // An empty list is still non-null, so it is posted and counts as
                                // success.
                                if(samsat != null){
                                    _samsat.postValue(samsat)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                                }
                            } else {
                                checkErrorResponse(result)
                            }
                        } else {
                            checkErrorResponse(result)
                        }
                    }
                }
            } catch(e: Exception){
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while getting samsat info")
                    key("screen", PengesahanViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

}
