/*
 * Drives the vehicle-tax screens. Each public fetch or action method launches a coroutine in
 * viewModelScope, sets the shared loading state to LOADING, and turns its arguments into a JSON
 * element. It wraps that element in a PostData carrying an endpoint name and the stored user
 * token, then gets an auth header through generateAuthHeader before calling the matching api
 * method. The raw response goes to a private get method, which starts a second coroutine and
 * passes it to a handler with this view model as context. State reaches the UI through read-only
 * StateFlows over private mutable ones, and flags stay set until a reset or clear method runs.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.tax.CheckVehicle
import app.signal.id.domain.model.postData.vehicle.DeleteVehicleData
import app.signal.id.domain.model.postData.vehicle.GetVehicleReq
import app.signal.id.domain.model.response.duedate.CheckVehicleResult
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.payment.CheckPayment
import app.signal.id.domain.model.response.tax.PaymentMethodTax
import app.signal.id.domain.model.response.tax.TaxConfirm
import app.signal.id.domain.model.response.tax.TaxNonLogin
import app.signal.id.domain.model.response.tracking.Tracking
import app.signal.id.domain.model.response.transaction.PaymentStatus
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.domain.model.response.vehicle.VehicleType
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * All network methods share the one inherited loading state, so overlapping requests overwrite
 * each other's LOADING, ERROR or IDLE value in the order they happen to run.
 */
class PajakViewModel : BaseViewModel() {
    /**
     * These three are plain vars rather than flows, so assigning them emits nothing; screens must
     * read them directly instead of collecting them.
     */
    var selectedVehicle: Vehicle? = null
    var tax: DueDate? = null
    var checkTax: DueDate? = null

    /**
     * Each private MutableStateFlow is written only inside this class, and the public StateFlow
     * beside it is the read-only view that screens collect.
     */
    private val _detailvehicle = MutableStateFlow<Vehicle?>(null)
    val detailVehicle: StateFlow<Vehicle?> = _detailvehicle.asStateFlow()

    private val _detailtransaction = MutableStateFlow<TransactionDetail?>(null)
    val detailTransaction: StateFlow<TransactionDetail?> = _detailtransaction.asStateFlow()

    /**
     * null means the list has not been delivered yet, which a screen can tell apart from an empty
     * list.
     */
    private val _vehicle = MutableStateFlow<List<Vehicle>?>(null)
    val vehicle: StateFlow<List<Vehicle>?> = _vehicle.asStateFlow()

    private val _taxNonLogin = MutableStateFlow<TaxNonLogin?>(null)
    val taxNonLogin: StateFlow<TaxNonLogin?> = _taxNonLogin.asStateFlow()

    private val _vehicleTypes = MutableStateFlow<List<VehicleType>?>(null)
    val vehicleTypes: StateFlow<List<VehicleType>?> = _vehicleTypes.asStateFlow()

    /**
     * Once true, this stays true until resetDeleteDoneFlag is called; clearState leaves it alone,
     * so a screen that skips the reset sees the old completion again.
     */
    private val _isDeleteDone = MutableStateFlow(false)
    val isDeleteDone: StateFlow<Boolean> = _isDeleteDone.asStateFlow()

    /**
     * Success and failure are two separate flags rather than one value, and clearState sets both
     * back to false together.
     */
    private val _isPaymentSuccess = MutableStateFlow(false)
    val isPaymentSuccess: StateFlow<Boolean> = _isPaymentSuccess.asStateFlow()

    private val _isPaymentUnsuccess = MutableStateFlow(false)
    val isPaymentUnsuccess: StateFlow<Boolean> = _isPaymentUnsuccess.asStateFlow()

    private val _isUpdateFavoriteSuccess = MutableStateFlow(false)
    val isUpdateFavoriteSuccess: StateFlow<Boolean> = _isUpdateFavoriteSuccess.asStateFlow()

    private val _isSearchSuccess = MutableStateFlow(false)
    val isSearchSuccess: StateFlow<Boolean> = _isSearchSuccess.asStateFlow()

    private val _checkPayment = MutableStateFlow<CheckPayment?>(null)
    val checkPayment: StateFlow<CheckPayment?> = _checkPayment.asStateFlow()

    /**
     * This and checkVehicleResult are cleared as a pair by clearCheckVehicle, while clearState
     * clears only checkVehicleResult.
     */
    private val _checkVehicle = MutableStateFlow<DueDate?>(null)
    val checkVehicle: StateFlow<DueDate?> = _checkVehicle.asStateFlow()

    private val _checkVehicleResult = MutableStateFlow<CheckVehicleResult?>(null)
    val checkVehicleResult: StateFlow<CheckVehicleResult?> = _checkVehicleResult.asStateFlow()

