/*
 * Drives the data for the tax payment screens: each public fetch or check method posts one named
 * action, with the user's token, to the repository and publishes the payload to its own StateFlow.
 * Every request takes the same path: set the shared loading state to LOADING, build a PostData,
 * get a header for it through generateAuthHeader, post, then pass the Response to a private
 * handler. That handler stores the payload and returns the state to IDLE, or sets ERROR with the
 * message. All flows start as null, meaning nothing has arrived yet, and the two reset methods put
 * a flow back to null.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.delivery.DeliveryServiceReq
import app.signal.id.domain.model.postData.tax.CheckVehicle
import app.signal.id.domain.model.postData.tax.GetSamsat
import app.signal.id.domain.model.postData.tax.TaxConfirmAmbilSendiri
import app.signal.id.domain.model.postData.tax.TaxConfirmRequest
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.duedate.CheckVehicleResult
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.domain.model.response.payment.PaymentType
import app.signal.id.domain.model.response.tax.TaxConfirm
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Screens observe the read-only flows below. Only this class writes them, through the private
 * handlers or the reset methods.
 */
class PembayaranPajakViewModel : BaseViewModel() {

    /**
     * Null until get-delivery-type succeeds. An Error response does not clear it, so the previous
     * list stays in place.
     */
    internal val _deliveryTypes = MutableStateFlow<List<DeliveryType>?>(null)
    val deliveryTypes: StateFlow<List<DeliveryType>?> = _deliveryTypes.asStateFlow()

    /**
     * Holds the services from the last successful fetchDeliveryService call until
     * resetDeliveryService sets it back to null.
     */
    internal val _deliveryServices = MutableStateFlow<List<DeliveryService>?>(null)
    val deliveryServices: StateFlow<List<DeliveryService>?> = _deliveryServices.asStateFlow()

    internal val _dataAlamat = MutableStateFlow<List<DataAlamat>?>(null)
    val dataAlamat: StateFlow<List<DataAlamat>?> = _dataAlamat.asStateFlow()

    internal val _acceptanceTypes = MutableStateFlow<List<AcceptanceType>?>(null)
    val acceptanceTypes: StateFlow<List<AcceptanceType>?> = _acceptanceTypes.asStateFlow()

    internal val _paymentMethod = MutableStateFlow<List<PaymentType>?>(null)
    val paymentMethod: StateFlow<List<PaymentType>?> = _paymentMethod.asStateFlow()

    /**
     * Filled by the checkvehicle action with a single DueDate, not a list.
     */
    internal val _checkVehicle = MutableStateFlow<DueDate?>(null)
    val checkVehicle: StateFlow<DueDate?> = _checkVehicle.asStateFlow()

    /**
     * Written by both commit methods. A StateFlow drops a value equal to its current one, so
     * resetting this to null is what lets an equal confirmation be emitted again.
     */
    internal val _taxConfirm = MutableStateFlow<TaxConfirm?>(null)
    val taxConfirm: StateFlow<TaxConfirm?> = _taxConfirm.asStateFlow()

    internal val _checkVehicleResult = MutableStateFlow<CheckVehicleResult?>(null)
    val checkVehicleResult: StateFlow<CheckVehicleResult?> = _checkVehicleResult.asStateFlow()

    /**
     * Filled by fetchInfoSamsat for one tax history id and exposed as infoSamsat.
     */
    internal val _infoSamsats = MutableStateFlow<List<SamsatPaytax>?>(null)
    val infoSamsat: StateFlow<List<SamsatPaytax>?> = _infoSamsats.asStateFlow()

    /**
     * This and selectedService are plain properties, not flows, so assigning them notifies no
     * observer. Nothing in this class reads them; they only carry values that callers set and read
     * themselves.
     */
    var tax: DueDate? = null

    var selectedService: DeliveryService? = null

    private val requestErrorHandler = CoroutineExceptionHandler { _, e ->
        _loadingState.value = LoadingState.ERROR(e.message)
    }

