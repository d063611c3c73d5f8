/*
 * Sends a PostData to one of two backend endpoints, each call guarded by an authorization header
 * that the repository generates for that request. Both public methods follow the same path. The
 * PostData is encoded to JSON with the shared JsonProvider and encrypted into a PostEncrypt, and
 * the repository exchanges that for a header. Only then is the endpoint called, with the header
 * and postData.doEncrypt(). The result goes to a BaseViewModel handler, while every failure is
 * written to the inherited _loadingState.
 */
package app.signal.id.presentation.ui.home

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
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
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import dev.jordond.compass.geocoder.Geocoder
import dev.jordond.compass.geolocation.Geolocator
import dev.jordond.compass.geolocation.GeolocatorResult
import dev.jordond.compass.geolocation.mobile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.encodeToJsonElement

class HomeViewModel : BaseViewModel() {

    /**
     * Returns at once. The outcome arrives later through getTaxResponse, or through _loadingState
     * if a step before the endpoint call fails.
     */
    fun submissionCekTax(postData: PostData) {
        viewModelScope.launch {
            try {
                // Encoding and encryption are CPU work, so they run on Dispatchers.Default.
                // withContext suspends until postEncrypt is ready, which keeps the header request
                // from starting early.
                val postEncrypt = withContext(Dispatchers.Default) {
                    PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), postData)))
                }

                // The header is derived from this call's encrypted body, so a header is fetched
                // fresh for every submission and never reused.
                val header = repository.generateAuthHeader(postEncrypt)
                when (header) {
                    is Response.Success -> {
                        val authorization = header.data.authorization
                        // A successful header response without an authorization value becomes an
                        // ERROR, so the endpoint is never called without a header.
                        if (authorization != null) {
                            // The endpoint call runs as a separate coroutine in viewModelScope, so
                            // it is cancelled when the view model is cleared.
                            viewModelScope.launch {
                                val response = repository.checkTaxNonLogin(
                                    authorization,
                                    postData.doEncrypt()
                                )
                                getTaxResponse(response)
                            }
                        } else {
                            _loadingState.value = LoadingState.ERROR("Empty authorization")
                        }
                    }

                    is Response.Error -> {
                        // The status code picks the state. For example, a code equal to
                        // ResponseStatus.UNAUTHORIZED.code yields LoadingState.UNAUTHORIZED rather
                        // than an ERROR, which keeps session problems apart from other failures.
                        val statusCode = header.statusCode
                        when {
                            statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                                _loadingState.value = LoadingState.UNAUTHORIZED
                            }
                            // Both server-side failure codes share one generic "try again later"
                            // message.
                            statusCode == ResponseStatus.SERVER_ERROR.code
                                    || statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                                )
                            }
                            // Both gateway codes are reported with a connection-problem message
                            // instead.
                            statusCode == ResponseStatus.BAD_GATEWAY.code
                                    || statusCode == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                                )
                            }
                            else -> {
                                // Any other status shows the server's own message unchanged.
                                _loadingState.value = LoadingState.ERROR(header.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches exceptions from encoding, encryption and the header request, prints the
                // trace, and turns the exception message into the ERROR text.
                e.printStackTrace()
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Runs the same header-then-request flow as submissionCekTax against
     * repository.updateNotification. The result goes to getUpdateNotificationResponse.
     */
    fun updateNotification(postData: PostData){
        viewModelScope.launch {
            try {
                val postEncrypt = withContext(Dispatchers.Default) {
                    // The body is built exactly as in submissionCekTax, so both endpoints receive
                    // headers generated the same way.
                    PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), postData)))
                }

                val header = repository.generateAuthHeader(postEncrypt)
                when (header) {
                    is Response.Success -> {
                        val authorization = header.data.authorization
                        if (authorization != null) {
                            viewModelScope.launch {
                                val response = repository.updateNotification(authorization, postData.doEncrypt())
                                getUpdateNotificationResponse(response)
                            }
                        } else {
                            _loadingState.value = LoadingState.ERROR("Empty authorization")
                        }
                    }

                    is Response.Error -> {
                        // This status mapping mirrors the one in submissionCekTax, so a change to
                        // one usually needs the same change in the other.
                        val statusCode = header.statusCode
                        when {
                            statusCode == ResponseStatus.UNAUTHORIZED.code -> {
                                _loadingState.value = LoadingState.UNAUTHORIZED
                            }
                            statusCode == ResponseStatus.SERVER_ERROR.code
                                    || statusCode == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                                )
                            }
                            statusCode == ResponseStatus.BAD_GATEWAY.code
                                    || statusCode == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                _loadingState.value = LoadingState.ERROR(
                                    errorMessage = "Terjadi masalah pada koneksi Anda, silahkan coba kembali."
                                )
                            }
                            else -> {
                                _loadingState.value = LoadingState.ERROR(header.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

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
    /**
     * All network and location work runs in viewModelScope, so it is cancelled when the view model is
     * cleared; results live only in the flows and plain fields below.
     */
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
     * Called when the home screen resumes: after a trip to the settings page that the location
     * dialogs opened, the location is asked for again.
     */
    fun onResume() {
        if (_isGoingToSettings) {
            _isGoingToSettings = false
            getLocation()
        }
    }

    /**
     * Reads preferences on every call, so it reflects writes made through setWelcomeDialog and the
     * reset done in init.
     */
    fun isFirstTimeBannerDialog(): Boolean {
        return preference.isFirstTimeBannerDialog()
    }

    fun setWelcomeDialog() {
        preference.setWelcomeDialog()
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
            preference.resetWelcomeDialogFlag()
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

                        preference.saveLocationCoordinates(
                            app.signal.id.model.location.Location(
                                latitude = latitude,
                                longitude = longitude,
                            )
                        )

                        println("actual location ${latitude} ${longitude}")
                        // A fix proves that location access works, so the stored permission flag
                        // is set to true and the dialog and error are cleared.
                        preference.permissionLocationCoordinates(true)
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
                        preference.zeroLocationCoordinates()
                        preference.permissionLocationCoordinates(false)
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
                preference.zeroLocationCoordinates()
                preference.permissionLocationCoordinates(false)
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

                val platform = getPlatformStr()

                val payload = mapOf(
                    "platform" to platform,
                    "version" to version,
                    "new_fcm_token" to fcmToken
                ).let { basePayload ->
                    // If fcm token is different, add old fcm token to payload
                    if (preference.isFCMTokenDifferent(fcmToken)) {
                        basePayload + ("old_fcm_token" to preference.getUserFCMToken())
                    } else {
                        basePayload
                    }
                }

                // Built even for logged-out users, but used only in the logged-in branch.
                val payloadLogin = mapOf(
                    "platform" to platform,
                    "version" to version,
                    "fcm_token" to preference.getUserFCMToken()
                )

                val postData = if (preference.isUserLoggedIn()) {

                    PostData(
                        function = "initialization",
                        data = JsonProvider.json.encodeToJsonElement(payloadLogin),
                        token = preference.getUserToken(),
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
                    getInitialization(repository.postInitialization(authHeader, postData.doEncrypt()))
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
            handleInitializationResponse(response = initDataResponse, viewModel = this@HomeViewModel)
        }
    }

    /**
     * Same forwarding pattern, but for Initialization data that is already decoded.
     */
    internal fun processInitializationData(initData: Initialization?) {
        viewModelScope.launch {
            handleProcessInitializationData(initData, viewModel = this@HomeViewModel)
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
                    getTaxResponse(repository.checkTaxNonLogin(authHeader, postData.doEncrypt()))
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
            handleTaxResponse(
                response = taxResponse,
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
                    getVehicleResponse(repository.vehicleId(authHeader, postData.doEncrypt()))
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
            handleVehicleResponse(response = vehicleResponse, viewModel = this@HomeViewModel)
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
                    token = preference.getUserToken()
                )

                generateAuthHeader(postData) { authHeader ->
                    getVehicleResponseLogin(repository.vehicleId(authHeader, postData.doEncrypt()))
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
            handleVehicleResponseLogin(response = vehicleResponse, viewModel = this@HomeViewModel)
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
                    token = preference.getUserToken()
                )

                generateAuthHeader(postData) { authHeader ->
                    getNotificationTrxResp(repository.getNotificationTrx(authHeader, postData.doEncrypt()))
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
            handleNotificationTrxResponse(response = notificationResponse, viewModel = this@HomeViewModel)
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
                    token = preference.getUserToken()
                )

                generateAuthHeader(postData) { authHeader ->
                    getUpdateNotificationResponse(repository.updateNotification(authHeader, postData.doEncrypt()))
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
            handleUpdateNotificationResponse(response = updateNotificationResponse, viewModel = this@HomeViewModel)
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
                    token = preference.getUserToken()
                )

                generateAuthHeader(postData) { authHeader ->
                    getDeleteNotificationResponse(repository.deleteNotification(authHeader, postData.doEncrypt()))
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
            handleDeleteNotificationResponse(response = deleteNotificationResponse, viewModel = this@HomeViewModel)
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
