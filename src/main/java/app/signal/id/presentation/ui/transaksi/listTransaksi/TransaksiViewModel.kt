/*
 * Loads a user's transaction data and triggers transaction actions, and exposes the results as
 * read-only state flows for the UI. Each public call follows the same steps. It sets the shared
 * loading state to LOADING and puts its arguments into a map. It encodes the map with JsonProvider
 * and wraps it in a PostData with an endpoint path and the stored user token. It then passes this
 * to generateAuthHeader along with a private callback. That callback starts a new coroutine and
 * hands the typed Response to the matching handle function.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import androidx.lifecycle.viewModelScope

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.payment.CheckPayment
import app.signal.id.domain.model.response.tracking.Tracking
import app.signal.id.domain.model.response.transaction.StatusTransaction
import app.signal.id.domain.model.response.transaction.Transaction
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TransaksiViewModel : BaseViewModel() {
    /**
     * Starts as null, so collectors can tell "nothing held yet" apart from an empty list;
     * clearData puts it back to null.
     */
    internal val _transactions = MutableStateFlow<List<Transaction>?>(null)
    internal val _detailtransaction = MutableStateFlow<TransactionDetail?>(null)
    internal val _tracking = MutableStateFlow<List<Tracking>?>(null)
    internal val _checkPayment = MutableStateFlow<CheckPayment?>(null)
    internal val _statusTransaction = MutableStateFlow<List<StatusTransaction>?>(null)
    /**
     * A StateFlow only emits when its value changes, so writing false while it already holds false
     * sends nothing to collectors.
     */
    internal val _isUploadDone = MutableStateFlow<Boolean>(false)
    internal val _isDeliveryAccepted = MutableStateFlow<Boolean>(false)
    internal val _isPaymentSuccess = MutableStateFlow<Boolean>(false)
    internal val _isPaymentUnsuccess = MutableStateFlow<Boolean>(false)

    /**
     * asStateFlow gives a read-only view, so screens can collect these values but only this class
     * can write the backing flows.
     */
    val isUploadDone: StateFlow<Boolean> = _isUploadDone.asStateFlow()
    val isDeliveryAccepted: StateFlow<Boolean> = _isDeliveryAccepted.asStateFlow()
    val transaction: StateFlow<List<Transaction>?> = _transactions.asStateFlow()
    val detailtransaction: StateFlow<TransactionDetail?> = _detailtransaction.asStateFlow()
    val statusTransaction: StateFlow<List<StatusTransaction>?> = _statusTransaction.asStateFlow()
    val tracking: StateFlow<List<Tracking>?> = _tracking.asStateFlow()
    val checkPayment: StateFlow<CheckPayment?> = _checkPayment.asStateFlow()
    val isPaymentSuccess: StateFlow<Boolean> = _isPaymentSuccess.asStateFlow()
    val isPaymentUnsuccess: StateFlow<Boolean> = _isPaymentUnsuccess.asStateFlow()
    /**
     * Both filters are optional, and omitting one still puts its key in the map with a null value,
     * e.g. fetchTransaksi(status = 2) builds {"status": 2, "vehicle_type_id": null}.
     */
    fun fetchTransaksi(status: Int? = null, vehicle_type_id: Int? = null){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val mapData = mapOf(
                    "status" to status, "vehicle_type_id" to vehicle_type_id
                )
                val data = PostData(
                    function = "get-transaction",
                    token = preference.getUserToken(),
                    data = JsonProvider.encodeToJsonElement(mapData),
                )

                // The function reference fixes the response type as
                // Response<Encrypt<List<Transaction>>>, so the callback's parameter type must
                // match what this request is decoded into.
                FetchTransaksiAuthHeaderCoroutine(this@TransaksiViewModel, data, this@TransaksiViewModel, data)()

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }
    /**
     * Each callback launches in viewModelScope, so it is cancelled when the ViewModel is cleared
     * and never outlives the screen.
     */
    internal fun getTransaction(response: Response<Encrypt<List<Transaction>>>) {
        viewModelScope.launch {
            // The empty pasCall lambda means no extra step runs here beyond what handleTransaction
            // does.
            handleTransaction(response, pasCall = { }
            )
        }
    }
    /**
     * Identifies one transaction by tax_history_id, and the same key is used by uploadBuktiBayar.
     */
    fun fetchDetailTransaksi(tax_history_id: String){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val mapData = mapOf(
                    "tax_history_id" to tax_history_id
                )
                val data = PostData(
                    function = "get-detail-transaction",
                    token = preference.getUserToken(),
                    data = JsonProvider.encodeToJsonElement(mapData),
                )

                fetchDetailAuthHeader(this@TransaksiViewModel, data, this@TransaksiViewModel, data)

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }
    internal fun getDetailTransactions(response: Response<Encrypt<TransactionDetail>>) {
        viewModelScope.launch {
            handleDetailTransactions(response, pasCall = { }
            )
        }
    }
    fun fetchTransactionStatus(){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // No data argument is given, so this request sends only the endpoint path and
                // token and carries no parameters of its own.
                val data = PostData(
                    function = "get-status",
                    token = preference.getUserToken(),
                )

                TransactionStatusAuthHeaderCoroutine(this@TransaksiViewModel, data, this@TransaksiViewModel, data)()

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }
    internal fun getTransactionStatus(response: Response<Encrypt<List<StatusTransaction>>>) {
        viewModelScope.launch {
            handleTransactionStatus(response, pasCall = { }
            )
        }
    }
    /**
     * Uses tax_code as the key, like deliveryAccepted, while the detail and upload calls use
     * tax_history_id.
     */
    fun fetchTracking(tax_code: String){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val mapData = mapOf(
                    "tax_code" to tax_code
                )
                val data = PostData(
                    function = "tracking",
                    token = preference.getUserToken(),
                    data = JsonProvider.encodeToJsonElement(mapData),
                )

                generateAuthHeaderForTracking(data, this@TransaksiViewModel, data)

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }
    internal fun getTracking(response: Response<Encrypt<List<Tracking>>>) {
        viewModelScope.launch {
            handleTracking(response, pasCall = { }
            )
        }
    }
    fun deliveryAccepted(tax_code: String){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val mapData = mapOf(
                    "tax_code" to tax_code
                )
                val data = PostData(
                    function = "deliveryaccepted",
                    token = preference.getUserToken(),
                    data = JsonProvider.encodeToJsonElement(mapData),
                )

                deliveryAcceptedAuthHeader(this@TransaksiViewModel, data, this@TransaksiViewModel, data)

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }
    /**
     * The payload is typed as Encrypt<String>, so the callback receives a plain string result
     * rather than a model object.
     */
    internal fun deliveryAcceptedResponse(response: Response<Encrypt<String>>) {
        viewModelScope.launch {
            deliveryAcceptedResponse(response, this@TransaksiViewModel)
        }
    }
    /**
     * Sends the bill code under the key "bill_code", so callers pass the bill's code and not a
     * transaction id.
     */
    fun checkStatusPayment(billCode: String){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val mapData = mapOf(
                    "bill_code" to billCode
                )
                val data = PostData(
                    function = "check-status-payment",
                    token = preference.getUserToken(),
                    data = JsonProvider.encodeToJsonElement(mapData),
                )

                checkStatusPaymentAuth(data, this@TransaksiViewModel, data)

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }
    internal fun getCheckStatusPayment(response: Response<Encrypt<CheckPayment?>>) {
        viewModelScope.launch {
            CheckStatusPaymentCoroutine(response, this@TransaksiViewModel)()
        }
    }
    /**
     * The file argument is a String and is sent as-is next to tax_history_id inside the same JSON
     * body.
     */
    fun uploadBuktiBayar(tax_history_id: String, file: String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val mapData = mapOf(
                    "tax_history_id" to tax_history_id,
                    "file" to file
                )
                val data = PostData(
                    function = "upload-bukti-bayar",
                    token = preference.getUserToken(),
                    data = JsonProvider.encodeToJsonElement(mapData),
                )
                generateAuthHeaderForUpload(data, this@TransaksiViewModel, data)
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * The result is decoded as a list of strings, unlike the other callbacks, which decode model
     * types.
     */
    internal fun getUploadBuktiBayar(response: Response<Encrypt<List<String?>>>) {
        viewModelScope.launch {
            handleUploadBuktiBayar(response, pasCall = {})
        }
    }
    /**
     * Resets the loading state and the payment and delivery flags so a screen can react to the
     * next result again. _isUploadDone is not reset here.
     */
    fun clearState(){
        _loadingState.value = LoadingState.IDLE
        _isPaymentSuccess.value = false
        _isPaymentUnsuccess.value = false
        _isDeliveryAccepted.value = false
    }
    /**
     * Clears only the list, status and detail data. Tracking and checkPayment keep their last
     * values until they are overwritten.
     */
    fun clearData(){
        _transactions.value = null
        _statusTransaction.value = null
        _detailtransaction.value = null
    }

}