    /**
     * Sends get-delivery-type with data set to null, so the request carries only the action and
     * the token.
     */
    fun fetchDeliveryType(){
        viewModelScope.launch {
            try {
                // Set before the request is built. If building it throws, the catch below replaces
                // LOADING with ERROR.
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "get-delivery-type",
                    token = preference.getUserToken(),
                    data = null
                )
                // The header is generated from the same data object that the callback then posts.
                generateAuthHeader(data) { header ->
                    viewModelScope.launch { getDeliveryType(repository.getDeliveryType(header, data.doEncrypt())) }
                }
            } catch (e: Exception){
                // An exception with no message becomes ERROR(null). The data flows keep their old
                // values.
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Only Success and Error are handled. Any other Response value changes neither the flow nor
     * the loading state, so the state stays LOADING.
     */
    internal fun getDeliveryType(response: Response<Encrypt<List<DeliveryType>>>){
        viewModelScope.launch(requestErrorHandler) {
            if (response is Response.Success) {
                // response.data is the Encrypt wrapper; its decrypted data field is the list that
                // gets published.
                _deliveryTypes.value = response.data.doDecrypt(ListSerializer(DeliveryType.serializer())).data
                // All methods share one loading state, and this IDLE is written even while other
                // requests are still in flight. With two requests running, the last one to finish
                // decides what observers see.
                _loadingState.value = LoadingState.IDLE
            } else if (response is Response.Error) {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    /**
     * DeliveryServiceReq is built positionally as (delivery_type_id, receiver_zip,
     * tax_history_id), which is a different order from this method's parameters. If the
     * constructor's order changed, the two Int ids would swap without a compile error.
     */
    fun fetchDeliveryService(receiver_zip: String, delivery_type_id: Int, tax_history_id: Int){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "get-delivery-service",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        DeliveryServiceReq(delivery_type_id, receiver_zip, tax_history_id)
                    )
                )
                generateAuthHeader(data) { header ->
                    viewModelScope.launch { getDeliveryService(repository.checkDeliveryService(header, data.doEncrypt())) }
                }
            } catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getDeliveryService(response: Response<Encrypt<List<DeliveryService>>>){
        viewModelScope.launch(requestErrorHandler) {
            if (response is Response.Success) {
                // Replaces any earlier list outright. Results from different zip codes are never
                // merged.
                _deliveryServices.value = response.data.doDecrypt(ListSerializer(DeliveryService.serializer())).data
                _loadingState.value = LoadingState.IDLE
            } else if (response is Response.Error) {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    /**
     * Sends a map of the platform and the FCM token along with the action, the same payload that
     * fetchPaymentMethod sends.
     */
    fun fetchAlamat(){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "get-address",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        mapOf("platform" to platform, "fcm_token" to preference.getUserFCMToken())
                    )
                )
                generateAuthHeader(data) { header ->
                    viewModelScope.launch { getAlamat(repository.getAlamat(header, data.doEncrypt())) }
                }
            } catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getAlamat(response: Response<Encrypt<List<DataAlamat>>>){
        viewModelScope.launch(requestErrorHandler) {
            if (response is Response.Success) {
                _dataAlamat.value = response.data.doDecrypt(ListSerializer(DataAlamat.serializer())).data
                _loadingState.value = LoadingState.IDLE
            } else if (response is Response.Error) {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    /**
     * Like fetchDeliveryType, this sends no data beyond the action and the token.
     */
    fun fetchAcceptanceType(){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "get-acceptance-type",
                    token = preference.getUserToken(),
                    data = null
                )
                generateAuthHeader(data) { header ->
                    viewModelScope.launch { getAcceptanceType(repository.getAcceptanceType(header, data.doEncrypt())) }
                }
            } catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getAcceptanceType(response: Response<Encrypt<List<AcceptanceType>>>){
        viewModelScope.launch(requestErrorHandler) {
            if (response is Response.Success) {
                _acceptanceTypes.value = response.data.doDecrypt(ListSerializer(AcceptanceType.serializer())).data
                _loadingState.value = LoadingState.IDLE
            } else if (response is Response.Error) {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    /**
     * Reuses the platform and FCM token map from fetchAlamat. Its result goes only to
     * paymentMethod.
     */
    fun fetchPaymentMethod(){
        viewModelScope.launch {
            try{
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "get-payment-method",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        mapOf("platform" to platform, "fcm_token" to preference.getUserFCMToken())
                    )
                )
                generateAuthHeader(data) { header ->
                    viewModelScope.launch { getPaymentMethod(repository.getPaymentMethod(header, data.doEncrypt())) }
                }
            }catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getPaymentMethod(response: Response<Encrypt<List<PaymentType>>>){
        viewModelScope.launch(requestErrorHandler) {
            if (response is Response.Success) {
                _paymentMethod.value = response.data.doDecrypt(ListSerializer(PaymentType.serializer())).data
                _loadingState.value = LoadingState.IDLE
            } else if (response is Response.Error) {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    /**
     * Asks get-samsat for one tax history id, which GetSamsat wraps as its single field.
     */
    fun fetchInfoSamsat(tax_history_id: Int){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "get-samsat",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        GetSamsat(tax_history_id)
                    )
                )
                generateAuthHeader(data) { header ->
                    viewModelScope.launch { getInfoSsmsat(repository.getInfoSamsatPayTax(header, data.doEncrypt())) }
                }
            } catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getInfoSsmsat(response: Response<Encrypt<List<SamsatPaytax>>>){
        viewModelScope.launch(requestErrorHandler) {
            if (response is Response.Success) {
                _infoSamsats.value = response.data.doDecrypt(ListSerializer(SamsatPaytax.serializer())).data
                _loadingState.value = LoadingState.IDLE
            } else if (response is Response.Error) {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    /**
     * Takes a vehicle id rather than a tax history id and yields one DueDate, written to
     * checkVehicle.
     */
    fun checkVehicle(vehicle_id: Int){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "checkvehicle",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        CheckVehicle(vehicle_id)
                    )
                )
                generateAuthHeader(data) { header ->
                    viewModelScope.launch { getCheckVehicle(repository.checkVehicle(header, data.doEncrypt())) }
                }
            } catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getCheckVehicle(response: Response<Encrypt<DueDate>>){
        viewModelScope.launch(requestErrorHandler) {
            if (response is Response.Success) {
                _checkVehicle.value = response.data.doDecrypt(DueDate.serializer()).data
                _loadingState.value = LoadingState.IDLE
            } else if (response is Response.Error) {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    /**
     * Sends all six ids in one TaxConfirmRequest. For example, acceptance 1, history 42, address
     * 7, service 3, payment 2 and samsatId 5 go out under tax-commit, with samsatId renamed to
     * samsat_id.
     */
    fun fetchTaxCommit(acceptance_type_id: Int,
                       tax_history_id: Int,
                       profile_address_id: Int,
                       service_id: Int,
                       payment_type_id: Int,
                       samsatId: Int){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "tax-commit",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        TaxConfirmRequest(
                            acceptance_type_id = acceptance_type_id,
                            tax_history_id = tax_history_id,
                            profile_address_id = profile_address_id,
                            service_id = service_id,
                            payment_type_id = payment_type_id,
                            samsat_id = samsatId
                        )
                    )
                )
                // Both commit methods send the same tax-commit action, so only the shape of data
                // tells the two requests apart.
                generateAuthHeader(data) { header ->
                    viewModelScope.launch { getTaxCommit(repository.taxCommit(header, data.doEncrypt())) }
                }
                }
            catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Same tax-commit action as fetchTaxCommit, but TaxConfirmAmbilSendiri carries no address id
     * and no service id. It has only the acceptance type, tax history, samsat agency and payment
     * type. Its result lands in the same taxConfirm flow, so observers cannot tell which commit
     * produced it.
     */
    fun fetchTaxCommitAmbilSendiri(acceptance_type_id: Int,
                               tax_history_id: Int,
                               samsatId: Int,
                               payment_type_id: Int){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "tax-commit",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        TaxConfirmAmbilSendiri(
                            acceptance_type_id = acceptance_type_id,
                            tax_history_id = tax_history_id,
                            samsat_id = samsatId,
                            payment_type_id = payment_type_id
                        )
                    )
                )
                generateAuthHeader(data) { header ->
                    viewModelScope.launch { getTaxCommit(repository.taxCommit(header, data.doEncrypt())) }
                }
            }catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Shared by both commit methods. A Success replaces whatever confirmation was stored before.
     */
    internal fun getTaxCommit(response: Response<Encrypt<TaxConfirm>>){
        viewModelScope.launch(requestErrorHandler) {
            if (response is Response.Success) {
                _taxConfirm.value = response.data.doDecrypt(TaxConfirm.serializer()).data
                _loadingState.value = LoadingState.IDLE
            } else if (response is Response.Error) {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    /**
     * Runs at once rather than in a coroutine, so observers see the null before any later fetch
     * result arrives.
     */
    fun resetDeliveryService() {
        _deliveryServices.value = null
    }

    /**
     * Lets a repeated commit that returns an equal TaxConfirm be seen as a new emission.
     */
    fun resetTaxConfirm() {
        _taxConfirm.value = null
    }

    /**
     * Resets only the shared loading state, for example after an ERROR has been shown. The data
     * flows keep their values.
     */
    fun clearState() {
        _loadingState.value = LoadingState.IDLE
    }
}
