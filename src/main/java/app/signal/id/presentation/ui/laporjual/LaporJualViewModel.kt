/*
 * Fetches vehicles, provinces, cities and a user's vehicle-sale reports, and submits new sale
 * reports, exposing the results as StateFlows for a UI to collect. Every request follows one path:
 * set the loading state, build a PostData with a method name, the stored user token and an
 * optional JSON payload, get an authorization header through generateAuthHeader, then call the
 * repository with the encrypted payload inside a new coroutine. Each response goes to a matching
 * get method, which launches the shared process function with this view model. The process
 * functions receive the view model itself rather than a return value.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.lifecycle.viewModelScope

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.laporjualkendaraan.ReportSellingRequest
import app.signal.id.domain.model.postData.vehicle.GetVehicleReq
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.laporjual.GetReportSelling
import app.signal.id.domain.model.response.province.City
import app.signal.id.domain.model.response.province.Province
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LaporJualViewModel: BaseViewModel() {


    /**
     * Backing flows start as null, which separates "no response processed yet" from an empty list.
     */
    val _vehicle = MutableStateFlow<List<Vehicle>?>(null)
    val _dataProvince = MutableStateFlow<List<Province>?>(null)
    val _dataCity = MutableStateFlow<List<City>?>(null)
    /**
     * Both store flags start false, and only clearState sets them back to false from this class.
     */
    val _isStoreSellingDone = MutableStateFlow(false)
    val _isStoreSellingFailed = MutableStateFlow(false)
    val _dataReport = MutableStateFlow<List<GetReportSelling>?>(null)

    /**
     * Read-only views of the backing flows, for collectors.
     */
    val isStoreSellingFailed: StateFlow<Boolean> = _isStoreSellingFailed.asStateFlow()
    val isStoreSellingDone: StateFlow<Boolean> = _isStoreSellingDone.asStateFlow()
    val vehicle: StateFlow<List<Vehicle>?> = _vehicle.asStateFlow()
    val dataProvince: StateFlow<List<Province>?> = _dataProvince.asStateFlow()
    val dataCity: StateFlow<List<City>?> = _dataCity.asStateFlow()
    val dataReport: StateFlow<List<GetReportSelling>?> = _dataReport.asStateFlow()

    /**
     * A null vehicle_type_id requests vehicles without a type filter.
     */
    fun fetchVehicle(vehicle_type_id: Int? = null) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val req = GetVehicleReq(vehicle_type_id)
                // Encoded even when the id is null, but attached only in the else branch, so
                // fetchVehicle() sends no _data and fetchVehicle(3) sends the encoded
                // GetVehicleReq(3).
                val element = JsonProvider.encodeToJsonElement(req)

                val postData = if (vehicle_type_id == null) {
                    PostData(
                        function = "get-vehicle",
                        token = preference.getUserToken()
                    )
                } else {
                    PostData(
                        function = "get-vehicle",
                        token = preference.getUserToken(),
                        data = element
                    )
                }

                // The try covers only building the request and calling generateAuthHeader. The
                // nested launch runs as its own coroutine, so the repository call inside it is
                // outside this try.
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        // doEncrypt is applied to the whole PostData, and the same instance was
                        // already passed to generateAuthHeader above.
                        val response = repository.getVehicles(authorization, postData.doEncrypt())
                        getVehicle(response)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Public, so a caller holding a response can also feed it straight into the shared processing.
     */
    fun getVehicle(response: Response<Encrypt<List<Vehicle>>>) {
       viewModelScope.launch {
           handleVehicleResponse(response, this@LaporJualViewModel)
       }
    }

    fun fetchProvince() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // The province request carries the platform and the stored FCM token as its
                // payload, unlike the city and vehicle requests.
                val map = mapOf(
                    "platform" to platform,
                    "fcm_token" to preference.getUserFCMToken()
                )
                val data = JsonProvider.encodeToJsonElement(map)
                val postData = PostData(
                    function = "get-province",
                    token = preference.getUserToken(),
                    data = data
                )
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        val response = repository.getProvince(authorization, postData.doEncrypt())
                        getProvince(response)
                    }
                }
            }catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    fun getProvince(response: Response<Encrypt<List<Province>>>) {
        viewModelScope.launch {
            handleProvinceResponse(response)
        }
    }

    /**
     * Sends the selected province as province_id, so the city list depends on a province chosen
     * earlier.
     */
    fun fetchCity(provinceId: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val postData = PostData(
                    function = "get-city",
                    token = preference.getUserToken(),
                    data = JsonProvider.encodeToJsonElement(mapOf("province_id" to provinceId))
                )
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        val response = repository.getCity(authorization, postData.doEncrypt())
                        getCity(response)
                    }
                }
            }catch (e: Exception){
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    fun getCity(response: Response<Encrypt<List<City>>>) {
        viewModelScope.launch {
            handleCityResponse(response)
        }
    }

    /**
     * Every field is nullable and passed on without checks, so validating input is left to the
     * caller or the server.
     */
    fun storeReportSelling(
        vehicle_id: Int?,
        buyerName: String?,
        buyerPhone: String?,
        sellingDate: String?,
        cityId: Int?,
        file: String?
    ) {
        viewModelScope.launch {
            try {
                println("masuk storeReportSelling")
                _loadingState.value = LoadingState.LOADING

                // Arguments are positional, so their order must match the ReportSellingRequest
                // constructor.
                val dataPost = ReportSellingRequest(
                    vehicle_id,
                    buyerName,
                    buyerPhone,
                    sellingDate,
                    cityId,
                    file
                )

                println("dataPost = $dataPost")

                val postData = PostData(
                    function = "store-report-selling-vehicle",
                    token = preference.getUserToken(),
                    data = JsonProvider.encodeToJsonElement(dataPost)
                )
                println("postData ready")
                // The store call returns a list of strings, and its outcome reaches the UI through
                // the isStoreSellingDone and isStoreSellingFailed flows.
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        val response = repository.storeReportSelling(authorization, postData.doEncrypt())
                        getStoreReportSelling(response)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
                println("error di storeReportSelling: ${e.message}")
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Handles the store result, typed as an encrypted list of strings.
     */
    fun getStoreReportSelling(response: Response<Encrypt<List<String?>>>) {
        viewModelScope.launch {
            handleStoreReportSelling(response, this@LaporJualViewModel)
        }
    }

    /**
     * Requests the user's reports, with only the token identifying whose reports they are.
     */
    fun getReportSelling(){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                // No _data is set, since the request has no parameters.
                val postData = PostData(
                    function = "get-report-selling-vehicle",
                    token = preference.getUserToken()
                )

                println("postData ready")
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        val response = repository.getReportSelling(authorization, postData.doEncrypt())
                        getReportSellingResponse(response)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
                println("error di storeReportSelling: ${e.message}")
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Passes the report list response to the shared processing, which can fill dataReport.
     */
    fun getReportSellingResponse(response: Response<Encrypt<List<GetReportSelling?>>>) {
        viewModelScope.launch {
            handleReportSellingResponse(response, this@LaporJualViewModel)
        }
    }

    /**
     * StateFlow keeps its last value, so without this reset a new collector would see the previous
     * submit's done or failed flag again.
     */
    fun clearState() {
        _isStoreSellingDone.value = false
        _isStoreSellingFailed.value = false
        // Sets loading to IDLE without touching the data flows, which keep their loaded lists.
        _loadingState.value = LoadingState.IDLE
    }
}
