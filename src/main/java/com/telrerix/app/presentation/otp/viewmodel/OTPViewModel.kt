/*
 * Drives the one-time-code steps of two flows: a registration check, used when updateProfile is
 * null or has another editType, and an email or phone change, chosen by updateProfile.editType.
 * Each public method builds a PostData whose function name, token and payload depend on that
 * editType, passes it to generateAuthHeader, encrypts it and sends it through the repository. It
 * then hands the HTTP response to a private handler that decrypts it and posts results. Send
 * requests feed isOTPSent and countOTPSent, and validation requests feed one of four validated
 * LiveData, again picked by editType. Every path reports progress through _loadingState and leaves
 * failure text in errorMessage.
 */
package com.telrerix.app.presentation.otp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.account.PostOTP
import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile
import com.telrerix.app.data.model.response.auth.Auth
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel

import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch

import retrofit2.Response

class OTPViewModel : BaseViewModel() {

    companion object {
        /**
         * Upper bound for countOTPSent: getOTPResponse sets the counter straight to this value
         * when the server answers with code "04".
         */
        const val LIMIT_TRYING = 3
    }

    /**
     * Raised by one for each send that getOTPResponse treats as successful and set to LIMIT_TRYING
     * on a "04" answer. Nothing in this class ever resets it.
     */
    var countOTPSent = 0

    /**
     * Selects the request variant in every method. The editType "update_profile_email" or
     * "update_profile_phone" picks the change-profile functions. Null or any other value falls
     * back to the registration functions, which use registeredCode.
     */
    var updateProfile: UpdateProfile? = null

    /**
     * Registration result, posted by getValidateOTPResponse and by every error path of
     * validateOTP. The email and SMS variants below are posted only from the change-profile
     * branches of the success handler.
     */
    private val _isOTPValidated = MutableLiveData<Boolean>()
    private val _isOTPEmailValidated = MutableLiveData<Boolean>()
    private val _isOTPSMSValidated = MutableLiveData<Boolean>()
    /**
     * Result of the second check started by validateOTPChangeProfile; only
     * getValidateOTPChangeResponse and that method's error paths post it.
     */
    private val _isOTPChangeValidated = MutableLiveData<Boolean>()
    private val _isOTPSent = MutableLiveData<Boolean>()

    val isOtpValidated: LiveData<Boolean> = _isOTPValidated
    val isOtpEmailValidated: LiveData<Boolean> = _isOTPEmailValidated
    val isOtpSMSValidated: LiveData<Boolean> = _isOTPSMSValidated
    val isOtpChangeValidated: LiveData<Boolean> = _isOTPChangeValidated
    val isOTPSent: LiveData<Boolean> = _isOTPSent

    /**
     * A plain field rather than LiveData. It is assigned before the matching loading state is
     * posted, so an observer of that state can read the latest text.
     */
    var errorMessage: String? = ""
    var registeredCode: String = ""
    /**
     * Holds the last code passed to validateOTP or validateOTPChangeProfile; the requests take the
     * code from the parameter, not from this field.
     */
    var inputOTP: String = ""

    fun fetchOTP() {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.runningState)

                // Only the change-profile branches set key. The registration request therefore
                // carries a null token and sends registeredCode inside PostOTP instead.
                var target = ""
                var key: String? = null

                val data = when (updateProfile?.editType) {
                    "update_profile_email" -> {
                        target = "changeemail"
                        key = appSession.userToken?.token
                        mapOf("email" to updateProfile?.userEmail)
                    }
                    "update_profile_phone" -> {
                        target = "changephone"
                        key = appSession.userToken?.token
                        mapOf("phone" to updateProfile?.userPhone)
                    }
                    else -> {
                        target = "otp"
                        PostOTP(code = registeredCode)
                    }
                }

                val postData = PostData(function = target, token = key, data = data)

