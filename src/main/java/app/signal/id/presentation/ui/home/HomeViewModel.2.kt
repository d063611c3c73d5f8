/*
 * Backs the home screen: it reads the device location, posts requests for initialization, tax
 * checks, vehicle registration and notifications, and exposes every result as read-only StateFlows
 * for the UI to collect. Each request method sets the shared loading state to LOADING, builds a
 * PostData from an event name, a JSON payload and an optional JWT, gets an auth header from
 * generateAuthHeader and posts through _apiService. The response then goes to a wrapper that
 * starts a new coroutine and hands it, together with this view model, to a same-named handler.
 * Success flags stay true until clearState or clearStateNotif resets them, so the UI should call
 * those after reacting.
 */
package app.signal.id.presentation.ui.home

import androidx.lifecycle.viewModelScope
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.tax.CheckVehicle
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.features.Features
import app.signal.id.domain.model.response.firsttimebanner.FirstTimeBanner
import app.signal.id.domain.model.response.info.Info
import app.signal.id.domain.model.response.initialization.Initialization
import app.signal.id.domain.model.response.news.News
import app.signal.id.domain.model.response.notification.NotificationTrx
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.domain.model.response.tax.TaxNonLogin
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.domain.model.response.vehicle.VehicleCountStatus
import app.signal.id.getPlatformStr
import app.signal.id.presentation.base.BaseViewModel
import dev.jordond.compass.geocoder.Geocoder
import dev.jordond.compass.geolocation.Geolocator
import dev.jordond.compass.geolocation.GeolocatorResult
import dev.jordond.compass.geolocation.mobile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.encodeToJsonElement

/**
 * All network and location work runs in viewModelScope, so it is cancelled when the view model is
 * cleared; results live only in the flows and plain fields below.
 */
class HomeViewModel : BaseViewModel() {

    companion object {
        /**
         * Lives in the companion, so every HomeViewModel in the process shares it. Only the first
         * instance created resets the welcome-dialog preference and requests location. Later
         * instances see true and skip both.
         */
        private var hasResetDialogFlag = false
    }

    /**
     * Plain field, not a flow, so changing it notifies no collector. setGoingToSettings has the
     * same effect as set_isGoingToSettings(true).
     */
    private var _isGoingToSettings = false
    fun get_isGoingToSettings() = _isGoingToSettings
    fun set_isGoingToSettings(value: Boolean) { _isGoingToSettings = value }
    fun setGoingToSettings() {_isGoingToSettings = true}

    /**
     * Reads preferences on every call, so it reflects writes made through setWelcomeDialog and the
     * reset done in init.
     */
    fun isFirstTimeBannerDialog(): Boolean {
        return getPreference().isFirstTimeBannerDialog()
    }

    fun setWelcomeDialog() {
        getPreference().setWelcomeDialog()
    }

    /**
     * Data flows start at null, so the UI can tell "not loaded yet" from an empty list.
     */
    internal val _news = MutableStateFlow<List<News>?>(null)
    /**
     * Ordinary list kept apart from _vehicles; assigning it emits nothing to the vehicles flow.
     */
    var vehicleData = listOf<Vehicle>()
    internal val _vehicles = MutableStateFlow<List<Vehicle>?>(null)
    internal val _userProfile = MutableStateFlow<Profile?>(null)
    internal val _informations = MutableStateFlow<List<Info>?>(null)
    internal val _features = MutableStateFlow<List<Features>?>(null)
    internal val _saldoSignalBy = MutableStateFlow<String?>(null)
    internal val _firstTimeBanner = MutableStateFlow<FirstTimeBanner?>(null)

    internal val _updateApp = MutableStateFlow<Boolean>(false)

    /**
     * Private, and only getLocation writes it: it holds the last fix, or null after any failed
     * attempt.
     */
    private val _place = MutableStateFlow<app.signal.id.model.location.Location?>(null)

