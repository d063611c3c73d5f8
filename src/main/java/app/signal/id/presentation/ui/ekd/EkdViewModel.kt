/*
 * Loads the user's vehicles, then the digital KD records for a vehicle, then the image for one
 * record, and publishes each result through its own StateFlow while reporting progress through the
 * loading state inherited from BaseViewModel. Every fetch follows the same path: build a JSON
 * body, wrap it in PostData with an API path and the user token, get an authorization header from
 * generateAuthHeader, send the encrypted body through the repository, then pass the Response to a
 * private handler that decrypts it and updates state. A successful vehicle load starts fetchEKD
 * for the first vehicle, so vehicles fills before ekd.
 */
package app.signal.id.presentation.ui.ekd

import app.signal.id.domain.model.extractBackendErrorMessage
import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import com.telrerix.app.data.model.response.ekd.EKD
import app.signal.id.domain.model.response.ekd.ImageEKD
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

class EkdViewModel : BaseViewModel() {
    /**
     * The backing flows start as null, which means nothing has been loaded yet. A server that
     * returns an empty list stores an empty list, so collectors can tell "not loaded" apart from
     * "loaded but empty".
     */
    private val _vehicles = MutableStateFlow<List<Vehicle>?>(null)
    private val _ekd = MutableStateFlow<List<EKD>?>(null)
    private val _imageKD = MutableStateFlow<ImageEKD?>(null)
    var selectedVehicle: Vehicle? = null
    var selectedEKD: EKD? = null

    // Expose immutable StateFlows
    val imageKD: StateFlow<ImageEKD?> = _imageKD.asStateFlow()
    val vehicles: StateFlow<List<Vehicle>?> = _vehicles.asStateFlow()
    val ekd: StateFlow<List<EKD>?> = _ekd.asStateFlow()

    var eKDList: List<EKD> = emptyList()


