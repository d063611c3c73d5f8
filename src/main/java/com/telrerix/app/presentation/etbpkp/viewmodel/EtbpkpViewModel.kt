/*
 * Drives the screens for vehicles and their E-TBPKP documents: it loads the vehicle list, then the
 * documents of a chosen vehicle, then one document's picture, and can hand that picture to the
 * system download manager. Each fetch runs on the IO dispatcher and follows the same path: it
 * builds a PostData, obtains an auth header, awaits an encrypted repository call, decrypts the
 * body into a Signal and publishes either the data or a failure through LiveData and the shared
 * loading state. The plain lists and the fetched picture are kept outside LiveData so later calls
 * can read them synchronously. The vehicles must be loaded before getListETBPKP can find one, and
 * a picture must be fetched before downloadFile can do anything.
 */
package com.telrerix.app.presentation.etbpkp.viewmodel

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.layanandigital.PostImageLayananDigital
import com.telrerix.app.data.model.postdata.layanandigital.PostLayananDigital
import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.etbpkp.ETBPKP
import com.telrerix.app.data.model.response.etbpkp.ImageETBPKP
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch
import org.koin.core.component.get

class EtbpkpViewModel : BaseViewModel() {

    /**
     * Mutable backing fields, written only from background threads with postValue and exposed
     * read-only below.
     */
    private val _vehicles = MutableLiveData<List<Vehicle>>()
    private val _etbpkp = MutableLiveData<List<ETBPKP>>()
    private val _imageEtbpkp = MutableLiveData<ImageETBPKP>()

    val vehicles: LiveData<List<Vehicle>>
        get() = _vehicles
    val etbpkp: LiveData<List<ETBPKP>>
        get() = _etbpkp
    val imageETBPKP: LiveData<ImageETBPKP>
        get() = _imageEtbpkp

    /**
     * Synchronous copies of the last successful results, since getListETBPKP searches vehiclesList
     * directly instead of reading LiveData.
     */
    var vehiclesList: List<Vehicle> = listOf()
    var etbpkpList: List<ETBPKP> = listOf()

    /**
     * Set by getListETBPKP to the matching vehicle, or to null when no plate matches.
     */
    var selectedVehicle: Vehicle? = null
    var selectedETBPKP: ETBPKP? = null

    /**
     * Written on an IO thread and read in downloadFile on the caller's thread, so it is volatile
     * to make the latest pair visible. Keeping the document with its picture lets downloadFile
     * tell which document the picture belongs to.
     */
    @Volatile
    private var fetchedImage: Pair<ETBPKP, ImageETBPKP>? = null

    /** Forgets the documents of the vehicle chosen before. */
    fun resetData() {
        // Only the document list and its selection are cleared; selectedVehicle, fetchedImage and
        // the LiveData values keep their last contents.
        etbpkpList = listOf()
        selectedETBPKP = null
    }

    /**
     * Shared failure path for the awaited request: it records the context and the stack trace as
     * log keys, then posts a failed state whose message may be null.
     */
    private fun onFetchError(log: String, e: Exception) {
        crashlytics.sendCustomLog(appSession) {
            key("log", log)
            e.printStackTrace()
            key("error", e.stackTraceToString())
        }
        _loadingState.postValue(LoadingState.failed(e.message))
    }

    /** Chooses the vehicle with plate [nrkb] and fetches its E-TBPKP list. */
    fun getListETBPKP(nrkb: String) {
        // With vehicles whose plates are A and B, a call with C selects null, and the fetch then
        // sends a null vehicle id.
        selectedVehicle = vehiclesList.firstOrNull { it.nrkb_no == nrkb }
        fetchETBPKP(selectedVehicle)
    }

    /**
     * Hands the last fetched picture of [etbpkp] to the system download manager, saved in Downloads,
     * then calls [onQueued]; without a fetched picture nothing starts.
     */
    fun downloadFile(etbpkp: ETBPKP, onQueued: () -> Unit) {
        // The picture is used only when it was fetched for the same tax_history_id; if it was
        // fetched for document X and Y is asked for, the method returns before enqueueing and
        // onQueued is not called.
        val url = fetchedImage?.takeIf { it.first.tax_history_id == etbpkp.tax_history_id }?.second?.digital_tbpkp_img ?: return
        // The file is named after the tax year plus the current time in milliseconds, so two
        // downloads for the same year get different names.
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "E-TBPKP-${etbpkp.tax_history_year}_${System.currentTimeMillis()}.jpg"
            )
        (get<Context>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        // Runs right after enqueue, which only queues the transfer; completion is reported through
        // the system notification.
        onQueued()
    }

