/*
 * Manages the data behind a vehicle list screen: vehicle types, vehicle lists that may be filtered
 * by type, single vehicle details, deleting a vehicle and marking a favorite. Every public request
 * follows the same chain. It sets the shared loading state to LOADING and builds a PostData with
 * an action string and the stored user token. It then asks generateAuthHeader for an authorization
 * value and, in a nested coroutine, calls the repository with data.doEncrypt(). The response goes
 * to a private get method, which hands it and this view model to a handle function. Within this
 * class the data flows are only ever reset to null, never filled.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.vehicle.DeleteVehicleData
import app.signal.id.domain.model.postData.vehicle.GetVehicleReq
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.domain.model.response.vehicle.VehicleType
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put

/**
 * Each result is exposed as a read-only StateFlow over a private MutableStateFlow, so only this
 * view model and the handlers it passes itself to can change it.
 */
class KendaraanViewModel : BaseViewModel() {
    /**
     * Holds the single vehicle requested through fetchDetailVehicle and starts as null.
     */
    internal val _detailvehicle = MutableStateFlow<Vehicle?>(null)
    val detailVehicle: StateFlow<Vehicle?> = _detailvehicle.asStateFlow()

    internal val _vehicle = MutableStateFlow<List<Vehicle>?>(null)
    val vehicle: StateFlow<List<Vehicle>?> = _vehicle.asStateFlow()

    internal val _vehicleTypes = MutableStateFlow<List<VehicleType>?>(null)
    val vehicleTypes: StateFlow<List<VehicleType>?> = _vehicleTypes.asStateFlow()

    // State to track when a vehicle has been deleted
    internal val _isDeleteDone = MutableStateFlow(false)
    val isDeleteDone: StateFlow<Boolean> = _isDeleteDone.asStateFlow()

    // User profile loaded from preferences
    internal val _userProfile = MutableStateFlow<Profile?>(null)
    val userProfile: StateFlow<Profile?> = _userProfile.asStateFlow()

    // State for tracking favorite update success
    internal val _isUpdateFavoriteSuccess = MutableStateFlow(false)
    val isUpdateFavoriteSuccess: StateFlow<Boolean> = _isUpdateFavoriteSuccess.asStateFlow()

    // State to track all vehicles regardless of type
    internal val _allVehicles = MutableStateFlow<List<Vehicle>?>(null)
    val allVehicles: StateFlow<List<Vehicle>?> = _allVehicles.asStateFlow()

    init {
        // Load user profile on init
        if (preference.getUserProfile() != null) {
            // The null check leaves the flow at its initial null when no profile is stored, so
            // collectors can treat null as "no profile".
            _userProfile.value = preference.getUserProfile()
        }
    }