    internal val _datatax = MutableStateFlow<TaxNonLogin?>(null)
    internal val _listNotification = MutableStateFlow<List<NotificationTrx>?>(null)

    // Vehicle count state
    private val _vehicleCount = MutableStateFlow<VehicleCountStatus?>(null)

    // Success/Error states
    internal val _isSearchSuccess = MutableStateFlow(false)
    /**
     * These flags act as one-shot signals. Once set, they stay true until clearState or
     * clearStateNotif puts them back to false.
     */
    internal val _isAddVehicleSuccess = MutableStateFlow(false)
    internal val _isRegisteredAccount = MutableStateFlow(false)
    internal val _isNotificationUpdate = MutableStateFlow(false)
    internal val _isNotificationDelete = MutableStateFlow(false)
    internal val _vehicleId = MutableStateFlow<Int?>(null)
    internal val _isToLogin = MutableStateFlow(false)
    internal val _isToVehicle = MutableStateFlow(false)

    //Error state
    // Error messages
    internal val _errorMessage = MutableStateFlow("")

    // Dialog states
    private val _permissionDialog = MutableStateFlow<Boolean?>(null)
    /**
     * Null means no location error. getLocation sets it together with _permissionDialog, and
     * dismissPermissionDialog or a successful fix clears it.
     */
    private val _locationErrorType = MutableStateFlow<LocationErrorType?>(null)

    val isRegisteredAccount: StateFlow<Boolean> = _isRegisteredAccount.asStateFlow()
    val isAddVehicleSuccess: StateFlow<Boolean> = _isAddVehicleSuccess.asStateFlow()
    /**
     * True asks the UI to show the location-permission dialog and false hides it. Null is the
     * initial value before any location attempt finishes.
     */
    val permissionDialog: StateFlow<Boolean?> = _permissionDialog.asStateFlow()
    val isToLogin: StateFlow<Boolean> = _isToLogin.asStateFlow()
    val isToVehicle: StateFlow<Boolean> = _isToVehicle.asStateFlow()

    // State flows for UI
    val isSearchSuccess: StateFlow<Boolean> = _isSearchSuccess.asStateFlow()

    val dataTax: StateFlow<TaxNonLogin?> = _datatax.asStateFlow()
    val place: StateFlow<app.signal.id.model.location.Location?> = _place.asStateFlow()

    val updateApp: StateFlow<Boolean> = _updateApp.asStateFlow()
    val news: StateFlow<List<News>?> = _news.asStateFlow()
    val features: StateFlow<List<Features>?> = _features.asStateFlow()
    val saldoSignalBy: StateFlow<String?> = _saldoSignalBy.asStateFlow()

    val vehicles: StateFlow<List<Vehicle>?> = _vehicles.asStateFlow()
    val userProfile: StateFlow<Profile?> = _userProfile.asStateFlow()
    val informations: StateFlow<List<Info>?> = _informations.asStateFlow()

    val listNotification: StateFlow<List<NotificationTrx>?> = _listNotification.asStateFlow()
    val firstTimeBanner: StateFlow<FirstTimeBanner?> = _firstTimeBanner.asStateFlow()

    val vehicleCount: StateFlow<VehicleCountStatus?> = _vehicleCount.asStateFlow()
    /**
     * Must be set before fetchInitializationData for a logged-out user, because its current value
     * is captured into the payload as new_fcm_token. If it was never set, the empty default is
     * sent.
     */
    var fcmToken: String = ""
    val errorMessage: StateFlow<String> = _errorMessage.asStateFlow()

    val vehicleId: StateFlow<Int?> = _vehicleId.asStateFlow()

    val locationErrorType: StateFlow<LocationErrorType?> = _locationErrorType.asStateFlow()

    val isNotificationUpdate: StateFlow<Boolean> = _isNotificationUpdate.asStateFlow()
    val isNotificationDelete: StateFlow<Boolean> = _isNotificationDelete.asStateFlow()

