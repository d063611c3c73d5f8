/*
 * Runs a password-recovery flow in three steps: request an OTP by phone number or email, validate
 * that OTP, then set a new password. Each step builds a PostData with an endpoint path and a JSON
 * body. It gets an authorization string through the generateAuthHeader callback, calls the
 * repository in a new coroutine, and maps the reply onto the loading state from BaseViewModel. The
 * OTP request and OTP validation steps also publish success through boolean StateFlows. These stay
 * true until resetStateIsGetOtp, resetAllState or clearState sets them back. Because a StateFlow
 * emits only on a change of value, setting true again while it is already true gives the UI
 * nothing new.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import app.signal.id.domain.model.extractBackendErrorMessage
import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.presentation.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Keeps the inputs from earlier steps so later screens can reuse them. Only getOtp, sendOtpToEmail
 * and resetPassword store values here; the validate calls take theirs as parameters.
 */
class ForgotPasswordViewModel : BaseViewModel() {
    var phoneNumber: String? = null
    var email: String? = null
    var userPassword: String = ""
    var userConfirm: String = ""

    /**
     * Internal rather than private so that forgotPasswordGetOtpRequest can set the phone OTP
     * result from outside the class.
     */
    internal val _isGetOtpSuccess = MutableStateFlow(false)
    internal val _isValidateOtpSuccess = MutableStateFlow(false)
    /**
     * Starts at 0, and none of the methods in this class write to it.
     */
    internal val _expires = MutableStateFlow(0)

    var isGetOtpSuccess = _isGetOtpSuccess.asStateFlow()
    /**
     * Read-only views for observers; only this class and forgotPasswordGetOtpRequest change the
     * backing values.
     */
    val isValidateOtpSuccess = _isValidateOtpSuccess.asStateFlow()
    val expires = _expires.asStateFlow()

    var isDoneValidateOtp = false

    private val requestErrorHandler = CoroutineExceptionHandler { _, e ->
        _loadingState.value = LoadingState.ERROR(e.message)
    }