    private val _tracking = MutableStateFlow<List<Tracking>?>(null)
    val tracking: StateFlow<List<Tracking>?> = _tracking.asStateFlow()

    private val _taxConfirm = MutableStateFlow<TaxConfirm?>(null)
    val taxConfirm: StateFlow<TaxConfirm?> = _taxConfirm.asStateFlow()

    private val _checkStatusPayment = MutableStateFlow<PaymentStatus?>(null)
    val checkStatusPayment: StateFlow<PaymentStatus?> = _checkStatusPayment.asStateFlow()

    /**
     * Three states: null means no outcome yet, and true or false is a result. resetSuccessFlag
     * goes back to null rather than false, so a reset never looks like a failure.
     */
    private val _isSuccessCheckPayment = MutableStateFlow<Boolean?>(null)
    val isSuccessCheckPayment: StateFlow<Boolean?> = _isSuccessCheckPayment.asStateFlow()

    private val _successMessage = MutableStateFlow<String?>(null)
    val successMessage: StateFlow<String?> = _successMessage.asStateFlow()

    // Sample data served by fetchTaxConfirm() and fetchTracking()
    val dummyTaxConfirm = TaxConfirm(
        tnkb_no = "0831601607258467",
        bill_code = "202507160001512",
        transaction_date = "2025-07-17 20:05:52",
        registration_plate_no = "B 1234 XY",
        owner_id_no = "3200000000000001",
        owner_name = "BUDI HARTONO",
        serial_back_code = "XXXXX78448",
        brand_name = "HONDA",
        vehicle_type = "SEPEDA MOTOR",
        samsat_region = "SPD MTR SOLO",
        vehicle_colour_name = "HITAM",
        payment_subtotal = 111800,
        penalty_payment = 0,
        parking_fee = null,
        office_payment = null,
        delivery_expense = null,
        signal_service_fee = null,
        total_payment = 236600,
        penalty = 18500,
        tax_paid = 10000,
        admin_fee = 10000,
        payment_amount = 275100,
        payment_method_tax = PaymentMethodTax(
            vendor_name = "Kanal Pembayaran Lainnya",
            payment_type_id = 6,
            payment_method_id = 187,
            vendor_code = "BRI",
            payment_method_name = "BANK BRI",
            logo_url = "002.png",
            instructions = """<b>ATM : </b><br>
1. Masukan Kartu ATM dan Pilih Bahasa<br>
2. Masukan PIN<br>
3. Pilih “Menu Lainnya”<br>
4. Pilih “Pembayaran/ Pembelian”<br>
5. Pilih “Pembayaran/Pembelian Lainnya”<br>
6. Pilih “Pajak”<br>
7. Pilih “ E- samsat”<br>
8. Masukan Kode Wilayah : "30006"<br>
9. Masukan Kode Pembayaran<br>
10. Ketika muncul detail Pembayaran Pilih “Ya”<br>
11. Pilih “Rekening Tabungan/ Giro” <br>
12. Transaksi Selesai<br>
13. Kemudian setelah transaksi selesai mesin akan mengeluarkan Struk Bukti Pembayaran<br><br>
<b>Internet Banking : </b><br>
1. User Login dengan menginput Username, Password dan Kode Validation<br>
2. Klik tombol "Masuk"<br>
3. Setelah masuk halaman dashboard, pilih tab “Pembayaran”<br>
4. Pilih menu "Pembayaran" di sebelah kiri dan pilih menu "Pajak"<br>
5. Pilih Rekening Sumber<br>
6. Pilih Jenis Pajak "Samsat Digital Nasional (SIGNAL)"<br>
7. Masukan Kode Pembayaran<br>
8. Klik tombol "Kirim"<br>
9. Setelah masuk ke halaman Konfirmasi, masukkan password dan klik "permintaan mToken"<br>
10. Setelah menerima mToken melalui SMS, masukkan mToken tersebut lalu klik tombol "Kirim"<br>
11. Setelah transaksi berhasil tampil bukti struk pembayaran<br>"""
        ),
        delivery_service_name = "Reguler",
        delivery_expense_status = "POS Indonesia",
        delivery_service_status = "POS Indonesia",
        delivery_service_code = "",
        delivery_service_type = "Reguler"
    )

    /**
     * The replace call strips every newline from detail, so "A;\nB;" becomes "A;B;" and the fields
     * are kept apart only by semicolons.
     */
    val dummyTrackingList = listOf(
        Tracking(
            resi = "B1234XY00254721750945723",
            billcode = "45214",
            awb = "NaN",
            status = "PRA COLLECTING",
            date = "2025-06-26 20:48:44",
            detail = "LAYANAN :KIRIMAN POS;  \nPENGIRIM : SAMSAT KAB  INDRAMAYU I;\nJL  JEND  GATOT SUBROTO INDRAMAYU;\n080000000001;\nNaN;\n45214;;\nPENERIMA : Sinta;\nJl Contoh Raya No  1;\n080000000002;\nJAKARTA PUSAT;\n10000;".replace("\n", "")
        )
    )