    /**
     * Runs on every construction but acts only once per process because of the companion flag.
     */
    init {
        if (!hasResetDialogFlag) {
            getPreference().resetWelcomeDialogFlag()
            getLocation()
            // Set right after getLocation launches its coroutine, not after the result arrives. A
            // second instance created while the first lookup is pending therefore starts no new
            // one.
            hasResetDialogFlag = true
        }
    }

    // Enum untuk tipe error location
    enum class LocationErrorType {
        PERMISSION_DENIED,     // User denied permission
        NOT_SUPPORTED,         // Platform not supported
        /**
         * Chosen when the geolocator returns GeolocatorResult.NotFound.
         */
        NOT_FOUND,
        GEOLOCATION_FAILED,   // General geolocation failure
        UNKNOWN               // Unknown error
    }

    /**
     * Launches one lookup and reports in three places: _place and the saved coordinates for a fix,
     * _locationErrorType and _permissionDialog for the UI, and the permission flag in preferences.
     * Each outcome overwrites the last, so calling it again after the user returns from settings
     * retries with no leftover state.
     */
    fun getLocation() {
        viewModelScope.launch {
            try {
                val geolocator = Geolocator.mobile()

                // Goes through safeCurrent, so a double-resume IllegalStateException becomes a
                // GeolocationFailed result instead of reaching the catch below.
                val result = geolocator.safeCurrent()

                when (result) {
                    is GeolocatorResult.Success -> {
                        val data = result.data
                        val latitude = data.coordinates.latitude
                        val longitude = data.coordinates.longitude

                        val geocoder = Geocoder()

                        // Published before the preference writes. If one of those writes throws,
                        // the catch below resets place to null again.
                        _place.value = app.signal.id.model.location.Location(
                            latitude = latitude,
                            longitude = longitude,
                        )

                        getPreference().saveLocationCoordinates(
                            app.signal.id.model.location.Location(
                                latitude = latitude,
                                longitude = longitude,
                            )
                        )

                        println("actual location ${latitude} ${longitude}")
                        // A fix proves that location access works, so the stored permission flag
                        // is set to true and the dialog and error are cleared.
                        getPreference().permissionLocationCoordinates(true)
                        _permissionDialog.value = false
                        _locationErrorType.value = null
                    }

                    is GeolocatorResult.Error -> {
                        // Subtypes are matched inside the Error branch. Any Error subtype not
                        // listed falls through to UNKNOWN.
                        when (result) {
                            is GeolocatorResult.PermissionDenied -> {
                                _locationErrorType.value = LocationErrorType.PERMISSION_DENIED
                            }

                            is GeolocatorResult.NotSupported -> {
                                _locationErrorType.value = LocationErrorType.NOT_SUPPORTED
                            }

                            is GeolocatorResult.NotFound -> {
                                _locationErrorType.value = LocationErrorType.NOT_FOUND
                            }

                            is GeolocatorResult.GeolocationFailed -> {
                                _locationErrorType.value = LocationErrorType.GEOLOCATION_FAILED
                            }

                            else -> {
                                _locationErrorType.value = LocationErrorType.UNKNOWN
                            }
                        }

                        // Every error kind, not only a denied permission, clears the place, shows
                        // the permission dialog and asks preferences to zero the stored
                        // coordinates and mark permission as false.
                        _place.value = null
                        _permissionDialog.value = true
                        getPreference().zeroLocationCoordinates()
                        getPreference().permissionLocationCoordinates(false)
                    }
                }

            } catch (e: Exception) {
                // Reached by exceptions that safeCurrent rethrows or that the preference calls
                // raise. It applies the same resets as the Error branch, with the type set to
                // UNKNOWN.
                e.printStackTrace()
                _locationErrorType.value = LocationErrorType.UNKNOWN
                _permissionDialog.value = true
                _place.value = null
                getPreference().zeroLocationCoordinates()
                getPreference().permissionLocationCoordinates(false)
            }
        }
    }

