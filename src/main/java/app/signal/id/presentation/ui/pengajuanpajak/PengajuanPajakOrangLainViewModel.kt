/*
 * Sends the submission requests (login, register, OTP generation and validation, KYC and a second
 * tax check) and holds the screen's flags and data as StateFlows. Each public request method
 * follows the same steps. It sets the shared loading state to LOADING, builds a JSON payload and
 * wraps it in a PostData whose function string names the server operation. It then calls
 * generateAuthHeader with a typed callback that hands the response to a matching process method in
 * a new coroutine. Login, KYC and the second check send the stored user token, while register and
 * both OTP calls send a null token. Screens collect the read-only flows and call clearState to
 * reset the flags.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.auth.PostSubmissionKYC
import app.signal.id.domain.model.postData.tax.CheckVehicle
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.pengajuanpajak.DataValidate
import app.signal.id.domain.model.response.pengajuanpajak.SubmissionLogin
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class PengajuanPajakOrangLainViewModel : BaseViewModel() {

    /**
     * Each flag and data holder is a private MutableStateFlow, so only this class can assign it;
     * screens collect the read-only views declared further down. Boolean flags start false and
     * data holders start null.
     */
    internal val _isValidateDone = MutableStateFlow(false)
    internal val _isSuccessCheckTax = MutableStateFlow(false)
    internal val _isGetOtpSuccess = MutableStateFlow(false)
    internal val _isVerifikasiDone = MutableStateFlow(false)
    internal val _isRegisterSuccess = MutableStateFlow(false)
    internal val _isRegisteredAccount = MutableStateFlow(false)
    internal val _isCheckEmailUnavailable = MutableStateFlow(false)
    internal val _isCheckEmailAvailable = MutableStateFlow(false)
    internal val _isCheckPhoneUnavailable = MutableStateFlow(false)
    internal val _isCheckPhoneAvailable = MutableStateFlow(false)
    internal val _dataPajak = MutableStateFlow<DueDate?>(null)
    internal val _dataValidate = MutableStateFlow<DataValidate?>(null)
    internal val _dataSecondCheckTax = MutableStateFlow<DueDate?>(null)
    internal val _errorMessage = MutableStateFlow<String?>(null)
    internal val _isErrorCheckTax = MutableStateFlow(false)
    internal val _isLoginSuccessfully = MutableStateFlow(false)

    var email: String? = null

    /**
     * getRegisterOtp assigns this field before it sends its request, so the field holds the
     * requested number even when that request fails.
     */
    var phoneNumber: String? = null



    fun submissionLogin(
        phoneNumber: String,
        password: String,
        vehicleId: String
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val payload = mapOf(
                    "account_no" to phoneNumber,
                    "account_pwd" to password,
                    "vehicle_id" to vehicleId
                )
                // Encoding and building the PostData run on Dispatchers.Default. withContext then
                // returns to the launching context, and generateAuthHeader is called from there.
                val jsonElement = withContext(Dispatchers.Default) {
                    Json.encodeToJsonElement(payload)
                }

                val postData = withContext(Dispatchers.Default) {
                    PostData(
                        function = "submission/login",
                        token = preference.getUserToken(),
                        data = jsonElement
                    )
                }

                // The lambda's parameter type states the response shape this call expects. The
                // callback does nothing but forward the response to getSubmissionLogin.
                submissionLoginGenerateAuth(postData, this@PengajuanPajakOrangLainViewModel, postData)

            } catch (e: Exception) {
                // This catch only sees exceptions thrown in this coroutine up to and during
                // generateAuthHeader. Work started by getSubmissionLogin runs in a separate
                // coroutine, outside this try. LoadingState.ERROR receives e.message, which can be
                // null.
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getSubmissionLogin(data: Response<Encrypt<SubmissionLogin>>) {
        // Runs processSubmissionLogin in its own viewModelScope coroutine, so that work is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            GetSubmissionLoginAction(data, this@PengajuanPajakOrangLainViewModel).run()
        }
    }

    fun submissionRegister(
        fullName: String,
        email: String,
        phoneNumber: String,
        password: String,
        confirmPassword: String,
        nik: String
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // The six fields are sent exactly as given. confirmPassword goes to the server as
                // account_pwd_confirm and is never compared with password here.
                val payload = mapOf(
                    "account_name" to fullName,
                    "account_email" to email,
                    "account_no" to phoneNumber,
                    "account_pwd" to password,
                    "account_pwd_confirm" to confirmPassword,
                    "account_nik" to nik
                )

                val jsonElement = Json.encodeToJsonElement(payload)
                val postData = PostData(
                    function = "submission/register",
                    token = null,
                    data = jsonElement
                )

                submissionRegisterGenerateAuth(postData, this@PengajuanPajakOrangLainViewModel, postData)

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }


    internal fun getRegisteredUser(data: Response<Encrypt<String>>) {
        viewModelScope.launch {
            RegisteredUserHandler(data, this@PengajuanPajakOrangLainViewModel).update()
        }
    }





    fun getRegisterOtp(
        phoneNumber: String?
    ) {
        // If this is called with null, the map entry stays null and encodes as
        // {"account_no":null}.
        this.phoneNumber = phoneNumber

        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val payload = mapOf(
                    "account_no" to phoneNumber,
                )
                val jsonElement = Json.encodeToJsonElement(payload)
                val postData = PostData(
                    function = "submission/generate-otp",
                    token = null,
                    data = jsonElement
                )

                // The response body is ignored. The flag turns true whenever the callback runs and
                // stays true until clearState resets it.
                GenerateAuthHeaderForOtp(this@PengajuanPajakOrangLainViewModel, postData, this@PengajuanPajakOrangLainViewModel, postData)()

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }
    /**
     * The number comes in as a parameter and is not read from the phoneNumber field. A null number
     * is encoded as a JSON null under account_no.
     */
    fun submissionValidateOtp(
        otp: String,
        number: String?
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val payload = mapOf(
                    "account_no" to number,
                    "otp" to otp,
                )
                val jsonElement = Json.encodeToJsonElement(payload)
                val postData = PostData(
                    function = "submission/validate-otp",
                    token = null,
                    data = jsonElement
                )

                // getValidatedOtp passes the response to processValidatedOtp in a new coroutine,
                // the same way the login result is handled.
                submissionValidateOtpAuthHeader(this@PengajuanPajakOrangLainViewModel, postData, this@PengajuanPajakOrangLainViewModel, postData)

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }


    internal fun getValidatedOtp(data: Response<Encrypt<DataValidate>>) {
        viewModelScope.launch {
            GetValidatedOtpAction(data, this@PengajuanPajakOrangLainViewModel).run()
        }
    }

    fun submissionKYC(
        nik: String,
        ktp: String,
        face: String
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // KYC sends a typed PostSubmissionKYC object instead of a map. nik, ktp and face
                // are passed through unchanged.
                val payload = PostSubmissionKYC(
                    nik = nik,
                    ktp = ktp,
                    face = face
                )

                val jsonElement = withContext(Dispatchers.Default) {
                    Json.encodeToJsonElement(payload)
                }

                // getUserToken is read inside the Default-dispatcher block, so the preference read
                // happens off the launching context.
                val postData = withContext(Dispatchers.Default) {
                    PostData(
                        function = "submission/kyc",
                        token = preference.getUserToken(),
                        data = jsonElement
                    )
                }

                generateKycAuthHeader(this@PengajuanPajakOrangLainViewModel, postData, this@PengajuanPajakOrangLainViewModel, postData)

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getSubmissionKYC(data: Response<Encrypt<String>>) {
        viewModelScope.launch {
            GetSubmissionKycAction(data, this@PengajuanPajakOrangLainViewModel).run()
        }
    }



    /**
     * The vehicle id arrives as an Int and goes into a CheckVehicle object, whereas
     * submissionLogin takes a String vehicleId and puts it in a map.
     */
    fun submissionSecondCheckTax(
        vehicleId: Int,
    ){
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val payload = CheckVehicle(
                    vehicle_id = vehicleId,
                )

                val jsonElement = Json.encodeToJsonElement(payload)
                val postData = PostData(
                    function ="second-check-tax",
                    token = preference.getUserToken(),
                    data = jsonElement
                )

                // The result is expected as a DueDate and is forwarded to processSecondCheckTax
                // through getSecondCheckTax.
                SecondCheckTaxAuthRequest(this@PengajuanPajakOrangLainViewModel, postData, this@PengajuanPajakOrangLainViewModel, postData).execute()

            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    internal fun getSecondCheckTax(data: Response<Encrypt<DueDate>>) {
        viewModelScope.launch {
            SecondCheckTaxHandler(data, this@PengajuanPajakOrangLainViewModel).update()
        }
    }


    /**
     * These read-only views expose the private flows above. Collectors receive the current value
     * at once and then each change.
     */
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    val isErrorCheckTax = _isErrorCheckTax.asStateFlow()
    val isSuccessCheckTax= _isSuccessCheckTax.asStateFlow()
    val dataSecondCheckTax = _dataSecondCheckTax.asStateFlow()
    val dataPajak = _dataPajak.asStateFlow()
    val dataValidate = _dataValidate.asStateFlow()
    val isCheckEmailUnavailable= _isCheckEmailUnavailable.asStateFlow()
    val isCheckEmailAvailable= _isCheckEmailAvailable.asStateFlow()
    val isCheckPhoneUnavailable= _isCheckPhoneUnavailable.asStateFlow()
    val isCheckPhoneAvailable= _isCheckPhoneAvailable.asStateFlow()
    val isRegisterSuccess = _isRegisterSuccess.asStateFlow()
    val isRegisteredAccount = _isRegisteredAccount.asStateFlow()
    val isValidateDone = _isValidateDone.asStateFlow()
    val isGetOtpSuccess = _isGetOtpSuccess.asStateFlow()
    val isVerifikasiDone = _isVerifikasiDone.asStateFlow()
    val isLoginSuccessfully = _isLoginSuccessfully.asStateFlow()


    /**
     * Sets loading back to IDLE and every boolean flag to false. dataPajak, dataValidate,
     * dataSecondCheckTax, errorMessage, email and phoneNumber keep their last values. A screen
     * that needs fresh data must therefore wait for the next request to replace them.
     */
    fun clearState() {
        _loadingState.value = LoadingState.IDLE
        _isValidateDone.value = false
        _isVerifikasiDone.value = false
        _isRegisterSuccess.value = false
        _isGetOtpSuccess.value = false
        _isCheckEmailUnavailable.value = false
        _isCheckEmailAvailable.value = false
        _isCheckPhoneAvailable.value = false
        _isCheckPhoneUnavailable.value = false
        _isLoginSuccessfully.value = false
        _isRegisteredAccount.value = false
        _isErrorCheckTax.value = false
        _isSuccessCheckTax.value = false
    }

}