    /**
     * Runs synchronously with no request and no change to the loading state. A second call assigns
     * the same instance, so StateFlow, which skips equal values, emits nothing new.
     */
    fun fetchTaxConfirm() {
        _taxConfirm.value = dummyTaxConfirm
    }

    fun fetchTracking() {
        _tracking.value = dummyTrackingList
    }

    /**
     * Every network method below follows the same order: loading state, request body, auth header,
     * api call, then the response handed off to a handler coroutine.
     */
    fun fetchVehicleType() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // This request has no body, so encrypt is passed as null explicitly and only the
                // endpoint and the user token identify the call.
                val postData: PostData =
                    PostData(function = "get-vehicle-type", token = preference.getUserToken(), data = null)
                // The api call sits inside the header callback, so it runs only after
                // generateAuthHeader produces a header, and its response goes straight to
                // getVehicleType.
                generateAuthHeader(postData) { authHeader ->
                    getVehicleType(api.getVehicleType(authHeader, postData))
                }
            } catch (e: Exception) {
                // Any exception thrown while the request is built or sent ends here as ERROR
                // carrying the exception message, which may be null.
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * The handler runs in a fresh coroutine, so exceptions it throws are outside the try block of
     * the method that issued the request.
     */
    private fun getVehicleType(response: Response<Encrypt<List<VehicleType>>>) {
        viewModelScope.launch {
            handleVehicleTypeResponse(
                response = response,
                context = this@PajakViewModel,
            )
        }
    }

    /**
     * Both filters are optional; a call with no arguments asks for the user's vehicles with no
     * filter body.
     */
    fun fetchVehicle(vehicle_type_id: Int? = null, vehicle_status_id: Int? = null) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = GetVehicleReq(vehicle_type_id, vehicle_status_id)
                // The JSON element is built before the branch, even though the unfiltered branch
                // does not use it.
                val encodffjson = Json.encodeToJsonElement(data)

                // With both filters null, encrypt is left out and PostData uses its default. If
                // either filter is given, the whole GetVehicleReq built from both arguments is
                // sent, so fetchVehicle(vehicle_type_id = 2) still includes the status argument as
                // null.
                val postData: PostData = if (vehicle_type_id == null && vehicle_status_id == null) {
                    PostData(
                        function = "get-vehicle",
                        token = preference.getUserToken()
                    )
                } else {
                    PostData(
                        function = "get-vehicle",
                        token = preference.getUserToken(),
                        data = encodffjson
                    )
                }
                generateAuthHeader(postData) { authHeader ->
                    getVehicle(api.getVehicle(authHeader, postData))
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    private fun getVehicle(response: Response<Encrypt<List<Vehicle>>>) {
        viewModelScope.launch {
            handleVehicleResponse(
                response = response,
                context = this@PajakViewModel,
            )
        }
    }

    fun deleteVehicle(vehicleId: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // The id is wrapped in DeleteVehicleData so that it is serialized with that
                // class's field name instead of as a bare number.
                val data = DeleteVehicleData(vehicleId)
                val encodffjson = Json.encodeToJsonElement(data)
                val postData = PostData(
                    function = "delete.vehicle",
                    token = preference.getUserToken(),
                    data = encodffjson
                )
                generateAuthHeader(postData) { authHeader ->
                    getDeleteVehicleResponse(api.deleteVehicle(authHeader, postData))
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * The delete response body is typed as a String, and completion is reported to the handler
     * together with this view model.
     */
    private fun getDeleteVehicleResponse(response: Response<Encrypt<String>>) {
        viewModelScope.launch {
            handleDeleteVehicleResponse(response, this@PajakViewModel)
        }
    }

    /**
     * vehicle may be null, and then CheckVehicle is built with a null vehicle_id instead of the
     * call failing here.
     */
    fun checkVehicle(vehicle: Vehicle?) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = CheckVehicle(vehicle?.vehicle_id)
                val encryptedData = Json.encodeToJsonElement(data)

                val postData = PostData(
                    data = encryptedData,
                    function = "check-tax",
                    token = preference.getUserToken()
                )
                generateAuthHeader(postData) { authHeader ->
                    getCheckVehicle(api.checkTax(authHeader, postData), vehicle)
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    private fun getCheckVehicle(response: Response<Encrypt<DueDate>>, vehicle: Vehicle?) {
        viewModelScope.launch {
            handleCheckVehicle(response, this@PajakViewModel, vehicle)
        }
    }

    fun fetchPaymentStatus(billCode: String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // A one-entry map serializes to a JSON object, so fetchPaymentStatus("X1") sends
                // {"bill_code":"X1"}.
                val data = mapOf("bill_code" to billCode)
                val encryptedData = Json.encodeToJsonElement(data)
                val postData = PostData(
                    data = encryptedData,
                    function = "check-status-payment",
                    token = preference.getUserToken()
                )
                generateAuthHeader(postData) { authHeader ->
                    getCheckPaymentStatus(api.checkPaymentStatus(authHeader, postData))
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    private fun getCheckPaymentStatus(response: Response<Encrypt<CheckPayment>>) {
        viewModelScope.launch {
            handleCheckPaymentStatus(response, this@PajakViewModel)
        }
    }

    fun fetchDetailTransaksi(tax_history_id: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // The Int value becomes a JSON number, so an id of 42 is sent as
                // {"tax_history_id":42} and not as a string.
                val data = mapOf("tax_history_id" to tax_history_id)
                val encryptedData = Json.encodeToJsonElement(data)
                val postData = PostData(
                    data = encryptedData,
                    function = "get-detail-transaction",
                    token = preference.getUserToken()
                )
                generateAuthHeader(postData) { authHeader ->
                    getDetailTransactions(api.getDetailTransaction(authHeader, postData))
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    private fun getDetailTransactions(response: Response<Encrypt<TransactionDetail>>) {
        viewModelScope.launch {
            handleDetailTransactions(response, this@PajakViewModel)
        }
    }

    /**
     * This is the tax check for users who are not logged in. All five identifying fields are sent
     * as strings, with the key names the cektax endpoint reads.
     */
    fun checkTaxNonLogin(
        areaCode: String,
        tnkbNo: String,
        serialBackCode: String,
        vehicleChassisNo: String,
        nik: String
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = mapOf(
                    "area_code" to areaCode,
                    "tnkb_no" to tnkbNo,
                    "serial_back_code" to serialBackCode,
                    "vehicle_chassis_no" to vehicleChassisNo,
                    "nik" to nik,
                )
                val encryptedData = Json.encodeToJsonElement(data)
                // token is null here because this lookup does not depend on a logged-in session;
                // the request is still signed through generateAuthHeader.
                val postData =
                    PostData(data = encryptedData, function = "cektax", token = null)
                generateAuthHeader(postData) { authHeader ->
                    getTaxNonLogin(api.checkTaxNonLogin(authHeader, postData))
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    private fun getTaxNonLogin(response: Response<Encrypt<TaxNonLogin>>) {
        viewModelScope.launch {
            handleTaxNonLogin(response, this@PajakViewModel)
        }
    }

    fun updateFavoriteVehicle(vehicle_id: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // Only the vehicle id is sent; nothing here states whether the call sets or flips
                // the favourite mark.
                val data = mapOf("vehicle_id" to vehicle_id)
                val encryptedData = Json.encodeToJsonElement(data)
                val postData = PostData(
                    data = encryptedData,
                    function = "update-favorite-vehicle",
                    token = preference.getUserToken()
                )
                generateAuthHeader(postData) { authHeader ->
                    getUpdateFavoriteVehicle(api.updateFavoriteVehicle(authHeader, postData))
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * The response body for this endpoint is typed as a list of strings.
     */
    private fun getUpdateFavoriteVehicle(response: Response<Encrypt<List<String>>>) {
        viewModelScope.launch {
            handleUpdateFavoriteVehicle(response, this@PajakViewModel)
        }
    }

    fun resetDeleteDoneFlag() {
        _isDeleteDone.value = false
    }

    /**
     * Clears both parts of a vehicle check, so a screen opened later does not show the result of
     * an earlier check.
     */
    fun clearCheckVehicle() {
        _checkVehicle.value = null
        _checkVehicleResult.value = null
    }

    /**
     * Sets the flag back to null, meaning no outcome, which is what a collector waiting for a
     * fresh payment check expects.
     */
    fun resetSuccessFlag() {
        _isSuccessCheckPayment.value = null
    }

    /**
     * Puts loading back to IDLE, sets the four boolean flags to false and drops
     * checkVehicleResult. checkVehicle, isDeleteDone, isSuccessCheckPayment and the loaded data
     * flows keep their values and need their own reset methods.
     */
    fun clearState() {
        _loadingState.value = LoadingState.IDLE
        _isPaymentSuccess.value = false
        _isPaymentUnsuccess.value = false
        _isSearchSuccess.value = false
        _isUpdateFavoriteSuccess.value = false
        _checkVehicleResult.value = null
    }
}
