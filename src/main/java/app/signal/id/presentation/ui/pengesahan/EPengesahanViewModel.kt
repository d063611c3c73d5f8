/*
 * Loads the user's vehicles, the tax records (EPengesahan) of one vehicle and the image of one tax
 * record from a backend that expects encrypted requests. Each public fetch builds a PostData with
 * the user token and a signal code. It serializes and encrypts that data off the main thread, asks
 * the repository for an authorization header, and then sends the real request with that header. A
 * private handler decrypts the reply and publishes the result to a StateFlow. All three flows
 * report progress through the one shared loading state, so a later call overwrites an earlier
 * call's status, and a successful vehicle load starts the tax-record fetch for the first vehicle
 * on its own.
 */
package app.signal.id.presentation.ui.pengesahan

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.epengesahan.EPengesahan
import app.signal.id.domain.model.response.epengesahan.ImageEpengesahan
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class EPengesahanViewModel : BaseViewModel() {

    /**
     * Not assigned anywhere in this class, so it stays null unless set from outside.
     */
    var selectedVehicle: Vehicle? = null
    /**
     * Null means no successful vehicle load yet, while an empty list means the server answered
     * with no vehicles; only getVehicle writes it.
     */
    private val _vehicles = MutableStateFlow<List<Vehicle>?>(null)
    /**
     * Read-only view for collectors, which receive the latest list as soon as they start
     * collecting.
     */
    val vehicles = _vehicles.asStateFlow()

    /**
     * Works through three nested coroutines. The outer one sets LOADING and builds the request,
     * the second encrypts it and fetches the auth header, and the third makes the vehicle call and
     * hands its result to getVehicle. The outer try covers only the building of the request,
     * because launch returns at once and the inner work has its own try.
     */
    fun fetchVehicle() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // The value type is nullable, so a missing FCM token is written as JSON null, for
                // example {"platform":…,"fcm_token":null}, and serialization does not fail.
                val map: Map<String, String?> = mapOf(
                    "platform" to platform,
                    "fcm_token" to preference.getUserFCMToken()
                )

                val data = PostData(
                    token = preference.getUserToken(),
                    function = "get-vehicle",
                    data = Json.encodeToJsonElement(
                        MapSerializer(String.serializer(), String.serializer().nullable),
                        map
                    )
                )

                viewModelScope.launch {
                    try {
                        // Serialization and encryption run on Dispatchers.Default rather than the
                        // main dispatcher of viewModelScope; the encrypted string is wrapped only
                        // as the body of the header request.
                        val dataPost = withContext(Dispatchers.Default) {
                            val dataConverted = JsonProvider.json.encodeToString(PostData.serializer(), data)
                            val dataEncrypted = dataConverted.encrypt()
                            PostEncrypt(dataEncrypted)
                        }

                        // Two round trips: this call returns the authorization header, and a null
                        // header counts as an error, so the vehicle call is never made.
                        when (val response = repository.generateAuthHeader(dataPost)) {
                            is Response.Success -> {
                                val authorization = response.data.authorization
                                if (authorization != null) {
                                    viewModelScope.launch {
                                        // The data call sends data.doEncrypt(), which encrypts the
                                        // same PostData for the second request, together with the
                                        // header from the first.
                                        getVehicle(
                                            repository.getVehicles(
                                                authorization,
                                                data.doEncrypt()
                                            )
                                        )
                                    }
                                } else {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }
                            }

                            is Response.Error -> {
                                // Server and gateway failures map to fixed user-facing messages,
                                // UNAUTHORIZED gets its own state, and any code not listed passes
                                // the server's message through.
                                when (response.statusCode) {
                                    ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }

                                    ResponseStatus.SERVER_ERROR.code,
                                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                                    }

                                    ResponseStatus.BAD_GATEWAY.code,
                                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                                    }

                                    else -> {
                                        _loadingState.value = LoadingState.ERROR(response.message)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Catches failures from encryption or the header request; e.message may be
                        // null, and ERROR accepts that.
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Decrypts the reply into a signal with status, code, data and errorMessage, then chooses the
     * state. Status true with data is success, and status true without data is an error. Status
     * false is an error unless code is "09", which becomes UNAUTHORIZED.
     */
    private fun getVehicle(response: Response<Encrypt<List<Vehicle>>>) {
        viewModelScope.launch {
            try {
                when (response) {
                    is Response.Success -> {
                        println("VehicleResponse")

                        val dataEncrypted = response.data
                        val signal =
                            dataEncrypted.doDecrypt(ListSerializer(Vehicle.serializer()))
                        val dataDecrypted = signal.data
                        println(dataDecrypted)
                        if (signal.status == true) {
                            if (signal.data != null) {
                                _loadingState.value = LoadingState.LOADED
                                // The vehicles are published before the chained fetch, so the list
                                // stays visible even if the tax-record request later fails.
                                _vehicles.value = signal.data

                                // Chains straight into fetchEPengesahan for the first vehicle,
                                // which sets LOADING again right after LOADED. With an empty list
                                // the flow ends here at LOADED and no second request is sent.
                                signal.data.firstOrNull()?.let { fetchEPengesahan(it) }
                            } else {
                                _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                            }
                        } else {
                            if (signal.code == "09") {
                                _loadingState.value = LoadingState.UNAUTHORIZED
                            } else {
                                _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                            }
                        }
                    }

                    is Response.Error -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            } catch (e: Exception) {
                // Any exception from doDecrypt or from the state updates becomes an ERROR state
                // and not a crash.
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Not assigned in this class; it holds whatever record is set from outside.
     */
    var selectedEPengesahan: EPengesahan? = null

    /**
     * Null until the first successful tax-record load. Each load replaces the whole list, so
     * fetching for another vehicle drops the records of the previous one.
     */
    private val _epengesahan = MutableStateFlow<List<EPengesahan>?>(null)
    val epengesahan = _epengesahan.asStateFlow()

    private val _imagePengesahan = MutableStateFlow<ImageEpengesahan?>(null)
    val imagePengesahan: StateFlow<ImageEpengesahan?> = _imagePengesahan.asStateFlow()

    /**
     * getEPengesahan writes _epengesahan and not this list, so this list keeps its initial empty
     * value unless assigned from outside.
     */
    var epengesahanList = listOf<EPengesahan>()

    // Counts EPengesahan requests so only the reply to the most recent one is published.
    private var epengesahanRequest = 0

    /**
     * Same three-step flow as fetchVehicle, with signal code "digital-tax" and the vehicle id as
     * the only field; the reply goes to getEPengesahan. It runs both when called directly and
     * automatically after a vehicle load.
     */
    fun fetchEPengesahan(vehicle: Vehicle) {
        val request = ++epengesahanRequest
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // Nullable Int values let a vehicle without an id serialize as
                // {"vehicle_id":null}, while an id of 12 becomes {"vehicle_id":12}.
                val map: Map<String, Int?> = mapOf(
                    "vehicle_id" to vehicle.vehicle_id
                )

                val data = PostData(
                    token = preference.getUserToken(),
                    function = "digital-tax",
                    data = Json.encodeToJsonElement(
                        MapSerializer(String.serializer(), Int.serializer().nullable),
                        map
                    )
                )

                viewModelScope.launch {
                    try {
                        val dataPost = withContext(Dispatchers.Default) {
                            val dataConverted = JsonProvider.json.encodeToString(PostData.serializer(), data)
                            val dataEncrypted = dataConverted.encrypt()
                            PostEncrypt(dataEncrypted)
                        }

                        when (val response = repository.generateAuthHeader(dataPost)) {
                            is Response.Success -> {
                                val authorization = response.data.authorization
                                if (authorization != null) {
                                    viewModelScope.launch {
                                        val reply = repository.getEPengesahan(
                                            authorization,
                                            data.doEncrypt()
                                        )
                                        if (request == epengesahanRequest) {
                                            getEPengesahan(reply)
                                        }
                                    }
                                } else {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }
                            }

                            is Response.Error -> {
                                // Same status-to-state mapping as in fetchVehicle, so both screens
                                // show the same messages for the same failures.
                                when (response.statusCode) {
                                    ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }

                                    ResponseStatus.SERVER_ERROR.code,
                                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                                    }

                                    ResponseStatus.BAD_GATEWAY.code,
                                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                                    }

                                    else -> {
                                        _loadingState.value = LoadingState.ERROR(response.message)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Unlike the other two handlers, this one reads neither status nor code. Any reply whose
     * decrypted data is non-null counts as success, an empty list included, and a null data field
     * becomes ERROR with the server's errorMessage.
     */
    private fun getEPengesahan(response: Response<Encrypt<List<EPengesahan>>>) {
        viewModelScope.launch {
            try {
                when (response) {
                    is Response.Success -> {
                        println("PengesahanResponse")

                        val dataEncrypted = response.data
                        val signal =
                            dataEncrypted.doDecrypt(ListSerializer(EPengesahan.serializer()))
                        val dataDecrypted = signal.data
                        println(dataDecrypted)
                        if (signal.data != null) {
                            _loadingState.value = LoadingState.LOADED
                            _epengesahan.value = signal.data
                        } else {
                            _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                        }
                    }

                    is Response.Error -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Requests the image of one tax record by its tax_history_id, using signal code "image-tax",
     * and routes the reply to getImagePengesahan. The id is sent exactly as given, with no check
     * on its contents.
     */
    fun fetchPengesahanDetail(pengesahan: String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // The value here is a non-null String, so the map always carries a string id,
                // unlike the nullable maps of the other two fetches.
                val map: Map<String, String> = mapOf(
                    "tax_history_id" to pengesahan
                )

                val data = PostData(
                    token = preference.getUserToken(),
                    function = "image-tax",
                    data = Json.encodeToJsonElement(
                        MapSerializer(String.serializer(), String.serializer()),
                        map
                    )
                )

                viewModelScope.launch {
                    try {
                        val dataPost = withContext(Dispatchers.Default) {
                            val dataConverted = JsonProvider.json.encodeToString(PostData.serializer(), data)
                            val dataEncrypted = dataConverted.encrypt()
                            PostEncrypt(dataEncrypted)
                        }

                        when (val response = repository.generateAuthHeader(dataPost)) {
                            is Response.Success -> {
                                val authorization = response.data.authorization
                                if (authorization != null) {
                                    viewModelScope.launch {
                                        getImagePengesahan(
                                            repository.getImageTax(
                                                authorization,
                                                data.doEncrypt()
                                            )
                                        )
                                    }
                                } else {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }
                            }

                            is Response.Error -> {
                                when (response.statusCode) {
                                    ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }

                                    ResponseStatus.SERVER_ERROR.code,
                                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                                    }

                                    ResponseStatus.BAD_GATEWAY.code,
                                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                                    }

                                    else -> {
                                        _loadingState.value = LoadingState.ERROR(response.message)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Decrypts a single ImageEpengesahan rather than a list. Success needs status true and
     * non-null data, and every other case becomes ERROR with errorMessage. Code "09" gets no
     * special handling here, so a rejected session appears as a plain error and not as
     * UNAUTHORIZED.
     */
    private fun getImagePengesahan(response: Response<Encrypt<ImageEpengesahan>>) {
        viewModelScope.launch {
            try {
                when (response) {
                    is Response.Success -> {
                        println("VehicleResponse")

                        val dataEncrypted = response.data
                        val signal =
                            dataEncrypted.doDecrypt(ImageEpengesahan.serializer())
                        val dataDecrypted = signal.data
                        println(dataDecrypted)
                        if (signal.status == true) {
                            if (signal.data != null) {
                                _loadingState.value = LoadingState.LOADED
                                // Only the latest image is kept. A new successful request replaces
                                // it, and a failed one leaves the previous image in place.
                                _imagePengesahan.value =
                                    signal.data
                            } else {
                                _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                            }
                        } else {
                            _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                        }
                    }

                    is Response.Error -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Resets the shared loading state to IDLE and leaves vehicles, tax records and the image
     * untouched, so new collectors of the state see IDLE rather than an ERROR or LOADED that was
     * already handled.
     */
    fun clearState() {
        _loadingState.value = LoadingState.IDLE
    }
}