    fun fetchVehicle() {
        viewModelScope.launch {
            try {
                // LOADING is set first. Every later path replaces it with LOADED, ERROR or
                // UNAUTHORIZED, either in the response handler or inside generateAuthHeader.
                _loadingState.value = LoadingState.LOADING

                // Both values are nullable in the serializer, so a missing FCM token is sent as a
                // JSON null instead of being left out of the body.
                val json: JsonElement = Json.encodeToJsonElement(
                    serializer<Map<String, String?>>(),
                    mapOf(
                        "platform" to platform,
                        "fcm_token" to preference.getUserFCMToken()
                    )
                )
                // The same PostData feeds both the header request and the encrypted body, so the
                // header is generated for exactly this payload and path.
                val postData = PostData(
                    function = "get-vehicle",
                    token = preference.getUserToken(),
                    data = json
                )
                viewModelScope.launch {
                    try {
                        // A null header means generateAuthHeader has already set ERROR or
                        // UNAUTHORIZED, so returning quietly leaves that state for the UI.
                        val authHeader = generateAuthHeader(postData) ?: return@launch
                        val getVehicleResponse =
                            repository.getVehicles(authHeader, postData.doEncrypt())
                        getVehicle(getVehicleResponse)
                    } catch (e: Exception) {
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Turns the raw vehicle response into state. Transport errors become ERROR. A successful
     * transport still has to pass the decrypted payload's own status and data checks.
     */
    private fun getVehicle(response: Response<Encrypt<List<Vehicle>>>) {
        viewModelScope.launch {
            try {
                when (response) {
                    is Response.Success -> {
                        println("VehicleResponse")
                        // The decrypted envelope carries status, code, data and errorMessage, and
                        // the branches below read them in that order.
                        val signal = response.data.doDecrypt(ListSerializer(Vehicle.serializer()))
                        println(signal.data)
                        when (signal.status) {
                            true -> {
                                // A true status with null data is still treated as a failure and
                                // shows the server's errorMessage.
                                if (signal.data == null) {
                                    _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                                } else {
                                    _loadingState.value = LoadingState.LOADED
                                    _vehicles.value = signal.data
                                    // Only the first vehicle triggers fetchEKD, which sets LOADING
                                    // again. With an empty list nothing follows and the state
                                    // stays LOADED. Example: [A, B] stores both but requests KD
                                    // records only for A.
                                    signal.data?.firstOrNull()?.let {
                                        fetchEKD(it)
                                    }
                                }
                            }

                            else -> {
                                // Code "09" is the only payload code mapped to UNAUTHORIZED. Any
                                // other failed status shows the server's error message.
                                if (signal.code == "09") {
                                    _loadingState.value = LoadingState.UNAUTHORIZED
                                } else
                                    _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                            }
                        }
                    }

                    is Response.Error ->
                        _loadingState.value = LoadingState.ERROR(response.message)
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    // Counts EKD requests so only the reply to the most recent one is published.
    private var ekdRequest = 0

    fun fetchEKD(vehicle: Vehicle) {
        val request = ++ekdRequest
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                // vehicle_id is encoded as a nullable Int, so a vehicle without an id still sends
                // the key with a null value.
                val json: JsonElement = Json.encodeToJsonElement(
                    serializer<Map<String, Int?>>(),
                    mapOf(
                        "vehicle_id" to vehicle.vehicle_id,
                    )
                )
                val postData = PostData(
                    function = "digital-kd",
                    token = preference.getUserToken(),
                    data = json
                )
                viewModelScope.launch {
                    try {
                        val authHeader = generateAuthHeader(postData) ?: return@launch
                        val getVehicleResponse =
                            repository.getEKD(authHeader, postData.doEncrypt())
                        if (request == ekdRequest) {
                            getEKD(getVehicleResponse)
                        }
                    } catch (e: Exception) {
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Unlike the vehicle handler, this one does not check the payload status or the "09" code.
     * Only whether data is null decides between ERROR and LOADED.
     */
    private fun getEKD(response: Response<Encrypt<List<EKD>>>) {
        viewModelScope.launch {
            try {
                when (response) {
                    is Response.Success -> {
                        println("PengesahanResponse")
                        val signal = response.data.doDecrypt(ListSerializer(EKD.serializer()))
                        println(signal.data)
                        if (signal.data == null) {
                            _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                        } else {
                            _loadingState.value = LoadingState.LOADED
                            // The list replaces any earlier value, so choosing another vehicle
                            // overwrites the records shown for the previous one.
                            _ekd.value = signal.data
                        }

                    }

                    is Response.Error ->
                        _loadingState.value = LoadingState.ERROR(extractBackendErrorMessage(response.message))
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * The string is sent as tax_history_id. Callers pass the identifier of the chosen KD record,
     * not a vehicle id.
     */
    fun fetchKDDetail(ekd: String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val json: JsonElement = Json.encodeToJsonElement(
                    serializer<Map<String, String>>(),
                    mapOf(
                        "tax_history_id" to ekd
                    )
                )
                val postData = PostData(
                    function = "image-kd",
                    token = preference.getUserToken(),
                    data = json
                )
                viewModelScope.launch {
                    try {
                        val authHeader = generateAuthHeader(postData) ?: return@launch
                        val getImageKDResponse =
                            repository.getImageKD(authHeader, postData.doEncrypt())
                        getImageKD(getImageKDResponse)
                    } catch (e: Exception) {
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    private fun getImageKD(response: Response<Encrypt<ImageEKD>>) {
        viewModelScope.launch {
            try {
                when (response) {
                    is Response.Success -> {
                        println("ImageKDResponse")
                        // The image endpoint returns a single object, so it decrypts with
                        // ImageEKD's serializer instead of a list serializer.
                        val signal = response.data.doDecrypt(ImageEKD.serializer())
                        println(signal.data)
                        if (signal.data == null) {
                            _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                        } else {
                            _loadingState.value = LoadingState.LOADED
                            // Like ekd, the image flow keeps the last successful value until the
                            // next success replaces it. A failed request changes only the loading
                            // state.
                            _imageKD.value = signal.data
                        }

                    }

                    is Response.Error ->
                        _loadingState.value = LoadingState.ERROR(response.message)
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Only the loading state is reset. Loaded vehicles, records and image stay in their flows.
     */
    fun clearState() {
        _loadingState.update { LoadingState.IDLE }
    }

    // Requests an authorization header for the encrypted post data;
    // failures are reported through the loading state and yield null.
    private suspend fun generateAuthHeader(postData: PostData): String? {
        var postEncrypt: PostEncrypt
        var response: Response<GenerateHeader>
        try {
            // The request is serialized with JsonProvider.json, encrypted and wrapped in
            // PostEncrypt on the Default dispatcher, so this CPU work stays off the caller's
            // dispatcher.
            postEncrypt = withContext(Dispatchers.Default) {
                PostEncrypt(
                    encrypt(
                        JsonProvider.json.encodeToString(
                            PostData.serializer(),
                            postData
                        )
                    ),
                )
            }

            // The header endpoint gets the encrypted PostData, including apiPath and token, not
            // the plain body.
            response = repository.generateAuthHeader(postEncrypt)
            when (response) {
                is Response.Success -> {
                    // A successful reply without an authorization value counts as a failure, so
                    // callers never get an empty header.
                    response.data.authorization?.let {
                        return it
                    } ?: run {
                        _loadingState.update { LoadingState.ERROR("Empty authorization") }
                        return null
                    }
                }

                is Response.Error -> {
                    // HTTP status codes are mapped to user-facing states. Unauthorized leads to
                    // the UNAUTHORIZED state. Server-error and service-unavailable codes show an
                    // Indonesian "system error, try again later" message. Gateway errors and
                    // timeouts show an Indonesian connection message. Any other code shows the
                    // message from the Response.
                    when (response.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> {
                            _loadingState.value = LoadingState.UNAUTHORIZED
                            return null
                        }

                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            _loadingState.value =
                                LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                            return null
                        }

                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            _loadingState.value =
                                LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                            return null
                        }

                        else -> {
                            _loadingState.value = LoadingState.ERROR(response.message)
                            return null
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The catch covers failures in serialization, encryption and the repository call. It
            // records the exception message as ERROR and then falls through to return null.
            e.printStackTrace()
            _loadingState.value = LoadingState.ERROR(e.message)
        }

        return null
    }
}