    /**
     * A logged-in user sends event "initialization" with the stored FCM token and the JWT.
     * Otherwise event "init" is sent with no JWT, carrying fcmToken as new_fcm_token, plus the
     * stored token as old_fcm_token when isFCMTokenDifferent reports a change. Example: stored "a"
     * and fcmToken "b" give platform, version, new_fcm_token=b and old_fcm_token=a.
     */
    fun fetchInitializationData(version: String) {
        viewModelScope.launch {

            try {
                // Only the response handler or the catch below move the loading state on from
                // here.
                _loadingState.value = LoadingState.LOADING

                val platform = getPlatform()

                val payload = mapOf(
                    "platform" to platform,
                    "version" to version,
                    "new_fcm_token" to fcmToken
                ).let { basePayload ->
                    // If fcm token is different, add old fcm token to payload
                    if (getPreference().isFCMTokenDifferent(fcmToken)) {
                        basePayload + ("old_fcm_token" to getPreference().getUserFCMToken())
                    } else {
                        basePayload
                    }
                }

                // Built even for logged-out users, but used only in the logged-in branch.
                val payloadLogin = mapOf(
                    "platform" to platform,
                    "version" to version,
                    "fcm_token" to getPreference().getUserFCMToken()
                )

                val postData = if (getPreference().isUserLoggedIn()) {

                    PostData(
                        function = "initialization",
                        data = JsonProvider.json.encodeToJsonElement(payloadLogin),
                        token = getPreference().getUserToken(),
                    )
                } else {
                    PostData(
                        function = "init",
                        data = JsonProvider.json.encodeToJsonElement(payload),
                        token = null
                    )
                }

                // The request is sent inside the callback given to generateAuthHeader, using the
                // header that callback receives. The response then goes to getInitialization.
                generateAuthHeader(postData) { authHeader ->
                    getInitialization(_apiService.postData(authHeader, postData))
                }

            } catch (e: Exception) {
                // Catches failures thrown while building the payload or posting within this
                // coroutine. e.message may be null.
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Starts a fresh coroutine and forwards to the getInitialization that takes a viewModel
     * argument. The named arguments select that function, not this one.
     */
    internal fun getInitialization(

        initDataResponse: Response<Encrypt<Initialization>>
    ) {
        viewModelScope.launch {
            getInitialization(initDataResponse = initDataResponse, viewModel = this@HomeViewModel)
        }
    }

    /**
     * Same forwarding pattern, but for Initialization data that is already decoded.
     */
    internal fun processInitializationData(initData: Initialization) {
        viewModelScope.launch {
            processInitializationData(initData, viewModel = this@HomeViewModel)
        }
    }

    /**
     * Tax check without login. All seven arguments go into the payload unchanged under snake_case
     * keys, no JWT is sent, and the response goes to getTaxResponse. Nothing is validated here, so
     * empty strings are sent as they are.
     */
    fun submissionCekTax(
        areaCode: String,
        tnkbNo: String,
        serialBackCode: String,
        vehicleChassisNo: String,
        nik: String,
        accountEmail: String,
        accountNo: String,
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "area_code" to areaCode,
                    "tnkb_no" to tnkbNo,
                    "serial_back_code" to serialBackCode,
                    "vehicle_chassis_no" to vehicleChassisNo,
                    "nik" to nik,
                    "account_email" to accountEmail,
                    "account_no" to accountNo
                )

                val postData = PostData(
                    function = "submission/cektax",
                    data = JsonProvider.json.encodeToJsonElement(payload),
                    token = null
                )

                generateAuthHeader(postData) { authHeader ->
                    getTaxResponse(_apiService.postData(authHeader, postData))
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Forwards the tax response to the two-argument getTaxResponse in a new coroutine.
     */
    internal fun getTaxResponse(
        taxResponse: Response<Encrypt<TaxNonLogin>>,
    ) {
        viewModelScope.launch {
            getTaxResponse(
                taxResponse = taxResponse,
                viewModel = this@HomeViewModel
            )
        }
    }

    /**
     * Registers a vehicle with no JWT. It shares the event "submission/add-vehicle" with
     * submissionAddVehicleLogin, but routes the response to getVehicleResponse.
     */
    fun submissionAddVehicle(
        areaCode: String,
        tnkbNo: String,
        serialBackCode: String,
        vehicleChassisNo: String,
        nik: String,
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val payload = mapOf(
                    "area_code" to areaCode,
                    "tnkb_no" to tnkbNo,
                    "serial_back_code" to serialBackCode,
                    "vehicle_chassis_no" to vehicleChassisNo,
                    "nik" to nik
                )

                val postData = PostData(
                    function = "submission/add-vehicle",
                    data = JsonProvider.json.encodeToJsonElement(payload),
                    token = null
                )

                generateAuthHeader(postData) { authHeader ->
                    getVehicleResponse(_apiService.postData(authHeader, postData))
                }

            } catch (e: Exception) {
                println("errorException")
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Forwards to the getVehicleResponse that takes a viewModel argument.
     */
    internal fun getVehicleResponse(
        vehicleResponse: Response<Encrypt<CheckVehicle>>,
    ){
        viewModelScope.launch {
            getVehicleResponse(vehicleResponse = vehicleResponse, viewModel = this@HomeViewModel)
        }
    }

    /**
     * Same payload and event as submissionAddVehicle. It differs only in sending the stored user
     * JWT and in passing the response to getVehicleResponseLogin.
     */
    fun submissionAddVehicleLogin(
        areaCode: String,
        tnkbNo: String,
        serialBackCode: String,
        vehicleChassisNo: String,
        nik: String,
    ) {
        viewModelScope.launch {
            try {

                _loadingState.value = LoadingState.LOADING
                val payload = mapOf(
                    "area_code" to areaCode,
                    "tnkb_no" to tnkbNo,
                    "serial_back_code" to serialBackCode,
                    "vehicle_chassis_no" to vehicleChassisNo,
                    "nik" to nik
                )

                val postData = PostData(
                    function = "submission/add-vehicle",
                    data = JsonProvider.json.encodeToJsonElement(payload),
                    token = getPreference().getUserToken()
                )

                generateAuthHeader(postData) { authHeader ->
                    getVehicleResponseLogin(_apiService.postData(authHeader, postData))
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Forwards to the getVehicleResponseLogin that takes a viewModel argument.
     */
    internal fun getVehicleResponseLogin(
        vehicleResponse: Response<Encrypt<CheckVehicle>>,
    ){
        viewModelScope.launch {
            getVehicleResponseLogin(vehicleResponse = vehicleResponse, viewModel = this@HomeViewModel)
        }
    }

    /**
     * Fetches notifications with the stored JWT. The event carries no data payload.
     */
    fun getNotificationTrx() {
        viewModelScope.launch {

            try {
                _loadingState.value = LoadingState.LOADING

                val postData = PostData(
                    function = "getnotification",
                    data = null,
                    token = getPreference().getUserToken()
                )

                generateAuthHeader(postData) { authHeader ->
                    getNotificationTrxResp(_apiService.postData(authHeader, postData))
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Forwards the notification list response to its two-argument handler in a new coroutine.
     */
    internal fun getNotificationTrxResp(
        notificationResponse: Response<Encrypt<List<NotificationTrx>>>,
    ){
        viewModelScope.launch {
            getNotificationTrxResp(notificationResponse = notificationResponse, viewModel = this@HomeViewModel)
        }
    }

    /**
     * Takes a comma-separated id string. Example: "3, 7" becomes
     * [{"notification_id":3},{"notification_id":7}] under the key notification. A non-numeric or
     * empty part makes toInt throw, as with "3," or an empty input string. The catch then sets
     * LoadingState.ERROR and nothing is sent.
     */
    fun updateNotification(notification: String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val notificationList = notification.split(",").map { id ->
                    mapOf("notification_id" to id.trim().toInt())
                }

                val payload = mapOf(
                    "notification" to notificationList
                )

                val postData = PostData(
                    function = "updatenotification",
                    data = JsonProvider.json.encodeToJsonElement(payload),
                    token = getPreference().getUserToken()
                )

                generateAuthHeader(postData) { authHeader ->
                    getUpdateNotificationResponse(_apiService.postData(authHeader, postData))
                }

            } catch (e: Exception) {
                println("errorException")
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Forwards to the getUpdateNotificationResponse that takes a viewModel argument.
     */
    internal fun getUpdateNotificationResponse(
        updateNotificationResponse: Response<Encrypt<String>>,
    ){
        viewModelScope.launch {
            getUpdateNotificationResponse(updateNotificationResponse = updateNotificationResponse, viewModel = this@HomeViewModel)
        }
    }

    /**
     * Builds the same payload shape as updateNotification, so the same parsing rules and failures
     * on bad ids apply, but it posts the deletenotification event.
     */
    fun deleteNotification(notification: String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val notificationList = notification.split(",").map { id ->
                    mapOf("notification_id" to id.trim().toInt())
                }

                val payload = mapOf(
                    "notification" to notificationList
                )

                val postData = PostData(
                    function = "deletenotification",
                    data = JsonProvider.json.encodeToJsonElement(payload),
                    token = getPreference().getUserToken()
                )

                generateAuthHeader(postData) { authHeader ->
                    getDeleteNotificationResponse(_apiService.postData(authHeader, postData))
                }

            } catch (e: Exception) {
                println("errorException")
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Forwards to the getDeleteNotificationResponse that takes a viewModel argument.
     */
    internal fun getDeleteNotificationResponse(
        deleteNotificationResponse: Response<Encrypt<String>>,
    ){
        viewModelScope.launch {
            getDeleteNotificationResponse(deleteNotificationResponse = deleteNotificationResponse, viewModel = this@HomeViewModel)
        }
    }

    /**
     * Member extension on Geolocator, callable only inside this view model. On iOS, as reported by
     * getPlatformStr, it waits 300 ms before asking for the current position. Only an
     * IllegalStateException whose message contains "Already resumed" is swallowed and turned into
     * GeolocationFailed. Everything else is rethrown to getLocation.
     */
    suspend fun Geolocator.safeCurrent(): GeolocatorResult {
        return try {
            // Delay ekstra untuk iOS
            if (getPlatformStr() == "ios") {
                // delay suspends without blocking the thread and stops if the coroutine is
                // cancelled.
                kotlinx.coroutines.delay(300)
            }
            current()
        } catch (e: Throwable) {
            if (e is IllegalStateException && e.message?.contains("Already resumed") == true) {
                println("⚠️ Ignored double resume: ${e.message}")
                GeolocatorResult.GeolocationFailed("Ignored double resume")
            } else {
                throw e
            }
        }
    }

    /**
 * Clear loading and result state
 */
    fun clearState() {
        // Leaves the data flows, the error message and the notification flags untouched.
        // clearStateNotif resets the notification flags.
        _loadingState.value = LoadingState.IDLE
        _isSearchSuccess.value = false
        _isAddVehicleSuccess.value = false
        _isRegisteredAccount.value = false
        _isToLogin.value = false
        _isToVehicle.value = false
    }

    /**
     * Clear state notification
     */
    fun clearStateNotif() {
        // Resets the same loading state that every request uses, so it returns to IDLE even if
        // another request is still running.
        _loadingState.value = LoadingState.IDLE
        _isNotificationUpdate.value = false
        _isNotificationDelete.value = false
    }

    /**
     * Clear error message
     */
    fun clearErrorMessage() {
        // The empty string is the "no error" value the flow starts with.
        _errorMessage.value = ""
    }

    /**
     * Hides the dialog and clears the error type without touching _place or the stored
     * coordinates. A later getLocation call can show the dialog again.
     */
    fun dismissPermissionDialog() {
        _permissionDialog.value = false
        _locationErrorType.value = null
    }
}
