/*
 * Loads the user's vehicles, then the list of ETBPKP entries for one vehicle, then the image for
 * one entry, and publishes each result through its own StateFlow. Progress and failures go through
 * the inherited _loadingState. Each public fetch takes the same path: it builds a small JSON map
 * and wraps it in PostData with the user token. It then encrypts the serialized PostData on the
 * Default dispatcher and trades it for an authorization via generateAuthHeader, then calls the
 * matching repository endpoint with postData.doEncrypt(). The encrypted reply goes to a private
 * handler that decrypts and publishes it. A successful vehicle load chains straight into
 * fetchEtbpkp, and because every step writes _loadingState, its value is whatever the most recent
 * step wrote.
 */
package app.signal.id.presentation.ui.e_tbpkp.viewModel

import androidx.lifecycle.viewModelScope

import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.etbpkp.ETBPKP
import com.telrerix.app.data.model.response.etbpkp.ImageETBPKP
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
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Screen state for the ETBPKP flow; the repository, preference, platform and _loadingState members
 * used below come from BaseViewModel.
 */
class ETbpkpViewModel : BaseViewModel(){
    /**
     * Null means "not loaded yet", which is distinct from an empty list returned by the server;
     * the shown code never sets these back to null once a value arrives.
     */
    private val _vehicles = MutableStateFlow<List<Vehicle>?>(null)
    private val _etbpkp = MutableStateFlow<List<ETBPKP>?>(null)
    private val _imageEtbpkp = MutableStateFlow<ImageETBPKP?>(null)

    /**
     * Read-only views for observers, so only this class can publish new values.
     */
    val vehicles : StateFlow<List<Vehicle>?> = _vehicles.asStateFlow()
    val etbpkp : StateFlow<List<ETBPKP>?> = _etbpkp.asStateFlow()
    val imageETBPKP : StateFlow<ImageETBPKP?> = _imageEtbpkp.asStateFlow()
    /**
     * Plain properties the screen keeps between calls; assigning them emits nothing and starts no
     * fetch.
     */
    var selectedVehicle : Vehicle? = null
    var selectedETBPKP : ETBPKP? = null

    // Counts ETBPKP requests so only the reply to the most recent one is published.
    private var etbpkpRequest = 0

    var vehiclesList  = listOf<Vehicle>()
    var etbpkpList = listOf<ETBPKP>()