    fun fetchVehicles() {
        // The work is started in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(appDispatcher.io()) {
            try {
                // postValue is delivered later on the main thread, and when states are posted in
                // quick succession an observer may see only the last one.
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "vehicles",
                    token = appSession.userToken?.token
                )
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        // The try is an expression: a failing call or await is logged and ends
                        // this coroutine, so the parsing below never sees a missing response.
                        val response = try {
                            val apiResult = repository.getVehicles(authorization, postData.doEncrypt())
                            apiResult.await()
                        } catch (e: Exception) {
                            onFetchError("Error while fetching vehicles", e)
                            return@launch
                        }
                        // Decryption and publishing run in a separate IO coroutine started in
                        // viewModelScope.
                        viewModelScope.launch(appDispatcher.io()) {
                            if (response.isSuccessful) {
                                val encrypt = response.body()
                                var mResponse: Signal<List<Vehicle>>? = null
                                // A null body leaves mResponse null, and that null path is treated
                                // the same as a failed HTTP status.
                                encrypt?.let {
                                    mResponse = it.doDecrypt<List<Vehicle>>()
                                }
                                mResponse?.let {
                                    it.data?.let { mData ->
                                        vehiclesList = mData
                                        _vehicles.postValue(it.data)
                                        _loadingState.postValue(LoadingState.successState)
                                    } ?: run {
                                        // A decrypted Signal without data counts as a failure
                                        // carrying the server's errorMessage.
                                        _loadingState.postValue(LoadingState.failed(it.errorMessage))
                                    }
                                } ?: run {
                                    checkErrorResponse(response)
                                }
                            } else {
                                // Non-2xx responses are handed to checkErrorResponse without
                                // reading the body.
                                checkErrorResponse(response)
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // Covers the steps that run before the request is started, such as building the
                // PostData and calling generateAuthHeader.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching vehicles")
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Same flow as fetchVehicles, but the request carries the vehicle id and its results fill
     * etbpkpList and etbpkp.
     */
    fun fetchETBPKP(vehicle: Vehicle?) {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "digitaltbpkp",
                    token = appSession.userToken?.token,
                    data = PostLayananDigital(vehicle?.vehicle_id)
                )
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        val response = try {
                            val apiResult = repository.getETBPKP(authorization, postData.doEncrypt())
                            apiResult.await()
                        } catch (e: Exception) {
                            onFetchError("Error while fetching ETBPKP", e)
                            return@launch
                        }
                        viewModelScope.launch(appDispatcher.io()) {
                            if (response.isSuccessful) {
                                val encrypt = response.body()
                                var mResponse: Signal<List<ETBPKP>>? = null
                                encrypt?.let {
                                    mResponse = it.doDecrypt<List<ETBPKP>>()
                                }
                                mResponse?.let {
                                    it.data?.let { mData ->
                                        etbpkpList = mData
                                        _etbpkp.postValue(it.data)
                                        _loadingState.postValue(LoadingState.successState)
                                    } ?: run {
                                        // For codes 25 and 26 the code itself is posted as the
                                        // failure message instead of errorMessage.
                                        if (it.code == "25" || it.code == "26") {
                                            _loadingState.postValue(LoadingState.failed(it.code))
                                        } else {
                                            _loadingState.postValue(LoadingState.failed(it.errorMessage))
                                        }
                                    }
                                } ?: run {
                                    checkErrorResponse(response)
                                }
                            } else {
                                checkErrorResponse(response)
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching ETBPKP")
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Unlike the list fetches, the image result is published through imageETBPKP and is kept
     * together with its document only for downloading.
     */
    fun fetchETBPKPDetail(etbpkp: ETBPKP) {
        // The request is keyed by the document's tax_history_id.
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "imagetbpkp",
                    token = appSession.userToken?.token,
                    data = PostImageLayananDigital(etbpkp.tax_history_id)
                )
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        val response = try {
                            val apiResult = repository.getImageETBPKP(authorization, postData.doEncrypt())
                            apiResult.await()
                        } catch (e: Exception) {
                            onFetchError("Error while fetching ETBPKP detail", e)
                            return@launch
                        }
                        viewModelScope.launch(appDispatcher.io()) {
                            if (response.isSuccessful) {
                                val encrypt = response.body()
                                var mResponse: Signal<ImageETBPKP>? = null
                                encrypt?.let {
                                    mResponse = it.doDecrypt<ImageETBPKP>()
                                }
                                mResponse?.let {
                                    it.data?.let { mData ->
                                        fetchedImage = etbpkp to mData
                                        _imageEtbpkp.postValue(it.data)
                                        _loadingState.postValue(LoadingState.successState)
                                    } ?: run {
                                        // Unlike the other fetches, both the message and the code
                                        // are passed to the failed state.
                                        _loadingState.postValue(LoadingState.failed(it.errorMessage, it.code))
                                    }
                                } ?: run {
                                    checkErrorResponse(response)
                                }
                            } else {
                                checkErrorResponse(response)
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching ETBPKP detail")
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }
}