    /**
     * Stores the number before launching, so it is kept even if the request fails. The repository
     * call and the handling of its result are delegated to forgotPasswordGetOtpRequest.
     */
    fun getOtp(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
        viewModelScope.launch {
            try {
                // LOADING is set first so the UI shows progress; every path below ends in LOADED
                // or ERROR.
                _loadingState.value = LoadingState.LOADING

                val data = PostData(
                    function = "forgot-password",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        mapOf(
                            "account_no" to phoneNumber
                        )
                    )
                )
                // The authorization comes back through a callback, so the request runs in a second
                // coroutine launched inside it. That coroutine is also in viewModelScope, so it is
                // cancelled together with the ViewModel.
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch(requestErrorHandler) {
                        forgotPasswordGetOtpRequest(
                            model = this@ForgotPasswordViewModel,
                            authorization = authorization,
                            postData = data
                        )
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }

    }

    /**
     * Email counterpart of getOtp, with its result handled inline. On success it sets the same
     * _isGetOtpSuccess flag, so the UI reacts to both channels in the same way.
     */
    fun sendOtpToEmail(email: String?){
        this.email = email
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val data = PostData(
                    function = "forgot-password-with-email",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        mapOf(
                            "email" to email
                        )
                    )
                )
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch(requestErrorHandler) {
                        when (val response = repository.forgotPasswordEmail(authorization, data.doEncrypt())) {
                            is Response.Success -> {
                                val result = response.data.doDecrypt(String.serializer())
                                // The status is compared with true, so a null status counts as
                                // failure and errorMessage is reported.
                                if (result.status == true) {
                                    _isGetOtpSuccess.value = true
                                    _loadingState.value = LoadingState.LOADED
                                } else {
                                    _loadingState.value = LoadingState.ERROR(result.errorMessage)
                                }
                            }
                            is Response.Error -> {
                                _loadingState.value = LoadingState.ERROR(extractBackendErrorMessage(response.message))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Uses the number passed in, not the stored phoneNumber, so the caller must supply it again.
     * Success sets _isValidateOtpSuccess.
     */
    fun validateOtp(
        otp: String,
        number: String?
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val data = PostData(
                    function = "validateotp.forgotpassword",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        mapOf(
                            "account_no" to number,
                            "otp" to otp
                        )
                    )
                )
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch(requestErrorHandler) {
                        when (val response = repository.forgotPasswordOtpValidation(authorization, data.doEncrypt())) {
                            is Response.Success -> {
                                val result = response.data.doDecrypt(String.serializer())
                                if (result.status == true) {
                                    _isValidateOtpSuccess.value = true
                                    _loadingState.value = LoadingState.LOADED
                                } else {
                                    _loadingState.value = LoadingState.ERROR(result.errorMessage)
                                }
                            }
                            is Response.Error -> {
                                _loadingState.value = LoadingState.ERROR(extractBackendErrorMessage(response.message))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Email counterpart of validateOtp. It sends the code under "kode_otp" instead of "otp" and
     * sets the same _isValidateOtpSuccess flag on success.
     */
    fun validateOtpEmail(
        otp: String,
        email: String?
    ) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                val data = PostData(
                    function = "emailvalidationfogotpassword",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(
                        mapOf(
                            "email" to email,
                            "kode_otp" to otp
                        )
                    )
                )
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch(requestErrorHandler) {
                        when (val response = repository.forgotPasswordOtpValidation(authorization, data.doEncrypt())) {
                            is Response.Success -> {
                                val result = response.data.doDecrypt(String.serializer())
                                if (result.status == true) {
                                    _isValidateOtpSuccess.value = true
                                    _loadingState.value = LoadingState.LOADED
                                } else {
                                    _loadingState.value = LoadingState.ERROR(result.errorMessage)
                                }
                            }
                            is Response.Error -> {
                                _loadingState.value = LoadingState.ERROR(extractBackendErrorMessage(response.message))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Both passwords are stored and sent as given; this method does not compare them itself.
     */
    fun resetPassword(
        phoneNumber: String?,
        email: String?,
        pwd: String,
        pwdConfirm: String
    ) {
        userPassword = pwd
        userConfirm = pwdConfirm
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // An email address, when given, takes precedence over the phone number
                val data = PostData(
                    function = if (!email.isNullOrEmpty()) "resetpasswordwithemail"
                    else "resetpassword",
                    token = preference.getUserToken(),
                    data = if (!email.isNullOrEmpty()) {
                        Json.encodeToJsonElement(
                            mapOf(
                                "email" to email,
                                "account_pwd" to pwd,
                                "confirm_account_pwd" to pwdConfirm
                            )
                        )
                    } else {
                        // Reached when email is null or empty. For example, email = null with
                        // phoneNumber = "0812" posts to resetpassword with account_no "0812". The
                        // phone number itself is not checked for null here.
                        Json.encodeToJsonElement(
                            mapOf(
                                "account_no" to phoneNumber,
                                "account_pwd" to pwd,
                                "confirm_account_pwd" to pwdConfirm
                            )
                        )
                    }
                )
                generateAuthHeader(data) { authorization ->
                    viewModelScope.launch(requestErrorHandler) {
                        when (val response = repository.resetPassword(authorization, data.doEncrypt())) {
                            is Response.Success -> {
                                val result = response.data.doDecrypt(String.serializer())
                                // The flag is set before LOADED, so the screen reacting to LOADED
                                // already sees the reset done.
                                if (result.status == true) {
                                    isDoneValidateOtp = true
                                    _loadingState.value = LoadingState.LOADED
                                } else {
                                    _loadingState.value = LoadingState.ERROR(result.errorMessage)
                                }
                            }
                            is Response.Error -> {
                                _loadingState.value = LoadingState.ERROR(extractBackendErrorMessage(response.message))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Clears only the OTP-request flag. Afterwards a new successful request (for example a resend)
     * can emit true again.
     */
    fun resetStateIsGetOtp() {
        _isGetOtpSuccess.value = false
    }
    /**
     * Returns the whole flow to its start. Both flags are cleared and the loading state goes back
     * to IDLE.
     */
    fun resetAllState(){
        _isGetOtpSuccess.value = false
        _isValidateOtpSuccess.value = false
        _loadingState.value = LoadingState.IDLE
    }

    /**
     * Unlike resetAllState, this leaves _isGetOtpSuccess untouched. The OTP-request step therefore
     * still counts as done while validation can be run again.
     */
    fun clearState(){
        _isValidateOtpSuccess.value = false
        _loadingState.value = LoadingState.IDLE
    }
}
