/*
 * Holds the profile screen's state and sends its server requests. Each public action sets
 * `_loadingState` to LOADING and builds a JSON payload with kotlinx.serialization. It wraps that
 * payload in a PostData with a service path and the stored user token, then passes it to
 * generateAuthHeader with a callback typed for the expected response. Each callback starts a new
 * viewModelScope coroutine that hands the response to a matching handle...Response function. An
 * exception thrown while building or sending a request becomes LoadingState.ERROR with the
 * exception's message. The address lookups take the id picked at the level above (province, then
 * city, subdistrict, village, postal code), so the UI calls them in that order.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.UpdateProfileConfig
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.tambahAlamat.PostTambahAlamat
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.domain.model.response.province.City
import app.signal.id.domain.model.response.province.KodePos
import app.signal.id.domain.model.response.province.Province
import app.signal.id.domain.model.response.province.SubDistrict
import app.signal.id.domain.model.response.province.Village
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * ViewModel for the profile, address, password and contact-change screens. Every mutable flow
 * is internal, so only this class and the response handlers beside it change screen state, and
 * is exposed read-only.
 */
class ProfileViewModel : BaseViewModel() {

    /**
     * Starts as null and is filled in init from preference, before any fetchProfile call returns.
     */
    internal val _userProfile = MutableStateFlow<Profile?>(null)
    /**
     * The address and region lists start as null, which separates "not loaded yet" from a loaded
     * empty list.
     */
    internal val _dataAlamat = MutableStateFlow<List<DataAlamat>?>(null)
    internal val _dataCity = MutableStateFlow<List<City>?>(null)
    internal val _dataProvince = MutableStateFlow<List<Province>?>(null)
    internal val _subDistrict = MutableStateFlow<List<SubDistrict>?>(null)
    internal val _dataVillage = MutableStateFlow<List<Village>?>(null)
    internal val _postalCodes  =  MutableStateFlow<List<KodePos>?>(null)
    /**
     * Holds the List<String> result type used by the store-address call and is exposed as
     * resultTambahAlamat.
     */
    internal val _submitTambahAlamat = MutableStateFlow<List<String>?>(null)
    /**
     * Result flags start false and resetState puts them back to false.
     */
    internal val _isUpdateDone = MutableStateFlow<Boolean>(false)
    internal val _isSuccessUpdatePassword  = MutableStateFlow<Boolean>(false)
    internal val _isSuccessUpdatePrfoile = MutableStateFlow<Boolean>(false)
    internal val _isUpdateEmail  = MutableStateFlow<Boolean>(false)
    internal val _isUpdateName  = MutableStateFlow<Boolean>(false)
    internal val _isUpdatePhone  = MutableStateFlow<Boolean>(false)
    internal val _isSuccessTambahAlamat  = MutableStateFlow<Boolean>(false)
    internal val _isOTPSent  = MutableStateFlow<Boolean>(false)
    internal val _isValidateDone  = MutableStateFlow<Boolean>(false)
    internal val _isValidatePhoneDone  = MutableStateFlow<Boolean>(false)
    internal val _isEmailVerificationDone  = MutableStateFlow<Boolean>(false)
    internal val _isChangeEmailVerificationDone  = MutableStateFlow<Boolean>(false)
    /**
     * Starts at 0 and is exposed as expires.
     */
    internal val _expires = MutableStateFlow(0)


