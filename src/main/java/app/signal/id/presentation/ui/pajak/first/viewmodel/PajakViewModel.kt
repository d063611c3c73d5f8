/*
 * Runs two request flows, a non-login tax check and a vehicle check, each in two stages. First the
 * auth payload is serialized to JSON, encrypted and sent to get an authorization header, and only
 * a non-null header lets the second stage run. The second stage encodes the request payload with
 * doEncrypt, calls the repository and passes the response to getTaxNonLogin or getCheckVehicle.
 * Failures before the header exists go to _loadingState.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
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
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.domain.model.response.vehicle.VehicleType
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class PajakViewModel : BaseViewModel() {

    /**
     * data only builds the authorization request, while postData is the body of the tax check
     * itself.
     */
    fun checkTaxNonLogin(data: PostData, postData: PostData) {
        viewModelScope.launch {
            generateAuthHeader(data) { authorization ->
                viewModelScope.launch {
                    val response = repository.checkTaxNonLogin(authorization, postData.doEncrypt())
                    getTaxNonLogin(response)
                }
            }
        }
    }

    /**
     * vehicle is never sent, only handed to getCheckVehicle together with the response.
     */
    fun checkVehicle(data: PostData, postData: PostData, vehicle: Vehicle) {
        viewModelScope.launch {
            generateAuthHeader(data) { authorization ->
                viewModelScope.launch {
                    checkVehicleRequest(authorization, postData, vehicle)
                }
            }
        }
    }

    // Requests an authorization header and hands it to onAuthorized; failures go to the loading state.
    private suspend fun generateAuthHeader(data: PostData, onAuthorized: suspend (String) -> Unit) {
        try {
            val encryptData = encryptData(data)
            when (val response = repository.generateAuthHeader(encryptData)) {
                is Response.Error -> {
                    // Gateway errors and server errors get fixed connection and system messages,
                    // UNAUTHORIZED gets its own state, and any other status shows the server's
                    // message.
                    when (response.statusCode) {
                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                        }
                        ResponseStatus.UNAUTHORIZED.code -> {
                            _loadingState.value = LoadingState.UNAUTHORIZED
                        }
                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            _loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                        }
                        else -> {
                            _loadingState.value = LoadingState.ERROR(response.message)
                        }
                    }
                }
                is Response.Success -> {
                    val authorization = response.data.authorization
                    // A success without an authorization value counts as an error, and the
                    // callback never runs.
                    if (authorization != null) {
                        onAuthorized(authorization)
                    } else {
                        _loadingState.value = LoadingState.ERROR("Empty authorization")
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures from serialization, encryption and the header request.
            e.printStackTrace()
            _loadingState.value = LoadingState.ERROR(e.message)
        }
    }

    internal suspend fun checkVehicleRequest(authorization: String, postData: PostData, toPostData: Vehicle) {
        val response = repository.checkVehicle(authorization, postData.doEncrypt())
        getCheckVehicle(response,toPostData)
    }

    private suspend fun encryptData(data: PostData): PostEncrypt {
        // Serialization and encryption run on Dispatchers.Default, keeping CPU work off the
        // caller's thread.
        return withContext(Dispatchers.Default) {
            PostEncrypt(encrypt(data = JsonProvider.json.encodeToString(PostData.serializer(), data)))
        }
    }

    /*
     * Drives the vehicle-tax screens. Each public fetch or action method launches a coroutine in
     * viewModelScope, sets the shared loading state to LOADING, and turns its arguments into a JSON
     * element. It wraps that element in a PostData carrying an endpoint name and the stored user
     * token, then gets an auth header through generateAuthHeader before calling the matching api
     * method. The raw response goes to a private get method, which starts a second coroutine and
     * passes it to a handler with this view model as context. State reaches the UI through read-only
     * StateFlows over private mutable ones, and flags stay set until a reset or clear method runs.
     */
    /**
     * All network methods share the one inherited loading state, so overlapping requests overwrite
     * each other's LOADING, ERROR or IDLE value in the order they happen to run.
     */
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
    internal val _detailvehicle = MutableStateFlow<Vehicle?>(null)
    val detailVehicle: StateFlow<Vehicle?> = _detailvehicle.asStateFlow()

    internal val _detailtransaction = MutableStateFlow<TransactionDetail?>(null)
    val detailTransaction: StateFlow<TransactionDetail?> = _detailtransaction.asStateFlow()

    /**
     * null means the list has not been delivered yet, which a screen can tell apart from an empty
     * list.
     */
    internal val _vehicle = MutableStateFlow<List<Vehicle>?>(null)
    val vehicle: StateFlow<List<Vehicle>?> = _vehicle.asStateFlow()

    internal val _taxNonLogin = MutableStateFlow<TaxNonLogin?>(null)
    val taxNonLogin: StateFlow<TaxNonLogin?> = _taxNonLogin.asStateFlow()

    internal val _vehicleTypes = MutableStateFlow<List<VehicleType>?>(null)
    val vehicleTypes: StateFlow<List<VehicleType>?> = _vehicleTypes.asStateFlow()

    /**
     * Once true, this stays true until resetDeleteDoneFlag is called; clearState leaves it alone,
     * so a screen that skips the reset sees the old completion again.
     */
    internal val _isDeleteDone = MutableStateFlow(false)
    val isDeleteDone: StateFlow<Boolean> = _isDeleteDone.asStateFlow()

    /**
     * Success and failure are two separate flags rather than one value, and clearState sets both
     * back to false together.
     */
    internal val _isPaymentSuccess = MutableStateFlow(false)
    val isPaymentSuccess: StateFlow<Boolean> = _isPaymentSuccess.asStateFlow()

    internal val _isPaymentUnsuccess = MutableStateFlow(false)
    val isPaymentUnsuccess: StateFlow<Boolean> = _isPaymentUnsuccess.asStateFlow()

    internal val _isUpdateFavoriteSuccess = MutableStateFlow(false)
    val isUpdateFavoriteSuccess: StateFlow<Boolean> = _isUpdateFavoriteSuccess.asStateFlow()

    internal val _isSearchSuccess = MutableStateFlow(false)
    val isSearchSuccess: StateFlow<Boolean> = _isSearchSuccess.asStateFlow()

    internal val _checkPayment = MutableStateFlow<CheckPayment?>(null)
    val checkPayment: StateFlow<CheckPayment?> = _checkPayment.asStateFlow()

    /**
     * This and checkVehicleResult are cleared as a pair by clearCheckVehicle, while clearState
     * clears only checkVehicleResult.
     */
    internal val _checkVehicle = MutableStateFlow<DueDate?>(null)
    val checkVehicle: StateFlow<DueDate?> = _checkVehicle.asStateFlow()

    internal val _checkVehicleResult = MutableStateFlow<CheckVehicleResult?>(null)
    val checkVehicleResult: StateFlow<CheckVehicleResult?> = _checkVehicleResult.asStateFlow()

    internal val _tracking = MutableStateFlow<List<Tracking>?>(null)
    val tracking: StateFlow<List<Tracking>?> = _tracking.asStateFlow()

    internal val _taxConfirm = MutableStateFlow<TaxConfirm?>(null)
    val taxConfirm: StateFlow<TaxConfirm?> = _taxConfirm.asStateFlow()

    internal val _checkStatusPayment = MutableStateFlow<PaymentStatus?>(null)
    val checkStatusPayment: StateFlow<PaymentStatus?> = _checkStatusPayment.asStateFlow()

    /**
     * Three states: null means no outcome yet, and true or false is a result. resetSuccessFlag
     * goes back to null rather than false, so a reset never looks like a failure.
     */
    internal val _isSuccessCheckPayment = MutableStateFlow<Boolean?>(null)
    val isSuccessCheckPayment: StateFlow<Boolean?> = _isSuccessCheckPayment.asStateFlow()

    internal val _successMessage = MutableStateFlow<String?>(null)
    val successMessage: StateFlow<String?> = _successMessage.asStateFlow()

    // Sample data served by fetchTaxConfirm() and fetchTracking()
    val dummyTaxConfirm = TaxConfirm(
        tax_code = "0831601607258467",
        bill_code = "202507160001512",
        expire = "2025-07-17 20:05:52",
        nrkb_no = "B 1234 XY",
        owner_nik = "3200000000000001",
        owner_name = "BUDI HARTONO",
        vehicle_chassis_no = "XXXXX78448",
        vehicle_brand_name = "HONDA",
        vehicle_type_name = "SEPEDA MOTOR",
        vehicle_model_name = "SPD MTR SOLO",
        vehicle_color_name = "HITAM",
        pkb_pkk = 111800,
        pkb_dd = 0,
        opsen_pkk = null,
        opsen_dd = null,
        delivery_total = null,
        admin_platform = null,
        tax_total = 236600,
        swdklj_dd = 18500,
        swdklj_pkk = 10000,
        admin = 10000,
        grand_total = 275100,
        payment_method = PaymentMethodTax(
            payment_type_name = "Kanal Pembayaran Lainnya",
            payment_type_id = 6,
            payment_id = 187,
            payment_code = "BRI",
            payment_name = "BANK BRI",
            payment_img = "002.png",
            payment_provider_desc = """<b>ATM : </b><br>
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
        delivery_type = "Reguler",
        delivery_provider = "POS Indonesia",
        delivery_provider_name = "POS Indonesia",
        delivery_provider_img = "",
        delivery_provider_type = "Reguler"
    )

    /**
     * The replace call strips every newline from detail, so "A;\nB;" becomes "A;B;" and the fields
     * are kept apart only by semicolons.
     */
    val dummyTrackingList = listOf(
        Tracking(
            barcode = "B1234XY00254721750945723",
            officeCode = "45214",
            office = "NaN",
            eventName = "PRA COLLECTING",
            eventDate = "2025-06-26 20:48:44",
            description = "LAYANAN :KIRIMAN POS;  \nPENGIRIM : SAMSAT KAB  INDRAMAYU I;\nJL  JEND  GATOT SUBROTO INDRAMAYU;\n080000000001;\nNaN;\n45214;;\nPENERIMA : Sinta;\nJl Contoh Raya No  1;\n080000000002;\nJAKARTA PUSAT;\n10000;".replace("\n", "")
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
                    getVehicleType(repository.getVehicleType(authHeader, postData.doEncrypt()))
                }
            } catch (e: Exception) {
                // Any exception thrown while the request is built or sent ends here as ERROR
                // carrying the exception message, which may be null.
                _loadingState.value = LoadingState.ERROR(e.message)
            }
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
                    getVehicle(repository.getVehicles(authHeader, postData.doEncrypt()))
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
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
                    getDeleteVehicleResponse(repository.deleteVehicle(authHeader, postData.doEncrypt()))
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
    internal fun getDeleteVehicleResponse(response: Response<Encrypt<String>>) {
        viewModelScope.launch {
            deleteVehicleResponse(response)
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
                    getCheckVehicle(repository.checkVehicle(authHeader, postData.doEncrypt()), vehicle)
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    private fun getCheckVehicle(response: Response<Encrypt<DueDate>>, vehicle: Vehicle?) {
        viewModelScope.launch {
            checkVehicle(response, vehicle)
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
                    getCheckPaymentStatus(repository.checkPayment(authHeader, postData.doEncrypt()))
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getCheckPaymentStatus(response: Response<Encrypt<CheckPayment>>) {
        viewModelScope.launch {
            checkPaymentStatus(response)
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
                    getDetailTransactions(repository.getTransactionDetail(authHeader, postData.doEncrypt()))
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getDetailTransactions(response: Response<Encrypt<TransactionDetail>>) {
        viewModelScope.launch {
            detailTransactions(response)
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
                    getTaxNonLogin(repository.checkTaxNonLogin(authHeader, postData.doEncrypt()))
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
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
                    getUpdateFavoriteVehicle(repository.updateFavoriteVehicle(authHeader, postData.doEncrypt()))
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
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