    /**
     * Entry point of the chain: on success it fills vehicles and then calls fetchEtbpkp for the
     * first vehicle without any further call from the UI.
     */
    fun fetchVehicle(){
        viewModelScope.launch {
            try {
                // LOADING is set before the request is built, so observers show progress even if
                // building the request throws.
                _loadingState.value = LoadingState.LOADING
                // The body carries the platform and the stored FCM token, both read from inherited
                // members.
                val jsonObject = mapOf(
                    "platform" to platform,
                    "fcm_token" to preference.getUserFCMToken()
                )
                val json = Json.encodeToJsonElement(jsonObject)
                // The method string selects the server operation, and the user token travels
                // inside the payload rather than as a header.
                val postData = PostData(
                    function = "get-vehicle",
                    token = preference.getUserToken(),
                    data = json
                )
                // The outer try only guards building the request, because launch returns at once;
                // failures during encryption or the auth call are caught by the inner try instead.
                viewModelScope.launch {
                    try {
                        // Encrypt the request to obtain an authorization header first
                        val postEncrypt = withContext(kotlinx.coroutines.Dispatchers.Default) {
                            val encryptedPostData = encrypt(JsonProvider.json.encodeToString(postData))
                            PostEncrypt(encryptedPostData)
                        }

                        when(val response = repository.generateAuthHeader(postEncrypt)) {
                            is Response.Success -> {
                                // A success without an authorization value is reported as an
                                // error, and the vehicle request is never sent.
                                if(response.data.authorization != null) {
                                    viewModelScope.launch {
                                        val responseVehicle = repository.getVehicles(
                                            authorization = response.data.authorization,
                                            postData.doEncrypt()
                                        )

                                        // The qualified this reaches the private handler from
                                        // inside the nested coroutine's scope.
                                        this@ETbpkpViewModel.getVehicle(responseVehicle)
                                    }
                                } else {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }
                            }

                            is Response.Error -> {
                                // Status codes are grouped: UNAUTHORIZED becomes its own state,
                                // SERVER_ERROR and SERVICE_UNAVAILABLE share one fixed system
                                // message, GATEWAY_TIMEOUT and BAD_GATEWAY share one fixed
                                // connection message, and anything else shows the server's
                                // message.
                                when(response.statusCode) {
                                    ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }
                                    ResponseStatus.SERVER_ERROR.code,
                                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value = LoadingState.ERROR(
                                            "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                                        )
                                    }
                                    ResponseStatus.GATEWAY_TIMEOUT.code,
                                    ResponseStatus.BAD_GATEWAY.code -> {
                                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                                    }
                                    else -> {
                                        _loadingState.value = LoadingState.ERROR(response.message)
                                    }
                                }
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // e.message can be null, and that null is passed into ERROR as is.
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }
            } catch (e: Exception) {
                // Reached only when reading preferences or encoding the map throws, since the
                // nested coroutine catches its own failures.
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Decrypts the vehicle reply and decides the next state; on success it sets LOADED and then
     * triggers the ETBPKP fetch.
     */
    private fun getVehicle(response : Response<Encrypt<List<Vehicle>>>){
        viewModelScope.launch {
            try {
                when(response){
                    is Response.Success -> {
                        println("VehicleResponse")
                        // Decryption yields a wrapper with status, code, data and errorMessage; a
                        // decryption failure throws and lands in the catch below.
                        val decryptVehicle = response.data.doDecrypt(ListSerializer(Vehicle.serializer()))
                        println(decryptVehicle.data)

                        // Comparing with true treats a null status the same as false.
                        if(decryptVehicle.status == true) {
                            if(decryptVehicle.data != null) {
                                _loadingState.value = LoadingState.LOADED
                                _vehicles.value = decryptVehicle.data
                                // The first vehicle's id is used, or 0 when the list is empty; for
                                // vehicles with ids 12 and 7 this calls fetchEtbpkp(12). Because
                                // fetchEtbpkp sets LOADING right away, LOADED is visible only
                                // briefly.
                                fetchEtbpkp(vehicle_id = decryptVehicle.data?.firstOrNull()?.vehicle_id ?: 0)
                            } else {
                                _loadingState.value = LoadingState.ERROR(decryptVehicle.errorMessage)
                            }
                        } else {
                            // Only code "09" is mapped to UNAUTHORIZED here; any other failure
                            // code shows errorMessage.
                            if(decryptVehicle.code == "09") {
                                _loadingState.value = LoadingState.UNAUTHORIZED
                            } else {
                                _loadingState.value = LoadingState.ERROR(decryptVehicle.errorMessage)
                            }
                        }
                    }

                    is Response.Error -> {

                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            } catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Public so the screen can load entries for a vehicle other than the first; it runs the same
     * encrypt, authorize and fetch path as fetchVehicle.
     */
    fun fetchEtbpkp(vehicle_id : Int){
        val request = ++etbpkpRequest
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // The id is an Int, so it is encoded as a JSON number; 0 from the empty-vehicle
                // case is sent as is.
                val jsonObject = mapOf(
                    "vehicle_id" to vehicle_id
                )
                val json = Json.encodeToJsonElement(jsonObject)
                val postData = PostData(
                    function = "digital-tbpkp",
                    token = preference.getUserToken(),
                    data = json
                )
                viewModelScope.launch {
                    try {
                        // Encrypt the request to obtain an authorization header first
                        val postEncrypt = withContext(Dispatchers.Default) {
                            val encryptedPostData = encrypt(JsonProvider.json.encodeToString(postData))
                            PostEncrypt(encryptedPostData)
                        }

                        // Same authorization step and the same status-code grouping as in
                        // fetchVehicle.
                        when(val response = repository.generateAuthHeader(postEncrypt)) {
                            is Response.Success -> {
                                if(response.data.authorization != null) {
                                    viewModelScope.launch {
                                        val responseVehicle = repository.getETBPKP(
                                            authorization = response.data.authorization,
                                            postData.doEncrypt()
                                        )

                                        if (request == etbpkpRequest) {
                                            this@ETbpkpViewModel.getEtbpkp(responseVehicle)
                                        }
                                    }
                                } else {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }
                            }

                            is Response.Error -> {
                                when(response.statusCode) {
                                    ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }
                                    ResponseStatus.SERVER_ERROR.code,
                                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value = LoadingState.ERROR(
                                            "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                                        )
                                    }
                                    ResponseStatus.GATEWAY_TIMEOUT.code,
                                    ResponseStatus.BAD_GATEWAY.code -> {
                                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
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
     * Publishes the decrypted ETBPKP list; unlike getVehicle it has no "09" branch, so every false
     * status becomes ERROR.
     */
    private fun getEtbpkp(response : Response<Encrypt<List<ETBPKP>>>){
        viewModelScope.launch {
            try {
                when(response){
                    is Response.Success -> {
                        println("VehicleResponse")
                        val decryptVehicle = response.data.doDecrypt(ListSerializer(ETBPKP.serializer()))
                        println(decryptVehicle.data)

                        if(decryptVehicle.status == true) {
                            if(decryptVehicle.data != null) {
                                _loadingState.value = LoadingState.LOADED
                                // The list is replaced as a whole, so after a failed fetch for
                                // another vehicle the previous vehicle's entries stay on screen.
                                _etbpkp.value = decryptVehicle.data
                            } else {
                                _loadingState.value = LoadingState.ERROR(decryptVehicle.errorMessage)
                            }
                        } else {
                            _loadingState.value = LoadingState.ERROR(decryptVehicle.errorMessage)
                        }
                    }

                    is Response.Error -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            } catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Requests the image for one entry; the argument is sent under the tax_history_id key.
     */
    fun fetchEtbpkpDetail(etbpkp : String){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // A String id is encoded as a JSON string, unlike the numeric vehicle_id above.
                val jsonObject = mapOf(
                    "tax_history_id" to etbpkp
                )
                val json = Json.encodeToJsonElement(jsonObject)
                val postData = PostData(
                    function = "image-tbpkp",
                    token = preference.getUserToken(),
                    data = json
                )
                viewModelScope.launch {
                    try {
                        // Encrypt the request to obtain an authorization header first
                        val postEncrypt = withContext(Dispatchers.Default) {
                            val encryptedPostData = encrypt(JsonProvider.json.encodeToString(postData))
                            PostEncrypt(encryptedPostData)
                        }

                        // Same authorization step and status-code grouping as the other two
                        // fetches.
                        when(val response = repository.generateAuthHeader(postEncrypt)) {
                            is Response.Success -> {
                                if(response.data.authorization != null) {
                                    viewModelScope.launch {
                                        val responseVehicle = repository.getImageETBPKP(
                                            authorization = response.data.authorization,
                                            postData.doEncrypt()
                                        )

                                        this@ETbpkpViewModel.getImageETBPKP(responseVehicle)
                                    }
                                } else {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }
                            }

                            is Response.Error -> {
                                when(response.statusCode) {
                                    ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }
                                    ResponseStatus.SERVER_ERROR.code,
                                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value = LoadingState.ERROR(
                                            "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                                        )
                                    }
                                    ResponseStatus.GATEWAY_TIMEOUT.code,
                                    ResponseStatus.BAD_GATEWAY.code -> {
                                        _loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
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
     * Decodes a single ImageETBPKP object rather than a list and publishes it to imageETBPKP.
     */
    private fun getImageETBPKP(response : Response<Encrypt<ImageETBPKP>>){
        viewModelScope.launch {
            try {
                when(response){
                    is Response.Success -> {
                        println("VehicleResponse")
                        val decryptVehicle = response.data.doDecrypt(ImageETBPKP.serializer())
                        println(decryptVehicle.data)

                        if(decryptVehicle.status == true) {
                            if(decryptVehicle.data != null) {
                                _loadingState.value = LoadingState.LOADED
                                // A new image overwrites the previous one; a failed request leaves
                                // the old image in place.
                                _imageEtbpkp.value = decryptVehicle.data
                            } else {
                                _loadingState.value = LoadingState.ERROR(decryptVehicle.errorMessage)
                            }
                        } else {
                            _loadingState.value = LoadingState.ERROR(decryptVehicle.errorMessage)
                        }
                    }

                    is Response.Error -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            } catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Resets only the loading state to IDLE; the vehicle, ETBPKP and image flows and both
     * selections keep their values.
     */
    fun clearState(){
        _loadingState.value = LoadingState.IDLE
    }
}
