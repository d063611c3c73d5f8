/*
 * Collects the add-vehicle form input in Compose state and sends it to the server as an encrypted
 * "store-vehicle" request. addVehicle builds a field map, encodes it to JSON and wraps it in
 * PostData. An encrypted copy of that PostData first obtains an authorization header, and only
 * then is the separately encrypted body posted. getAddedVehicle decrypts the reply and drives
 * isVehicleAdded and the loading state inherited from BaseViewModel. Callers set ownership before
 * addVehicle and call resetVehicleAddedFlag once a success has been handled.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class TambahKendaraanViewModel : BaseViewModel() {

    /**
     * Becomes true only when the decrypted reply carries vehicle data, and stays true until
     * resetVehicleAddedFlag runs.
     */
    private val _isVehicleAdded = MutableStateFlow(false)
    val isVehicleAdded = _isVehicleAdded.asStateFlow()

    private val _userProfile = MutableStateFlow<Profile?>(null)
    val userProfile: StateFlow<Profile?> = _userProfile.asStateFlow()

    /**
     * Sent as "vehicle_status" exactly as it stands when addVehicle runs, so the screen must set
     * it first; an unset value goes out as an empty string.
     */
    var ownership: String = ""

    /**
     * The cached profile is read once at construction, so later changes to preference are not
     * reflected here.
     */
    init {
        if (preference.getUserProfile() != null) {
            _userProfile.value = preference.getUserProfile()
        }
    }

    // Field input NIK
    var nikValue by mutableStateOf("")
        private set

    /**
     * Each onXChange setter stores the text as typed, without trimming or validation, because the
     * properties' setters are private.
     */
    fun onNikChange(new: String) {
        nikValue = new
    }


    // Field input Kode Kota
    var cityCodeValue by mutableStateOf("")
        private set

    fun onCityCodeChange(new: String) {
        cityCodeValue = new
    }


    // Field input Kode Tengah
    var middleCodeValue by mutableStateOf("")
        private set

    fun onMiddleCodeChange(new: String) {
        middleCodeValue = new
    }


    // Field input Kode Belakang / seri
    var lastCodeValue by mutableStateOf("")
        private set

    fun onLastCodeChange(new: String) {
        lastCodeValue = new
    }


    // Field input Nomor Polisi / Plat Nomor
    var platNomorValue by mutableStateOf("")
        private set

    fun onPlatNomorChange(new: String) {
        platNomorValue = new
    }


    // Reset semua isian form kendaraan
    fun resetVehicleForm() {
        // Only the five text fields are cleared; ownership, nrkb and errorMessage keep their
        // previous values.
        nikValue = ""
        cityCodeValue = ""
        middleCodeValue = ""
        lastCodeValue = ""
        platNomorValue = ""
    }

    /**
     * Set when a reply is refused or a decrypted reply has no data, and never cleared afterwards,
     * so it can hold a message from an earlier attempt.
     */
    var errorMessage: String? = null
    /**
     * Rebuilt on every addVehicle call from the three plate parts.
     */
    var nrkb = ""

    // Function to add vehicle via the view model
    fun addVehicle(
        nik: String,
        areaCode: String,
        noTnkb: String,
        serialBackCode: String,
        noRangka: String,
        photoEktp: String,
        kk_no: String,

    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                // For example, areaCode "B", noTnkb "1234" and serialBackCode "XYZ" give "B 1234
                // XYZ".
                nrkb = "$areaCode $noTnkb $serialBackCode"
                val request = withContext(Dispatchers.Default) {
                    // The keys are the request field names; the values come from the arguments,
                    // except vehicle_status, which is read from ownership.
                    mapOf(
                        "vehicle_status" to ownership,
                        "kk_no" to kk_no,
                        "nik" to nik,
                        "area_code" to areaCode,
                        "tnkb_no" to noTnkb,
                        "serial_back_code" to serialBackCode,
                        "vehicle_chassis_no" to noRangka,
                        "nik_image" to photoEktp,
                    )
                }

                val data = withContext(Dispatchers.Default) {
                    // A Map of String to String encodes to a JsonObject whose values are all JSON
                    // strings.
                    Json.encodeToJsonElement(request)
                }

                val postData = withContext(Dispatchers.Default) {
                    // The token is read from preference at this moment, so a token missing or
                    // changed later does not affect this request.
                    PostData(
                        function = "store-vehicle",
                        token = preference.getUserToken(),
                        data = data
                    )
                }

                // Minta header otorisasi, lalu kirim data kendaraan
                viewModelScope.launch {
                    try {
                        // The whole PostData is serialized with the shared JsonProvider.json and
                        // encrypted into a PostEncrypt, which is used only to request the
                        // authorization header.
                        val encrypt = withContext(Dispatchers.Default) {
                            PostEncrypt(
                                JsonProvider.json.encodeToString(PostData.serializer(), postData).encrypt()
                            )
                        }
                        when (val response = repository.generateAuthHeader(encrypt)) {
                            is Response.Success -> {
                                val authorization = response.data.authorization
                                // Without a header the vehicle is never posted, and the screen
                                // sees an error instead.
                                if (authorization != null) {
                                    viewModelScope.launch {
                                        val encryptedData = withContext(Dispatchers.Default) {
                                            // The body sent with the header is encrypted by
                                            // PostData itself, separately from the copy used for
                                            // the header request.
                                            postData.doEncrypt()
                                        }
                                        val addResponse =
                                            repository.addVehicle(authorization, encryptedData)
                                        getAddedVehicle(addResponse)
                                    }
                                } else {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }
                            }

                            is Response.Error -> {
                                // HTTP status codes are mapped to fixed user messages; 401 gets
                                // its own state so the UI can handle an expired session.
                                when (response.statusCode) {
                                    ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }

                                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                                    }

                                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                                    }

                                    else -> {
                                        // Any other status shows the message the repository
                                        // returned.
                                        _loadingState.value = LoadingState.ERROR(response.message)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // This catch covers only the header step and the code that starts the
                        // posting coroutine, since failures inside a separately launched coroutine
                        // do not reach an enclosing try.
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }
            } catch (e: Exception) {
                // This catch covers only building the map, the JSON and the PostData, because the
                // nested launch returns at once and handles its own failures.
                _loadingState.value = LoadingState.ERROR(e.message)
            }

        }
    }

    /**
     * Receives the raw reply to the posted vehicle and decrypts it in its own coroutine, so
     * exceptions from decryption end in an ERROR state rather than escaping.
     */
    private fun getAddedVehicle(response: Response<Encrypt<Vehicle>>) {
        viewModelScope.launch {
            try {
                when (response) {
                    is Response.Success -> {
                        println("VehicleResponse")
                        // A Success status alone is not enough: the decrypted payload decides the
                        // outcome, and null data counts as a failure even when the request itself
                        // succeeded.
                        val signal = response.data.doDecrypt(Vehicle.serializer())
                        println(signal.data)
                        if (signal.data != null) {
                            _isVehicleAdded.value = true
                            _loadingState.value = LoadingState.LOADED
                        } else {
                            errorMessage = signal.errorMessage
                            _isVehicleAdded.value = false
                            _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                        }
                    }

                    is Response.Error -> {
                        errorMessage = response.message
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }


    // reset flag kendaraan ditambahkan dan status loading
    fun resetVehicleAddedFlag() {
        // Call this after navigating away or showing success, so the flag does not fire again when
        // the screen recomposes.
        _isVehicleAdded.value = false
        _loadingState.value = LoadingState.IDLE
    }
}
