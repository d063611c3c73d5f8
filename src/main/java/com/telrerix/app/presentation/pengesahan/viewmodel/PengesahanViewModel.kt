/*
 * Backs the pengesahan flow: it loads the user's vehicles, checks a vehicle's due date, lists
 * samsat offices, quotes delivery services and confirms the tax, and exposes each result as
 * LiveData. Each request follows the same path. A PostData is built with a function name, the
 * session token and a parameter map, and an authorization header is generated for it. The
 * encrypted payload then goes to the repository, and the awaited body is decrypted into the
 * matching LiveData. The shared _loadingState goes to running before most requests and to success
 * or failed after them. Plain var fields carry the user's choices between screens, and stateData
 * clears them and reloads the vehicles.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.delivery.Delivery
import com.telrerix.app.data.model.response.delivery.DeliveryService
import com.telrerix.app.data.model.response.duedate.DueDate
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.payment.PaymentInfo
import com.telrerix.app.data.model.response.payment.PaymentMethod
import com.telrerix.app.data.model.response.province.City
import com.telrerix.app.data.model.response.province.Province
import com.telrerix.app.data.model.response.samsat.Samsat
import com.telrerix.app.data.model.response.tax.TaxConfirm
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.model.postdata.pengesahan.PostPengesahanWithDelivery
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import retrofit2.Response
import unnamed.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import com.telrerix.app.utils.sendCustomLog

/**
 * Being a ViewModel, one instance and its fields survive configuration changes of the screens that
 * share it.
 */
class PengesahanViewModel : BaseViewModel() {

    // Values region
    var selectedSamsat: Samsat? = null
    /**
     * Like selectedSamsat, the province and city choices are written from outside this class, and
     * the shown code clears them only in stateData.
     */
    var selectedProvince: Province? = null
    var selectedCity: City? = null
    /**
     * Set by taxConfirmation on a successful commit, together with the taxCommit post, so later
     * steps can read the result directly. stateData leaves it untouched.
     */
    var taxConfirm : TaxConfirm? = null
    /**
     * Only stateData changes it here, back to false.
     */
    var isAddressSet : Boolean = false

    // LiveData region
    private val _vehicles = MutableLiveData<List<Vehicle>>()
    /**
     * Read-only view of the list that fetchVehicles and getVehicles post.
     */
    val vehicles: LiveData<List<Vehicle>> = _vehicles

    /**
     * Backing fields marked internal rather than private can be posted from other code in the same
     * module. getCheckVehicle posts the decoded due date here.
     */
    internal val _checkVehicle = SingleLiveEvent<DueDate?>()
    val checkVehicle: LiveData<DueDate?> = _checkVehicle

    internal val _province = MutableLiveData<List<Province>>()
    val province: LiveData<List<Province>> = _province

    internal val _city = MutableLiveData<List<City>>()
    val city: LiveData<List<City>> = _city

    /**
     * Fed by checkOngkir, which posts only when the decoded list is non-null.
     */
    private val _deliveryService = SingleLiveEvent<List<DeliveryService>?>()
    val deliveryService: LiveData<List<DeliveryService>?> = _deliveryService

    /**
     * Fed by getSamsat with the decoded office list.
     */
    private val _samsat = MutableLiveData<List<Samsat>>()
    val samsat: LiveData<List<Samsat>> = _samsat

    /**
     * Fed by taxConfirmation with the confirmed tax.
     */
    private val _taxCommit = SingleLiveEvent<TaxConfirm?>()
    val taxCommit: LiveData<TaxConfirm?> = _taxCommit

    internal val _paymentMethod = MutableLiveData<List<PaymentMethod>?>()
    val paymentMethod: LiveData<List<PaymentMethod>?> = _paymentMethod

    internal val _paymentInfo = SingleLiveEvent<PaymentInfo?>()
    val paymentInfo: LiveData<PaymentInfo?> = _paymentInfo

    /**
     * Public and mutable, so the view writes the chosen service straight into it. stateData posts
     * null to clear it.
     */
    val selectedDeliveryService = MutableLiveData<DeliveryService?>()

    var checkTax: DueDate? = null
    var tax: DueDate? = null

    /**
     * Dropped to null by stateData.
     */
    var postPengesahanWithDelivery: PostPengesahanWithDelivery? = null

    /**
     * Starts as an empty list rather than null, so readers can iterate it before anything is
     * assigned.
     */
    var deliveryProvider: List<Delivery> = listOf()