    /**
     * asStateFlow gives read-only views, so collectors can read values but cannot write them.
     */
    val userProfile: StateFlow<Profile?> = _userProfile.asStateFlow()
    /**
     * Exposed as Boolean? although the backing flow holds a non-null Boolean; StateFlow is
     * covariant, so this upcast compiles.
     */
    val isUpdateDone: StateFlow<Boolean?> = _isUpdateDone.asStateFlow()
    val isEmailVerificationDone: StateFlow<Boolean?> = _isEmailVerificationDone.asStateFlow()
    val isChangeEmailVerificationDone: StateFlow<Boolean?> = _isChangeEmailVerificationDone.asStateFlow()
    val dataAlamat: StateFlow<List<DataAlamat>?> = _dataAlamat.asStateFlow()
    val dataProvince: StateFlow<List<Province>?> = _dataProvince.asStateFlow()
    val dataCity: StateFlow<List<City>?> = _dataCity.asStateFlow()
    val dataVillage: StateFlow<List<Village>?> = _dataVillage.asStateFlow()
    val subDistrict: StateFlow<List<SubDistrict>?> = _subDistrict.asStateFlow()
    val postalCodes: StateFlow<List<KodePos>?> = _postalCodes.asStateFlow()
    val resultTambahAlamat: StateFlow<List<String>?> = _submitTambahAlamat.asStateFlow()
    val isSuccessUpdatePassword: StateFlow<Boolean> =  _isSuccessUpdatePassword.asStateFlow()
    val isValidateDone: StateFlow<Boolean> =  _isValidateDone.asStateFlow()
    val isValidatePhoneDone: StateFlow<Boolean> =  _isValidatePhoneDone.asStateFlow()
    val isSuccessUpdateProfile: StateFlow<Boolean> = _isSuccessUpdatePrfoile.asStateFlow()
    val isSuccessTambahAlamat: StateFlow<Boolean> = _isSuccessTambahAlamat.asStateFlow()
    val isUpdateEmail: StateFlow<Boolean> = _isUpdateEmail.asStateFlow()
    val isUpdateName: StateFlow<Boolean> = _isUpdateName.asStateFlow()
    val isUpdatePhone: StateFlow<Boolean> = _isUpdatePhone.asStateFlow()
    val isOTPSend: StateFlow<Boolean?> = _isOTPSent.asStateFlow()
    val expires: StateFlow<Int> = _expires.asStateFlow()

    private val requestErrorHandler = CoroutineExceptionHandler { _, e ->
        _loadingState.value = LoadingState.ERROR(e.message)
    }


    /**
     * These are plain vars, not flows, so changing them notifies no collector and callers must
     * read them through the getters when needed.
     */
    private var errorMessage = ""
    /**
     * Changed only through setCountOTPSent here, so any counting is done by the caller.
     */
    internal var countOTPSent = 0
    /**
     * Kept for callers through getConfig/setConfig; nothing in this class reads it when building a
     * request.
     */
    private var config: UpdateProfileConfig? = null
    fun getCountOTPSent(): Int {
        return countOTPSent
    }

    fun setCountOTPSent(value: Int) {
        countOTPSent = value
    }

    fun getErrorMessage(): String = errorMessage

    fun setErrorMessage(message: String) {
        errorMessage = message
    }

    fun getConfig(): UpdateProfileConfig? {
        return config
    }

    fun setConfig(value: UpdateProfileConfig?) {
        config = value
    }

    /**
     * Seeds userProfile with whatever preference.getUserProfile returns, so the screen has a value
     * before the network answers.
     */
    init {
        _userProfile.value = preference.getUserProfile()
    }

    /**
     * Builds the upload request in three suspending steps on Dispatchers.Default: dataWithLogin
     * wraps the photo string, the result is encoded to a JsonElement, and postData turns that into
     * the request. Each withContext returns before the next one starts, so the order is kept.
     */
    fun uploadUserPhoto(userPhoto : String) {
        viewModelScope.launch {
            try {

                _loadingState.value = LoadingState.LOADING

                val dataWithLogin = withContext(Dispatchers.Default) {
                    buildDataWithLogin(this@ProfileViewModel, userPhoto)
                }

                val data = withContext(Dispatchers.Default) {
                    // The reified encodeToJsonElement picks its serializer from the static type
                    // returned by dataWithLogin, so that type must be serializable or this throws
                    // into the catch below.
                    Json.encodeToJsonElement(dataWithLogin)
                }

                val postData = withContext(Dispatchers.Default) {
                    ProfileViewModelUploadUserPhotoPostData(this@ProfileViewModel, data)()
                }

                // The authorization from the callback sends the encrypted request, and the reply
                // goes to getUploadUserPhoto.
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch { getUploadUserPhoto(repository.uploadUserPhoto(authorization, postData.doEncrypt())) }
                }



            } catch (e: Exception) {
                // Catches only what is thrown in this coroutine. The handler runs in a separate
                // coroutine started by getUploadUserPhoto, so its exceptions do not reach this
                // block.
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    /**
     * Runs the handler in its own viewModelScope coroutine, so it is cancelled with the ViewModel
     * and is outside the try in uploadUserPhoto.
     */
    fun getUploadUserPhoto(response: Response<Encrypt<String?>>) {

        viewModelScope.launch {
            handleUploadUserPhotoResponse(response)
        }
    }

    /**
     * Sends the platform and FCM token to "get-profile" and routes the reply to
     * handleProfileResponse.
     */
    fun fetchProfile() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING


                val payload = mapOf(
                    "platform" to platform,
                    "fcm_token" to preference.getUserFCMToken()
                )

                // The value serializer is nullable, so a null FCM token is written as JSON null
                // instead of failing. For example, a null token gives {"platform": ...,
                // "fcm_token": null}.
                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer().nullable),
                    payload
                )