                // generateAuthHeader receives this scope and the plain postData, and its callback
                // value it becomes the first argument of the repository call. The request runs in
                // a coroutine started inside that callback, so its failures are caught by the
                // inner try, while the outer try covers building the request.
                generateAuthHeader(this, postData) {
                    launch {
                        try {
                            // postDataEnc is built only here, after the callback has fired;
                            // generateAuthHeader was given the unencrypted postData.
                            val postDataEnc = postData.doEncrypt()
                            repository.fetchOTP(it, postDataEnc).await().run {
                                getOTPResponse(this)
                            }
                        } catch (exc: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while fetching OTP")
                                exc.printStackTrace()
                                key("error", exc.toString())
                            }
                            // A failure shows up only as a failed loading state; isOTPSent and
                            // countOTPSent keep their values.
                            _loadingState.postValue(LoadingState.failed(exc.message))
                        }
                    }
                }
            } catch (exc: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching OTP")
                    exc.printStackTrace()
                    key("error", exc.toString())
                }
                _loadingState.postValue(LoadingState.failed(exc.message))
            }
        }
    }

    fun fetchOTPChangeValidation() {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.runningState)

                // An email edit requests "sendsmschangeemail", and any other editType, null
                // included, requests "sendemailchangephone". Only the function name and session
                // token are sent, with no data map.
                val target = if (updateProfile?.editType == "update_profile_email") "sendsmschangeemail" else "sendemailchangephone"

                val postData = PostData(
                    function = target,
                    token = appSession.userToken?.token
                )

                generateAuthHeader(this, postData) {
                    launch {
                        try {
                            val postDataEnc = postData.doEncrypt()
                            // Uses the same repository call and handler as fetchOTP, so a success
                            // here also raises countOTPSent and posts true to isOTPSent.
                            repository.fetchOTP(it, postDataEnc).await().run {
                                getOTPResponse(this)
                            }
                        } catch (exc: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while fetching OTP")
                                exc.printStackTrace()
                                key("error", exc.toString())
                            }
                            _loadingState.postValue(LoadingState.failed(exc.message))
                        }
                    }
                }
            } catch (exc: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching OTP")
                    exc.printStackTrace()
                    key("error", exc.toString())
                }
                _loadingState.postValue(LoadingState.failed(exc.message))
            }
        }
    }

    private fun getOTPResponse(response: Response<Encrypt<Any>>) {
        viewModelScope.launch {
            if (response.isSuccessful) {
                // doDecrypt turns the encrypted body into a signal whose code selects the branch
                // below; a null body leaves signal null.
                val signal = response.body()?.run {
                    doDecrypt<Any>(this)
                }

                // Any code other than "04" counts as sent. For example, with countOTPSent at 1, a
                // normal answer makes it 2, while "04" sets it to 3 (LIMIT_TRYING) at once and
                // posts false.
                if (signal?.code != "04") {
                    _loadingState.postValue(LoadingState.successState)
                    _isOTPSent.postValue(true)

                    countOTPSent += 1
                } else {
                    _loadingState.postValue(LoadingState.failed(signal.message.toString()))
                    _isOTPSent.postValue(false)

                    countOTPSent = LIMIT_TRYING
                }
            } else {
                // An HTTP error leaves isOTPSent and countOTPSent unchanged and reports the
                // response's status message as the failure.
                errorMessage = response.message()
                _loadingState.postValue(LoadingState.failed(errorMessage))
            }
        }
    }

    fun validateOTP(otp: String) {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.runningState)

                inputOTP = otp
                // Every branch of the when below assigns target before PostData reads it.
                lateinit var target: String
                var key: String? = null
                val data = when (updateProfile?.editType) {
                    "update_profile_email" -> {
                        target = "emailvalidationchangeemail"
                        key = appSession.userToken?.token
                        // The change-profile branches send the code alone under "kode_otp" with
                        // the session token, while the registration branch pairs it with
                        // registeredCode in PostOTP.
                        mapOf("kode_otp" to otp)
                    }
                    "update_profile_phone" -> {
                        target = "smsvalidationchangephone"
                        key = appSession.userToken?.token
                        mapOf("kode_otp" to otp)
                    }
                    else -> {
                        target = "otpvalidation"
                        PostOTP(code = registeredCode, otp = otp)
                    }
                }
                val postData = PostData(function = target, token = key, data = data)

                generateAuthHeader(this, postData) {
                    launch {
                        try {
                            val postDataEnc = postData.doEncrypt()
                            repository.validateOTP(it, postDataEnc).await().run {
                                getValidateOTPResponse(this)
                            }
                        } catch (exc: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while validating OTP")
                                exc.printStackTrace()
                                key("error", exc.toString())
                            }
                            // Errors post false and set errorMessage, but loading is posted as
                            // successState, unlike fetchOTP, which posts a failed state. Observers
                            // must check isOtpValidated and errorMessage rather than the loading
                            // state, and this holds even during an email or phone edit.
                            _isOTPValidated.postValue(false)
                            errorMessage = exc.message
                            _loadingState.postValue(LoadingState.successState)
                        }
                    }
                }
            } catch (exc: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while validating OTP")
                    exc.printStackTrace()
                    key("error", exc.toString())
                }
                _isOTPValidated.postValue(false)
                errorMessage = exc.message
                _loadingState.postValue(LoadingState.successState)
            }
        }
    }

    private fun getValidateOTPResponse(response: Response<Encrypt<Auth>>) {
        viewModelScope.launch {
            if (response.isSuccessful) {
                response.body()?.run {
                    val signal = doDecrypt<Auth>(this)


                    // Only an exact true status counts; false, null or a null signal all go to the
                    // else branch.
                    if (signal?.status == true) {

                        when (updateProfile?.editType) {
                            "update_profile_email" -> {
                                _isOTPEmailValidated.postValue(true)
                            }
                            "update_profile_phone" -> {
                                _isOTPSMSValidated.postValue(true)
                            }
                            else -> {
                                // For registration, the returned data is stored in appSession
                                // under "user_token" before true is posted, so an observer of
                                // isOtpValidated finds the token already saved. If data is null,
                                // no result is posted.
                                signal.data?.let {
                                    appSession
                                            .put("user_token", it)

                                    _isOTPValidated.postValue(true)
                                }
                            }
                        }

                    } else {
                        when (updateProfile?.editType) {
                            "update_profile_email" -> {
                                _isOTPEmailValidated.postValue(false)
                            }
                            "update_profile_phone" -> {
                                _isOTPSMSValidated.postValue(false)
                            }
                            else -> {
                                _isOTPValidated.postValue(false)
                            }
                        }

                        // The server's errorMessage is kept for whichever of the three results was
                        // set to false.
                        errorMessage = signal?.errorMessage
                    }
                }

                // Posted even when the body is null, in which case no validation result is posted
                // at all.
                _loadingState.postValue(LoadingState.successState)
            } else {
                // An HTTP error posts false to the registration LiveData whatever the editType is,
                // so email and phone edits receive no result here.
                _isOTPValidated.postValue(false)
                errorMessage = response.message()
                _loadingState.postValue(LoadingState.successState)
            }
        }
    }

    fun validateOTPChangeProfile(otp: String) {
        // Unlike the other request methods, this one launches without appDispatcher.io(), so the
        // request is prepared on viewModelScope's own dispatcher.
        viewModelScope.launch {
            try {
                _loadingState.postValue(LoadingState.runningState)

                inputOTP = otp
                // Mirrors fetchOTPChangeValidation: an email edit validates with
                // "smsvalidationchangeemail", and every other editType, null included, uses
                // "emailvalidationchangephone". There is no registration branch, and the session
                // token is always sent.
                val target = if (updateProfile?.editType == "update_profile_email") "smsvalidationchangeemail" else "emailvalidationchangephone"
                val data = mapOf("kode_otp" to otp)
                val key = appSession.userToken?.token
                val postData = PostData(function = target, token = key, data = data)

                generateAuthHeader(this, postData) {
                    launch {
                        try {
                            val postDataEnc = postData.doEncrypt()
                            // Shares validateOTP's repository call but routes the response to
                            // getValidateOTPChangeResponse, which posts only to
                            // _isOTPChangeValidated.
                            repository.validateOTP(it, postDataEnc).await().run {
                                getValidateOTPChangeResponse(this)
                            }
                        } catch (exc: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while validating OTP")
                                exc.printStackTrace()
                                key("error", exc.toString())
                            }
                            _isOTPChangeValidated.postValue(false)
                            errorMessage = exc.message
                            _loadingState.postValue(LoadingState.successState)
                        }
                    }
                }
            } catch (exc: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while validating OTP")
                    exc.printStackTrace()
                    key("error", exc.toString())
                }
                _isOTPChangeValidated.postValue(false)
                errorMessage = exc.message
                _loadingState.postValue(LoadingState.successState)
            }
        }
    }

    private fun getValidateOTPChangeResponse(response: Response<Encrypt<Auth>>) {
        viewModelScope.launch {
            if (response.isSuccessful) {
                val signal = response.body()?.run {
                    doDecrypt<Auth>(this)
                }

                // A null body or null decrypt result skips both posts, leaving only the
                // successState below for observers.
                signal?.let {
                    if (it.status == true) {
                        _isOTPChangeValidated.postValue(true)
                    } else {
                        _isOTPChangeValidated.postValue(false)
                        errorMessage = it.errorMessage
                    }
                }

                _loadingState.postValue(LoadingState.successState)
            } else {
                // As in getValidateOTPResponse, an HTTP error still ends with successState, and
                // the false result plus errorMessage carry the failure.
                _isOTPChangeValidated.postValue(false)
                errorMessage = response.message()
                _loadingState.postValue(LoadingState.successState)
            }
        }
    }

}