    /**
     * Covers failures the try blocks do not catch. The nested launch blocks run as separate
     * coroutines, so an exception there escapes the surrounding try. Any such failure ends as a
     * failed loading state with the exception's message.
     */
    internal val requestErrorHandler = CoroutineExceptionHandler { _, e ->
        _loadingState.postValue(LoadingState.failed(e.message))
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below requestErrorHandler, or fetchVehicles would read it before it is assigned. The vehicle
     * load therefore starts as soon as the ViewModel is created.
     */
    init {
        fetchVehicles()
    }

    /**
     * Starts the flow's state over: the delivery choices are dropped and the vehicles are loaded
     * again.
     */
    fun stateData() {
        // taxConfirm, checkTax, tax and deliveryProvider are not reset here and keep their
        // previous values.
        selectedSamsat = null
        selectedProvince = null
        selectedCity = null
        isAddressSet = false
        postPengesahanWithDelivery = null
        // postValue delivers on the main thread later, so reading selectedDeliveryService.value
        // right after this call may still return the old service.
        selectedDeliveryService.postValue(null)
        fetchVehicles()
    }

    /**
     * Loads the vehicle list on the io dispatcher. postValue is used for every LiveData because
     * the code is off the main thread.
     */
    private fun fetchVehicles() {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
            try {
                _loadingState.postValue(LoadingState.runningState)

                // Only the function name and token are sent, with no data map.
                val data = PostData(function = "vehicles", token = appSession.userToken?.token)
                // The repository call happens inside the header callback, so the request cannot
                // leave before its authorization value exists.
                generateAuthHeader(this, data) { authorization ->
                    launch {
                        val call = repository.getVehicles(authorization, data.doEncrypt())
                        val response = call.await()
                        if (response.isSuccessful) {
                            val responseBody = response.body()
                            responseBody?.let { encrypt ->
                                val value = doDecrypt<List<Vehicle>>(encrypt)
                                // Unlike the other loaders, a decoded result with null data is
                                // still posted, as null, and reported as success.
                                _vehicles.postValue(value?.data)
                                _loadingState.postValue(LoadingState.successState)
                            } ?: run {
                                // A successful status with no body is handled the same way as an
                                // error status.
                                checkErrorResponse(response)
                            }
                        } else {
                            checkErrorResponse(response)
                        }
                    }
                }
            } catch (exception: Exception) {
                // Only failures in the synchronous part reach this catch: building PostData,
                // posting the running state and calling generateAuthHeader. The log is tagged with
                // the class's simple name.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching vehicles")
                    key("screen", PengesahanViewModel::class.simpleName.toString())
                    exception.printStackTrace()
                    key("error", exception.toString())
                }
                _loadingState.postValue(LoadingState.failed(exception.message))
            }
        }
    }

    /** Loads the payment methods for the checked vehicle's tax into paymentMethod. */
    fun getPaymentMethod() {
        // The launched coroutine is passed as the scope that getPaymentMethodBlock runs in.
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) { getPaymentMethodBlock(this) }
    }

    /** Loads the payment details into paymentInfo. */
    fun getPaymentInfo() {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) { getPaymentInfoBlock(this) }
    }

    fun checkVehicle(vehicle: Vehicle) {
        viewModelScope.launch(requestErrorHandler) {
            try {
                _loadingState.postValue(LoadingState.runningState)

                // The server identifies the vehicle by vehicle_id. For example, a vehicle with
                // vehicle_id 7 is sent as data = {"vehicle_id": 7}.
                val data = PostData(
                    function = "checkvehicle",
                    token = appSession.userToken?.token,
                    data = mapOf("vehicle_id" to vehicle.vehicle_id)
                )
                // The request is sent once the authorization header has been generated
                generateAuthHeader(this, data) { authorization ->
                    launch {
                        val call = repository.checkVehicle(authorization, data.doEncrypt())
                        val response = call.await()
                        // Success and error handling for this response is left to
                        // applyCheckVehicleResult, which also receives the checked vehicle.
                        applyCheckVehicleResult(response, vehicle)
                    }
                }
            } catch (error: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while checking vehicle")
                    key("screen", PengesahanViewModel::class.simpleName.toString())
                    error.printStackTrace()
                    key("error", error.toString())
                }
                _loadingState.postValue(LoadingState.failed(error.message))
            }
        }
    }

    /**
     * Turns a check-vehicle response into state. A decoded due date with data goes to checkVehicle
     * with success. A decoded result without data fails with the server's errorMessage. A missing
     * body or error status goes to checkErrorResponse. This launch carries no requestErrorHandler.
     */
    private fun getCheckVehicle(response: Response<Encrypt<DueDate>>, vehicle: Vehicle) {
        viewModelScope.launch(appDispatcher.io()) {
            if (response.isSuccessful) {
                val responseBody = response.body()
                responseBody?.let { encrypt ->
                    val dueDate = doDecrypt<DueDate>(encrypt)
                    // A null here can mean either that decryption gave nothing or that the server
                    // sent no data. In the first case, errorMessage below is also null.
                    if (dueDate?.data != null) {
                        _checkVehicle.postValue(dueDate.data)
                        _loadingState.postValue(LoadingState.successState)
                    } else {
                        _loadingState.postValue(LoadingState.failed(dueDate?.errorMessage))
                    }
                } ?: run {
                    checkErrorResponse(response)
                }
            } else {
                checkErrorResponse(response)
            }
        }
    }

    /**
     * Quotes delivery services for sending the document. For example, taxHistoryId 12, receiverZip
     * "40115" and samsatId 3 become the map tax_history_id=12, receiver_zip="40115", samsat_id=3
     * under function service.delivery.
     */
    fun checkOngkir(taxHistoryId: Int, receiverZip: String, samsatId: Int) {
        viewModelScope.launch(requestErrorHandler) {
            try {
                val data = mapOf(
                    Pair("tax_history_id", taxHistoryId),
                    Pair("receiver_zip", receiverZip),
                    Pair("samsat_id", samsatId)
                )
                // The running state is posted only after the map is built, still inside the try.
                _loadingState.postValue(LoadingState.runningState)
                val ongkir = PostData(
                    function = "service.delivery",
                    token = appSession.userToken?.token,
                    data = data
                )
                generateAuthHeader(this, ongkir) { authorization ->
                    launch {
                        val value = repository.checkDeliveryService(authorization, ongkir.doEncrypt())
                        val response = value.await()
                        if (response.isSuccessful) {
                            val responseBodyTax = response.body()
                            responseBodyTax?.let { encrypt ->
                                val decryptTax = doDecrypt<List<DeliveryService>>(encrypt)
                                // The list is posted only when present. Otherwise the server's
                                // errorMessage is shown through the failed state.
                                if(decryptTax?.data != null) {
                                    _deliveryService.postValue(decryptTax.data)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    _loadingState.postValue(LoadingState.failed(decryptTax?.errorMessage))
                                }
                            } ?: run {
                                checkErrorResponse(response)
                            }
                        } else {
                            checkErrorResponse(response)
                        }
                    }
                }
            } catch (error: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while check ongkir")
                    key("screen", PengesahanViewModel::class.simpleName.toString())
                    error.printStackTrace()
                    key("error", error.toString())
                }
                _loadingState.postValue(LoadingState.failed(error.message))
            }
        }
    }

    /**
     * The caller supplies both the scope and a fully built PostData, including its function name.
     * No exception handler is attached here, so uncaught failures depend on the caller's scope.
     */
    internal fun CoroutineScope.taxConfirmation(postData: PostData) {
        launch {
            try {
                _loadingState.postValue(LoadingState.runningState)
                generateAuthHeader(this, postData) { authorization: String ->
                    launch {
                        val response = repository.taxCommit(authorization, postData.doEncrypt()).await()
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body != null) {
                                // The response body is encrypted and has to be decoded first
                                val signal = body.doDecrypt<TaxConfirm>()
                                val result = signal?.data

                                if (result != null) {
                                    // Stored before posting, so taxConfirm already holds the
                                    // result when observers of taxCommit react.
                                    taxConfirm = result
                                    _taxCommit.postValue(result)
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
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while confirming tax")
                    key("screen", PengesahanViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Processes a vehicles response that was fetched elsewhere. It does not post a running state,
     * and it rejects null data with the server's errorMessage instead of posting it.
     */
    internal fun CoroutineScope.getVehicles(response: Response<Encrypt<List<Vehicle>>>){
        launch {
            if(response.isSuccessful){
                val body = response.body()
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

    /** Loads the samsat offices that can send the TBPKP of this tax history entry into samsat. */
    fun fetchSamsat(taxHistoryId: Int) {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) { getSamsat(taxHistoryId) }
    }

    /**
     * Runs as a child of the fetchSamsat coroutine, so requestErrorHandler on that parent also
     * covers it.
     */
    private fun CoroutineScope.getSamsat(taxHistoryId: Int){
        launch {
            // For example, taxHistoryId 57 gives the map tax_history_id=57, sent under function
            // getsamsat.
            val taxData = mapOf(
                "tax_history_id" to taxHistoryId
            )
            try {
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "getsamsat",
                    token = appSession.userToken?.token,
                    data = taxData
                )
                generateAuthHeader(this, postData) { authorization: String ->
                    launch {
                        val encryptedPostData = postData.doEncrypt()
                        val response = repository.getSamsat(authorization, encryptedPostData)
                        val result = response.await()
                        if(result.isSuccessful){
                            val body = result.body()
                            if (body != null) {
                                val signal = body.doDecrypt<List<Samsat>>()
                                val samsat = signal?.data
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