                val data = PostData(
                    function = "get-profile",
                    token = preference.getUserToken(),
                    data = element
                )

                // The repository call picks the response type, Response<Encrypt<Profile>>, that
                // the handler receives.
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getProfile(repository.getProfile(authorization, data.doEncrypt())) }
                }


            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun getProfile(response: Response<Encrypt<Profile>>) {

        viewModelScope.launch {
            handleProfile(response, this@ProfileViewModel)
        }
    }


    /**
     * Uses the same platform/FCM payload as fetchProfile, and only the service path and response
     * type differ.
     */
    fun fetchAlamat() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "platform" to platform,
                    "fcm_token" to preference.getUserFCMToken()
                )

                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer().nullable),
                    payload
                )

                val data = PostData(
                    function = "get-address",
                    token = preference.getUserToken(),
                    data = element
                )

                // The response is typed as a list of DataAlamat, which matches the element type of
                // `_dataAlamat`.
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getAlamat(repository.getAlamat(authorization, data.doEncrypt())) }
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    fun getAlamat(response: Response<Encrypt<List<DataAlamat>>>) {

        viewModelScope.launch {
            AlamatResultHandler(response, this@ProfileViewModel).handle()
        }
    }

    /**
     * Top of the region chain: it takes no id, and the province ids it yields feed fetchCity.
     */
    fun fetchProvince() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "platform" to platform,
                    "fcm_token" to preference.getUserFCMToken()
                )

                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer().nullable),
                    payload
                )

                val data = PostData(
                    function = "get-province",
                    token = preference.getUserToken(),
                    data = element
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getProvince(repository.getProvince(authorization, data.doEncrypt())) }
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun getProvince(response: Response<Encrypt<List<Province>>>) {

        viewModelScope.launch {
            handleProvince(response, this@ProfileViewModel)
        }
    }

    /**
     * Uses an Int value serializer, so the id goes out as a JSON number. For example, provinceId
     * 12 gives {"province_id":12}, not "12".
     */
    fun fetchCity(provinceId: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "province_id" to provinceId,
                )

                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), Int.serializer()),
                    payload
                )

                val data = PostData(
                    function = "get-city",
                    token = preference.getUserToken(),
                    data = element
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getCity(repository.getCity(authorization, data.doEncrypt())) }
                }


            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun getCity(response: Response<Encrypt<List<City>>>) {

        viewModelScope.launch {
            CityResultHandler(response, this@ProfileViewModel).handle()
        }
    }

    /**
     * Second step of the chain: it takes a city id from dataCity. For example, 5 gives
     * {"city_id":5}.
     */
    fun fetchSubDistrict(cityId: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "city_id" to cityId,
                )

                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), Int.serializer()),
                    payload
                )

                val data = PostData(
                    function = "get-subdistrict",
                    token = preference.getUserToken(),
                    data = element
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getSubDistrict(repository.getSubDistrict(authorization, data.doEncrypt())) }
                }


            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun getSubDistrict(response: Response<Encrypt<List<SubDistrict>>>) {

        viewModelScope.launch {
            handleSubDistrictResponse(response)
        }
    }

    /**
     * Takes a subdistrict id. The key is "subdistrict_id", written without an underscore between
     * sub and district.
     */
    fun fetchVillage(subDistrictId: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "subdistrict_id" to subDistrictId,
                )

                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), Int.serializer()),
                    payload
                )

                val data = PostData(
                    function = "get-village",
                    token = preference.getUserToken(),
                    data = element
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getVillage(repository.getVillage(authorization, data.doEncrypt())) }
                }


            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun getVillage(response: Response<Encrypt<List<Village>>>) {

        viewModelScope.launch {
            handleVillageResponse(response)
        }
    }

    /**
     * Despite its name, this sends the chosen address id to "update-main-address", which is a
     * write rather than a lookup. For example, 7 gives {"profile_address_id":7}, and the reply is
     * typed as List<String>.
     */
    fun fetchMainAddress(profileAddressId: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "profile_address_id" to profileAddressId,
                )

                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), Int.serializer()),
                    payload
                )

                val data = PostData(
                    function = "update-main-address",
                    token = preference.getUserToken(),
                    data = element
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getMainAddress(repository.updateMainAddress(authorization, data.doEncrypt())) }
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun getMainAddress(response: Response<Encrypt<List<String?>>>) {

        viewModelScope.launch {
            handleMainAddress(response, this@ProfileViewModel)
        }
    }

    /**
     * Last step of the chain: a village id goes out as {"village_id": id}, and the reply is a list
     * of KodePos.
     */
    fun fetchPostalCode(village_id: Int) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "village_id" to village_id,
                )

                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), Int.serializer()),
                    payload
                )

                val data = PostData(
                    function = "get-postalcode",
                    token = preference.getUserToken(),
                    data = element
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getPostalCode(repository.getPostalCode(authorization, data.doEncrypt())) }
                }


            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun getPostalCode(response: Response<Encrypt<List<KodePos>>>) {

        viewModelScope.launch {
            handlePostalCode(response, this@ProfileViewModel)
        }
    }


    /**
     * Stores a new address. The resulting postal code id from the region chain is passed along
     * with the label, address text and receiver details.
     */
    fun submitTambahAlamat(
        label:String,
        postal_code_id:Int,
        address :String,
        receiver_name:String,
        receiver_phone:String,
        ) {
        println("SUBMIT ALAMAT LESGO")
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                // The arguments are passed by position, so their order must match
                // PostTambahAlamat's constructor: label, postal_code_id, address, receiver_name,
                // receiver_phone.
                val payload = PostTambahAlamat(
                    label,
                    postal_code_id,
                    address,
                    receiver_name,
                    receiver_phone

                )

                // Passes the class's generated serializer explicitly instead of relying on reified
                // type inference.
                val element = Json.encodeToJsonElement(PostTambahAlamat.serializer(), payload)

                val data = PostData(
                    function = "store-address",
                    token = preference.getUserToken(),
                    data = element
                )

                // The reply goes through resultTambahAlamat to handleResultTambahAlamatResponse.
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { resultTambahAlamat(repository.submitTambahAlamat(authorization, data.doEncrypt())) }
                }


            } catch (e: Exception) {

                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun resultTambahAlamat(response: Response<Encrypt<List<String?>>>) {

        viewModelScope.launch {
            handleResultTambahAlamatResponse(response)
        }
    }

    /**
     * Sends the account number with the current, new and confirmation passwords to
     * "change-password". The new and confirmation values are sent exactly as given.
     */
    fun updatePassword(phoneNumber:String,pwd:String, pwdNew:String, pwdConfirm:String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "account_no" to phoneNumber,
                    "account_pwd" to pwd,
                    "account_pwd_new" to pwdNew,
                    "confirm_account_pwd_new" to pwdConfirm,
                )

                // The value serializer is non-nullable here because all four inputs are non-null
                // Strings.
                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer()),
                    payload
                )

                val data = PostData(
                    function = "change-password",
                    token = preference.getUserToken(),
                    data = element
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { resultUpdatePassword(repository.changePassword(authorization, data.doEncrypt())) }
                }

                } catch (e: Exception) {
                    _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun resultUpdatePassword(response: Response<Encrypt<String?>>) {

        viewModelScope.launch {
            handleUpdatePasswordResult(response)
        }
    }


    fun updateUserProfile(editType: String, input: String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val payload = if (editType == "email") {
                    mapOf("email" to input)
                } else if (editType == "phone") {
                    mapOf("phone" to input)
                } else {
                    // NIK and email come from the cached profile and may be null. That is why the
                    // serializer below uses a nullable String for values.
                    mapOf(
                        "profile_nik" to preference.getUserProfile()?.profile_nik,
                        "profile_name" to input,
                        "profile_email" to preference.getUserProfile()?.profile_email,
                    )
                }

                // Uses the same comparisons as the payload above, so adding a new editType means
                // changing both branches together.
                val nameServicePath = if (editType == "email") {
                    "change-email"
                } else if (editType == "phone") {
                    "change-phone"
                } else {
                    "update.profile"
                }

                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer().nullable),
                    payload
                )

                val data = PostData(
                    function = nameServicePath,
                    token = preference.getUserToken(),
                    data = element
                )

                // editType is passed through to the handler so the result can reach the matching
                // flag.
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { resultUpdateProfile(editType, repository.postUpdateProfile(authorization, data.doEncrypt())) }
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }

        }

    }

    fun resultUpdateProfile(editType: String, response: Response<Encrypt<String?>>) {

        viewModelScope.launch {
            handleUpdateProfileResult(response, editType)
        }
    }

    // Routes the update result to the flow that matches the edited field.
    private fun isProfileUpdated(editType: String, isUpdated: Boolean, message: String = "") {

        // "email" and "phone" have their own flags, and every other editType lands on
        // `_isSuccessUpdatePrfoile`, the same fall-through as updateUserProfile.
        if (editType == "email") {
            _isUpdateEmail.value = isUpdated
        } else if (editType == "phone") {
            _isUpdatePhone.value = isUpdated
        } else {
            _isSuccessUpdatePrfoile.value = isUpdated
        }
        // Overwritten on every call, so a call with the default "" clears any earlier error
        // message.
        errorMessage = message
    }

    /**
     * Asks for an OTP with no payload. otpMethod 2 selects "sendsmschangeemail", and any other
     * value, such as 1 or 0, selects "sendemailchangephone".
     */
    fun sendOtp(
        otpMethod: Int,
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val serviceName = if (otpMethod == 2) "sendsmschangeemail" else "sendemailchangephone"
                // PostData is built without a data argument, so only the path and token are
                // supplied.
                val data = PostData(
                    function = serviceName,
                    token = preference.getUserToken(),
                )


                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getOTPResponse(repository.fetchOTP(authorization, data.doEncrypt())) }
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }

        }
    }

    /**
     * Chooses the OTP path from the config. Only an editType of exactly "update_profile_email"
     * selects "sendsmschangeemail"; every other value selects "sendemailchangephone". These
     * strings differ from the "email"/"phone" values used by updateUserProfile.
     */
    fun fetchOTPChangeValidation(updateProfile: UpdateProfileConfig) {

        viewModelScope.launch {
            try {

                _loadingState.value = LoadingState.LOADING

                val serviceName = if (updateProfile.editType ==  "update_profile_email")  "sendsmschangeemail" else "sendemailchangephone"
                val data = PostData(
                    function = serviceName,
                    token = preference.getUserToken(),
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getOTPResponse(repository.fetchOTP(authorization, data.doEncrypt())) }
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    /**
     * Shared by sendOtp and fetchOTPChangeValidation, so both OTP requests end in
     * handleOTPResponse.
     */
    fun getOTPResponse(response: Response<Encrypt<String?>>) {

        viewModelScope.launch {
            handleOtpResponse(response, this@ProfileViewModel)
        }
    }


    /**
     * Sends the entered code as {"kode_otp": otp} to the email-change validation path; the phone
     * variant below sends the same payload to a different path.
     */
    fun validateOtpChange(
        otp:String,
    ) {

        viewModelScope.launch {

            try {
                _loadingState.value = LoadingState.LOADING

                val payload =  mapOf(
                    "kode_otp" to otp,
                )
                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer()),
                    payload
                )
                val data = PostData(
                    function = "email-validation-change-email",
                    token = preference.getUserToken(),
                    data = element
                )

                // The reply is typed as List<String> and goes to
                // handleValidatedOtpChangeEmailResponse.
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getValidatedOtpChangeEmail(repository.fetchOTPChange(authorization, data.doEncrypt())) }
                }

            } catch (e:Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }

        }
    }

    fun getValidatedOtpChangeEmail(response: Response<Encrypt<List<String?>>>) {

        viewModelScope.launch(requestErrorHandler) {
            handleValidatedOtpChangeEmailResponse(response)
        }
    }


    /**
     * Identical to validateOtpChange except for the service path and the handler that receives the
     * reply.
     */
    fun validateOtpChangePhone(
        otp:String,
    ) {

        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload =  mapOf(
                    "kode_otp" to otp,
                )
                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer()),
                    payload
                )
                val data = PostData(
                    function = "sms-validation-change-phone",
                    token = preference.getUserToken(),
                    data = element
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getValidatedOtpChangePhone(repository.fetchOTPChange(authorization, data.doEncrypt())) }
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }

        }
    }

    fun getValidatedOtpChangePhone(response: Response<Encrypt<List<String?>>>) {

        viewModelScope.launch(requestErrorHandler) {
            handleValidatedOtpChangePhoneResponse(response)
        }
    }


    /**
     * Sends data = null explicitly, so the request carries only the path and the user token.
     */
    fun emailVerification() {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val data = PostData(
                    function = "email-verification",
                    token = preference.getUserToken(),
                    data = null
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getEmailVerification(repository.emailVerification(authorization, data.doEncrypt())) }
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }
        }
    }

    fun getEmailVerification(response: Response<Encrypt<List<String?>>>) {

        viewModelScope.launch(requestErrorHandler) {
            handleEmailVerification(response, this@ProfileViewModel)
        }
    }

    /**
     * Sends the new address as {"email": email} to "change-email-verification"; the reply is typed
     * as a String inside Encrypt.
     */
    fun changeEmailVerification(
        email:String
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val payload = mapOf(
                    "email" to email,
                )

                val element = Json.encodeToJsonElement(
                    MapSerializer(String.serializer(), String.serializer()),
                    payload
                )

                val data = PostData(
                    function = "change-email-verification",
                    token = preference.getUserToken(),
                    data = element
                )

                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch { getChangeEmailVerification(repository.changeEmailVerification(authorization, data.doEncrypt())) }
                }

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)

            }

        }

    }

    fun getChangeEmailVerification(response: Response<Encrypt<String?>>) {

        viewModelScope.launch(requestErrorHandler) {
            ChangeEmailVerificationHandler(response, this@ProfileViewModel).handle()
        }
    }

    /**
     * Sets loading back to IDLE and every Boolean result flag back to false. The profile, the
     * lists, expires, errorMessage, countOTPSent and config are left as they are. A StateFlow
     * ignores a write equal to its current value, so if a flag stayed true, a second success would
     * emit nothing; resetting first lets the next true reach collectors.
     */
    fun resetState() {
        _loadingState.value = LoadingState.IDLE
        _isUpdateDone.value = false
        _isUpdateEmail.value = false
        _isUpdatePhone.value = false
        _isUpdateName.value = false
        _isSuccessTambahAlamat.value = false
        _isSuccessUpdatePrfoile.value = false
        _isSuccessUpdatePassword.value = false
        _isValidateDone.value = false
        _isValidatePhoneDone.value = false
        _isEmailVerificationDone.value = false
        _isChangeEmailVerificationDone.value = false
        _isOTPSent.value = false
    }

}