    fun fetchVehicleType() {
        viewModelScope.launch {
            try {
                _loadingState.value = (LoadingState.LOADING)
                // Vehicle types need no request body, so data is null and only the action and
                // token identify the call.
                val data: PostData = PostData(function = "get-vehicle-type", token = preference.getUserToken(), data = null)

                // The try/catch only covers exceptions thrown while building the request and
                // calling generateAuthHeader. A failure inside the nested launch is not caught by
                // it, because a child coroutine reports its exception to its scope rather than to
                // the enclosing try.
                generateAuthHeader(
                    data = data
                ) { authorization ->
                    viewModelScope.launch {
                        val response = repository.getVehicleType(authorization, data.doEncrypt())
                        // The response is passed on without being inspected here.
                        getVehicleType(response)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }

        }
    }

    internal fun getVehicleType(response: Response<Encrypt<List<VehicleType>>>) {
        /** use to handle when success get response from api */
        viewModelScope.launch {
            handleVehicleTypeResponse(response, this@KendaraanViewModel)
        }
    }

    fun fetchVehicle(vehicle_type_id: Int? = null) {
        /** use to fetch vehicle data */
        viewModelScope.launch {
            try {
                _loadingState.value = (LoadingState.LOADING)
                val getVehicleReq: GetVehicleReq = GetVehicleReq(vehicle_type_id)
                // The element is encoded even when no type id is given, although in that case it
                // is not used.
                val element = Json.encodeToJsonElement(getVehicleReq)

                // Without a vehicle type the request is sent without data
                val data: PostData = if (vehicle_type_id == null) {
                    PostData(function = "get-vehicle", token = preference.getUserToken())
                } else {
                    PostData(function = "get-vehicle", token = preference.getUserToken(), data = element)
                }


                generateAuthHeader(
                    data = data
                ) { authorization ->
                    viewModelScope.launch {
                        val response = repository.getVehicles(authorization, data.doEncrypt())
                        // The type id is passed along with the response so the handler can tell a
                        // filtered request from an unfiltered one, where the id is null.
                        getVehicle(response, vehicle_type_id)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }


    internal fun getVehicle(response: Response<Encrypt<List<Vehicle>>>, vehicleTypeId: Int?) {
        /** use to handle when success get response from api map array */
        viewModelScope.launch {
            handleVehicleResponse(response, vehicleTypeId)
        }
    }

    fun fetchDetailVehicle(vehicle: Int) {
        /** use to fetch vehicle data */
        viewModelScope.launch {
            try {
                _loadingState.value = (LoadingState.LOADING)
                // The detail request carries three keys built with buildJsonObject: the platform
                // value from the base class, the stored FCM token and the vehicle id.
                val data: PostData = PostData(
                    function = "detailvehicle",
                    token = preference.getUserToken(),
                    data = buildJsonObject {
                        put("platform", platform)
                        put("fcm_token", preference.getUserFCMToken())
                        put("vehicle_id", vehicle)
                    }
                )

                generateAuthHeader(
                    data = data
                ) { authorization ->
                    viewModelScope.launch {
                        val response = repository.getDetailVehicle(authorization, data.doEncrypt())
                        getDetailVehicle(response)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getDetailVehicle(response: Response<Encrypt<Vehicle>>) {
        /** use to handle when success get response from api map array */
        println("response detail vehicle")
        println(response)
        viewModelScope.launch {
            handleDetailVehicleResponse(response)
        }
    }

    fun deleteVehicle(vehicleId: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // DeleteVehicleData is turned into JSON through kotlinx serialization, so it must
                // be a serializable class for encodeToJsonElement to succeed.
                val vehicleData = DeleteVehicleData(vehicleId)

                // Use PostData with JSON encoded data
                val data = PostData(
                    function = "delete.vehicle",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(vehicleData)
                )

                generateAuthHeader(data = data) { authorization ->
                    viewModelScope.launch {
                        val response = repository.deleteVehicle(authorization, data.doEncrypt())
                        // The handler receives the response and this view model. It is the path by
                        // which isDeleteDone can become true, since this class itself only ever
                        // sets it to false.
                        getDeleteVehicleResponse(response)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getDeleteVehicleResponse(response: Response<Encrypt<String?>>) {
        viewModelScope.launch {
            handleDeleteVehicleResponse(response)
        }
    }

    // Method to update favorite vehicle
    fun updateFavoriteVehicle(vehicle_id: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = (LoadingState.LOADING)

                // The map encodes to a plain JSON object; for vehicle 5 the data is
                // {"vehicle_id":5}.
                val data: PostData = PostData(
                    function = "update-favorite-vehicle",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        mapOf(
                            "vehicle_id" to vehicle_id
                        )
                    )
                )

                generateAuthHeader(
                    data = data
                ) { authorization ->
                    viewModelScope.launch {
                        val response = repository.updateFavoriteVehicle(authorization, data.doEncrypt())
                        getUpdateFavoriteVehicle(response)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    // Handle update favorite vehicle response
    internal fun getUpdateFavoriteVehicle(response: Response<Encrypt<List<String?>>>) {
        viewModelScope.launch {
            handleUpdateFavoriteVehicleResponse(response)
        }
    }

    fun resetDeleteDoneFlag() {
        // A StateFlow does not emit a value equal to its current one, so the flag has to go back
        // to false before a later deletion can be seen as a new change.
        _isDeleteDone.value = false
    }

    // Method to clear error state
    fun clearError() {
        // Besides returning the loading state to IDLE, this also lowers the favorite success flag,
        // so the screen can react to the next favorite update.
        _loadingState.value = LoadingState.IDLE
        _isUpdateFavoriteSuccess.value = false
    }

    // Method to clear all data
    fun clearData() {
        // Only the list flows are cleared. The detail vehicle, the vehicle types and the profile
        // keep their values.
        _vehicle.value = null
        _allVehicles.value = null
    }
}
