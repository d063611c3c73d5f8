/*
 * Backs a help screen with four fetches that share one request pattern. Each sets the shared
 * loading state, wraps an action name, the user token and optional JSON params in a PostData, and
 * asks generateAuthHeader for an authorization value. In a fresh coroutine it then sends the
 * encrypted PostData through the repository and hands the typed response to a base-class handler.
 * Results sit in nullable state flows that start at null and are exposed read-only.
 * fetchInfoSamsat first locates the device and reverse-geocodes it into place, so its request also
 * carries coordinates; two helpers turn a Place into display text.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.faq.CmsContent
import app.signal.id.domain.model.response.infosamsat.InfoSamsat
import app.signal.id.domain.model.response.payment.PaymentMethodBantuan
import app.signal.id.presentation.base.BaseViewModel
import dev.jordond.compass.Location
import dev.jordond.compass.Place
import dev.jordond.compass.geocoder.Geocoder
import dev.jordond.compass.geocoder.placeOrNull
import dev.jordond.compass.geolocation.Geolocator
import dev.jordond.compass.geolocation.GeolocatorResult
import dev.jordond.compass.geolocation.mobile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlin.io.encoding.ExperimentalEncodingApi

class BantuanViewModel : BaseViewModel() {
    internal val _faqLoaded: MutableStateFlow<String?> = MutableStateFlow(null)
    internal val _snkLoaded: MutableStateFlow<String?> = MutableStateFlow(null)
    internal val _paymentMethod: MutableStateFlow<List<PaymentMethodBantuan>?> = MutableStateFlow(null)
    internal val _infoSamsats: MutableStateFlow<List<InfoSamsat>?> = MutableStateFlow(null)
    /**
     * Plain field rather than a flow. It is written by a successful fetchInfoSamsat or by
     * setCurrentLocation, and it keeps its value across later calls.
     */
    private var currentLocation: Location? = null


    /**
     * Null until geocoding yields a Place. It is set back to null when location lookup fails and
     * when resetInfoSamsat runs.
     */
    private val _place = MutableStateFlow<Place?>(null)
    val place = _place.asStateFlow()

    val faqLoaded: StateFlow<String?> = _faqLoaded.asStateFlow()
    val snkLoaded: StateFlow<String?> = _snkLoaded.asStateFlow()
    val paymentMethod: StateFlow<List<PaymentMethodBantuan>?> = _paymentMethod.asStateFlow()
    val infoSamsats: StateFlow<List<InfoSamsat>?> = _infoSamsats.asStateFlow()

    fun getCurrentLocation() = currentLocation

    fun setCurrentLocation(location: Location) {
        this.currentLocation = location
    }

    fun fetchFaq() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val commonParams = mapOf(
                    "platform" to platform,
                    "fcm_token" to preference.getUserFCMToken()
                )

                // The nullable value serializer lets any null entry, such as a missing FCM token,
                // be encoded as JSON null instead of failing.
                val params = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer().nullable),
                    commonParams
                )
                // The same PostData object is used to build the authorization header and,
                // encrypted, as the request body, so both come from one request.
                val postData = PostData(function = "faq", token = preference.getUserToken(), data = params)
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        // The repository call runs in a coroutine launched from inside the
                        // callback, so it completes after fetchFaq's own coroutine has moved past
                        // the try block.
                        val faqResponse = repository.getFaq(authorization, postData.doEncrypt())
                        getFaq(faqResponse)
                    }
                }
            } catch (e: Exception) {
                // Only exceptions thrown while building params, creating PostData or calling
                // generateAuthHeader are caught here. The repository call runs in its own
                // coroutine outside this block.
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }
    /**
     * Passes the still-encrypted wrapped response to handleFaqResponse in a new coroutine. The
     * type parameter ties the payload to a list of CmsContent.
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun getFaq(faqResponse: Response<Encrypt<List<CmsContent>>>) {
        viewModelScope.launch {
            BantuanViewModelGetFaq(faqResponse, this@BantuanViewModel).run()
        }
    }

    fun fetchPaymentMethod() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val commonParams = mapOf(
                    "platform" to platform,
                    "fcm_token" to preference.getUserFCMToken()
                )

                val params = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer().nullable),
                    commonParams
                )
                // Same shape as fetchFaq, differing only in the action name and the repository
                // method called.
                val postData = PostData(function = "payment", token = preference.getUserToken(), data = params)
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        val paymentMethodResponse = repository.getPaymentMethodBantuan(authorization, postData.doEncrypt())
                        getPaymentMethod(paymentMethodResponse)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }
    @OptIn(ExperimentalEncodingApi::class)
    fun getPaymentMethod(paymentMethodResponse: Response<Encrypt<List<PaymentMethodBantuan>>>) {
        viewModelScope.launch {
            BantuanViewModelGetPaymentMethod(paymentMethodResponse, this@BantuanViewModel).run()
        }
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun fetchInfoSamsat(){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                // Uses the Compass mobile geolocator. current() returns either a Success holding a
                // Location or one of several Error subtypes.
                val locationTracker: Geolocator = Geolocator.mobile()

                when (val locationDevice = locationTracker.current()) {
                    is GeolocatorResult.Error -> {
                        // Every error subtype is only logged; the branch chosen changes nothing
                        // but the printed text.
                        when (locationDevice) {
                            is GeolocatorResult.NotSupported -> {
                                println("Location not supported")
                            }

                            is GeolocatorResult.NotFound -> {
                                println("Location not found")
                            }

                            is GeolocatorResult.PermissionDenied -> {
                                println("Location permission denied")
                            }

                            is GeolocatorResult.GeolocationFailed -> {
                                println("Location geolocation failed")
                            }

                            else -> println("Location error")
                        }
                        // Clears any earlier Place, but currentLocation is left untouched, so a
                        // location from an earlier success can still be sent below.
                        _place.value = null
                    }

                    is GeolocatorResult.Success -> {
                        println("LocationResult : ${locationDevice.data}")
                        val latitudes = locationDevice.data.coordinates.latitude
                        val longitude = locationDevice.data.coordinates.longitude
                        val geocoder = Geocoder()
                        // Stored before geocoding, so the coordinates are sent even when
                        // placeOrNull finds no Place.
                        currentLocation = locationDevice.data
                        // Reverse geocoding yields null rather than throwing when no place matches
                        // the coordinates.
                        _place.value = geocoder.placeOrNull(latitude = latitudes, longitude = longitude)
                    }
                }

                // Coordinates are sent as "null" when no location could be resolved
                val latitude = currentLocation?.coordinates?.latitude
                // If this run's lookup failed but an earlier one succeeded, these are the earlier
                // coordinates rather than null.
                val longitude = currentLocation?.coordinates?.longitude

                // Coordinates are passed as strings: a Double such as -6.2 becomes "-6.2", and a
                // null becomes the literal text "null" rather than JSON null.
                val commonParams = mapOf(
                    "platform" to platform,
                    "fcm_token" to preference.getUserFCMToken(),
                    "latitude" to latitude.toString(),
                    "longitude" to longitude.toString()
                )

                val params = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer().nullable),
                    commonParams
                )

                val postData = PostData(function = "infosamsat", token = preference.getUserToken(), data = params)
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        val infoSamsatResponse = repository.getInfoSamsat(authorization, postData.doEncrypt())
                        getInfoSsmsat(infoSamsatResponse)
                    }
                }
            }catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun getInfoSsmsat(infoSamsatReponse: Response<Encrypt<List<InfoSamsat>>>) {
        viewModelScope.launch {
            BantuanViewModelGetInfoSsmsat(infoSamsatReponse, this@BantuanViewModel).run()
        }
    }

    fun fetchSnK() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                // Unlike the other fetches, this request carries no params, only the action name
                // and user token.
                val postData = PostData(function = "term", token = preference.getUserToken())
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        val snkResponse = repository.getTerm(authorization, postData.doEncrypt())
                        getSnK(snkResponse)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun getSnK(snkResponse: Response<Encrypt<CmsContent>>) {
        viewModelScope.launch {
            BantuanViewModelGetSnK(snkResponse, this@BantuanViewModel).run()
        }
    }

    fun buildCompleteAddressString(place: Place?): String {
        // A null Place returns this fixed text, which differs from the fallback in
        // buildAddressString.
        if (place == null) return "Unknown location"

        // listOfNotNull drops null parts but keeps empty strings. A Place with only thoroughfare
        // "A" and locality "B" set gives "A, B", and one with every field null gives an empty
        // string.
        return listOfNotNull(
            place.name,
            place.subThoroughfare,
            place.thoroughfare,
            place.subLocality,
            place.locality,
            place.administrativeArea,
            place.postalCode,
            place.country
        ).joinToString(", ")
    }

    fun buildAddressString(place: Place?) : String {
        if(place == null) return "Lokasi Tidak Ditemukan"

        // Uses only street, sub-locality and locality. If all three are null the result is an
        // empty string, not the fallback text.
        return listOfNotNull(
            place.thoroughfare,
            place.subLocality,
            place.locality
        ).joinToString(", ")
    }

    /**
     * Clears the results and the Place but leaves currentLocation set, so the next fetchInfoSamsat
     * can still fall back to it.
     */
    fun resetInfoSamsat(){
        _infoSamsats.value = null
        _place.value = null
    }
}
