/*
 * Runs a password-reset flow: the user asks for an OTP by phone (getOtp) or by email
 * (sendOtpToEmail), checks it (validateOtp or validateOtpEmail), then sets a new password
 * (resetPassword). Each public method stores any identifier it needs on the instance and launches
 * a coroutine on appDispatcher.io(). That coroutine builds a PostData from a function name and a
 * request map and hands it to generateAuthHeader, whose callback value is the first argument of
 * the repository call. The response body is run through EncEngine and StringHelper into a Signal,
 * and its status decides between posting a result flag with successState or posting failed with
 * the Signal's errorMessage. The phone number and email saved by the two OTP requests are read
 * later by the validation and reset calls, so those calls rely on the matching request having run
 * first on the same instance.
 */
package com.telrerix.app.presentation.forgotpassword.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selnovik.encengine.EncEngine
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog

import kotlinx.coroutines.launch

import unnamed.StringHelper
import unnamed.SingleLiveEvent

class ForgotPasswordViewModel : BaseViewModel() {

    /**
     * Set by resetPassword: true when the Signal status is exactly true, false otherwise. Nothing
     * is posted here when the HTTP call fails, the body is null or an exception is thrown, so
     * observers must also watch the loading state.
     */
    private val _isUserPasswordResetted = MutableLiveData<Boolean>()
    /**
     * Only the two "OTP sent" flags use SingleLiveEvent; the other flags are plain
     * MutableLiveData, which keeps its last value and hands it to each new observer. These two are
     * only ever posted true, and a failed send shows up through the loading state alone.
     */
    private val _isOtpSent = SingleLiveEvent<Boolean>()
    private val _isOtpSentWithEmail = SingleLiveEvent<Boolean>()
    private val _otpValue = MutableLiveData<String>()
    /**
     * validateOtp posts true or false here. A false is posted before the failed loading state that
     * carries the server's message.
     */
    private val _isOtpValid = MutableLiveData<Boolean>()
    /**
     * Same contract as _isOtpValid, but written only by validateOtpEmail, so phone and email
     * screens can observe separate results.
     */
    private val _isOtpValidEmail = MutableLiveData<Boolean>()

    /**
     * Each public property exposes its backing field as read-only LiveData, so only this class can
     * post values.
     */
    val isUserPasswordResetted: LiveData<Boolean>
        get() = _isUserPasswordResetted

    val isOtpSent: LiveData<Boolean>
        get() = _isOtpSent

    val isOtpSentWithEmail: LiveData<Boolean>
        get() = _isOtpSentWithEmail

    val isOtpValid: LiveData<Boolean>
        get() = _isOtpValid

    val isOtpValidEmail: LiveData<Boolean>
        get() = _isOtpValidEmail

    val otpValue: LiveData<String>
        get() = _otpValue

    var errorMessage = ""
    /**
     * resetPassword copies the password pair here before it launches its request.
     */
    var userPassword = ""
    var userConfirm = ""
    /**
     * Written by getOtp and read by validateOtp and the phone branch of resetPassword. If
     * validateOtp runs before getOtp on this instance, account_no is sent as null.
     */
    var phoneNumber: String? = null
    /**
     * Written by sendOtpToEmail. resetPassword picks the email request whenever this is non-empty,
     * and getOtp never clears it, so once an email has been sent an OTP the reset keeps using the
     * email form.
     */
    var email: String? = null

    /**
     * Asks the server to send a reset OTP for a phone number. Success posts true to isOtpSent. A
     * server refusal posts failed with the decoded errorMessage. An HTTP failure or a null body
     * goes to checkErrorResponse.
     */
    fun getOtp(phoneNumber: String?) {
        // Assigned synchronously before the coroutine starts, so a validateOtp call made right
        // after this returns already sees the new number.
        this.phoneNumber = phoneNumber
        viewModelScope.launch(appDispatcher.io()) {
            try {

                // Posted first, from the background coroutine; postValue can be called from any
                // thread, unlike setValue. Every path below then posts successState or failed,
                // except the checkErrorResponse paths, which leave the outcome to that method.
                _loadingState.postValue(LoadingState.runningState)

                // The map allows null values, so a null phoneNumber still produces an "account_no"
                // entry rather than dropping the key.
                val requestBody = mapOf<String, Any?>(
                    "account_no" to phoneNumber
                )

                // The safe call makes token null when appSession returns no user token, and the
                // request is still built and sent.
                val postData =
                    PostData(function = "forgotpassword", token = appSession.getUserToken()?.token, data = requestBody)

                // The value handed to this callback (it) is the first argument of the repository
                // call below.
                generateAuthHeader(this, postData) {
                    // The work runs in a separately launched coroutine, and an exception inside a
                    // launched child never reaches the outer try around the launch call. That is
                    // why this block has its own try/catch that repeats the logging and the failed
                    // state.
                    launch {
                        try {

                        // Encrypting inside the inner try means an error in doEncrypt becomes a
                        // failed loading state instead of an uncaught coroutine exception.
                        val encrypt = postData.doEncrypt()

                        // The phone and email OTP requests both call forgotPassword. Only
                        // postData.path ("forgotpassword" or "forgotpasswordwithemail") tells the
                        // two apart.
                        val response = repository.forgotPassword(it, encrypt).await()
                        // Both a non-successful response and a successful one with a null body end
                        // in checkErrorResponse. In those cases no OTP flag is posted here.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                // The nullable cast lets a missing body fall through to false. A
                                // body of any other type throws ClassCastException, which the
                                // inner catch turns into failed(e.message).
                                val encryptUserDetails = response.body() as Encrypt<*>?
                                val isSent = if (encryptUserDetails != null) {
                                    val engine = EncEngine()
                                    // The result of decryptAndSetResponse, together with the raw
                                    // responseRetro field, is the input that fromJsonType reads
                                    // below. A new EncEngine is created for each decode.
                                    val jsonMapper = StringHelper.decryptAndSetResponse(
                                        encryptUserDetails,
                                        Gson(),
                                        "Gson().toJson(response)",
                                        engine
                                    )
                                    val rawEncryptedData = encryptUserDetails.responseRetro
                                    // getParameterized builds the runtime type Signal<String>. A
                                    // plain Signal::class.java would lose the type argument to
                                    // erasure and leave Gson no element type for the generic part.
                                    val signalResponse = StringHelper.fromJsonType(
                                        TypeToken.getParameterized(
                                            Signal::class.java,
                                            object : TypeToken<String>() {}.type
                                        ),
                                        jsonMapper,
                                        rawEncryptedData,
                                        "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                    ) as Signal<*>
                                    // Comparing with == true means only an explicit true counts as
                                    // sent. False, or a null status if the field allows one, takes
                                    // the error branch.
                                    signalResponse.status == true
                                } else false

                                // The sent flag is posted before successState, in that order, from
                                // the same coroutine.
                                if (isSent) {
                                    _isOtpSent.postValue(true)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    // The same body is decoded a second time into a fresh Signal
                                    // just to read errorMessage. If the body is null here,
                                    // failed(null) is posted.
                                    val errorDetails = response.body() as Encrypt<*>?
                                    val errorMessage = if (errorDetails != null) {
                                        val engine = EncEngine()
                                        val jsonMapper = StringHelper.decryptAndSetResponse(
                                            errorDetails,
                                            Gson(),
                                            "Gson().toJson(response)",
                                            engine
                                        )
                                        val rawEncryptedData =
                                            errorDetails.responseRetro
                                        val signalResponse = StringHelper.fromJsonType(
                                            TypeToken.getParameterized(
                                                Signal::class.java,
                                                object : TypeToken<String>() {}.type
                                            ),
                                            jsonMapper,
                                            rawEncryptedData,
                                            "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                        ) as Signal<*>
                                        signalResponse.errorMessage
                                    } else null

                                    _loadingState.postValue(
                                        LoadingState.failed(
                                            errorMessage
                                        )
                                    )
                                }
                            } else {
                                // Reached when the call succeeded but body() was null. Handling is
                                // delegated to checkErrorResponse.
                                checkErrorResponse(response)
                            }
                        } else {
                            checkErrorResponse(response)
                        }
                        } catch (e: Exception) {
                            // The block attaches key/value pairs to a custom log. The exception
                            // text goes under "error", and the stack trace is also printed
                            // locally.
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while getting OTP")
                                // For this named class simpleName is "ForgotPasswordViewModel".
                                // The toString() covers the nullable return type of simpleName.
                                key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                                e.printStackTrace()
                                key("error", e.toString())
                            }
                            // e.message can be null, so failed may receive null as its message.
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                // This catch covers only what throws before or during the synchronous part of
                // generateAuthHeader, for example building the map, reading the user token or
                // constructing PostData.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while getting OTP")
                    key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Sends the new password and its confirmation for the account that asked for the OTP. It uses
     * the email form whenever email is non-empty and the phone form otherwise. The reset flag is
     * posted true or false from the Signal status.
     */
    fun resetPassword(pwd: String, pwdConfirm: String) {

        // Both values are stored before the coroutine starts and are also passed straight into the
        // request map, so the request does not depend on these fields.
        this.userPassword = pwd
        this.userConfirm = pwdConfirm

        viewModelScope.launch(appDispatcher.io()) {
            try {

                _loadingState.postValue(LoadingState.runningState)

                // isNullOrEmpty treats null and "" alike. With email = null or "" the body is
                // {account_no, account_pwd, confirm_account_pwd}; with email = "a@b" it is {email,
                // account_pwd, confirm_account_pwd}.
                val requestBody = if (email.isNullOrEmpty()) {
                    mapOf<String, Any?>(
                        "account_no" to phoneNumber,
                        "account_pwd" to pwd,
                        "confirm_account_pwd" to pwdConfirm
                    )
                } else {
                    mapOf<String, Any?>(
                        "email" to email,
                        "account_pwd" to pwd,
                        "confirm_account_pwd" to pwdConfirm
                    )
                }

                // The function name uses the same isNullOrEmpty test as the body, so
                // "resetpassword" always goes with account_no and "resetpasswordwithemail" always
                // goes with email.
                val postData = PostData(
                    function = if (email.isNullOrEmpty()) "resetpassword" else "resetpasswordwithemail",
                    token = appSession.getUserToken()?.token,
                    data = requestBody
                )

                generateAuthHeader(this, postData) {

                    launch {
                        try {

                        val encrypt = postData.doEncrypt()

                        // Uses repository.resetPassword, not forgotPassword. The header from the
                        // callback and the encrypted payload are passed in that order.
                        val response = repository.resetPassword(it, encrypt).await()
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                // This is a non-null cast, unlike in the OTP-send methods. A null
                                // or non-Encrypt body throws here, and the inner catch reports it
                                // as failed.
                                val encryptUserDetails = response.body() as Encrypt<*>
                                val engine = EncEngine()
                                val jsonMapper = StringHelper.decryptAndSetResponse(
                                    encryptUserDetails,
                                    Gson(),
                                    "Gson().toJson(response)",
                                    engine
                                )
                                val rawEncryptedData = encryptUserDetails.responseRetro
                                // Signal<Any> is parsed here instead of Signal<String>. Gson fills
                                // an Object-typed part with its default JSON mappings, such as
                                // maps, lists, strings, doubles or booleans.
                                val signalResponse = StringHelper.fromJsonType(
                                    TypeToken.getParameterized(
                                        Signal::class.java,
                                        object : TypeToken<Any>() {}.type
                                    ),
                                    jsonMapper,
                                    rawEncryptedData,
                                    "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                ) as Signal<*>

                                // Only an explicit true status counts as a reset.
                                if (signalResponse.status == true) {
                                    _isUserPasswordResetted.postValue(true)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    // False is posted before the error is decoded, so observers
                                    // learn of the refusal even if the decode below throws and
                                    // lands in the catch.
                                    _isUserPasswordResetted.postValue(false)
                                    // Decodes the body again through a separate engine and mapper
                                    // to read errorMessage. A null body yields failed(null).
                                    val errorDetails = response.body() as Encrypt<*>?
                                    val errorMessage = if (errorDetails != null) {
                                        val errorEngine = EncEngine()
                                        val errorMapper = StringHelper.decryptAndSetResponse(
                                            errorDetails,
                                            Gson(),
                                            "Gson().toJson(response)",
                                            errorEngine
                                        )
                                        val errorEncryptedData =
                                            errorDetails.responseRetro
                                        val errorResponse = StringHelper.fromJsonType(
                                            TypeToken.getParameterized(
                                                Signal::class.java,
                                                object : TypeToken<Any>() {}.type
                                            ),
                                            errorMapper,
                                            errorEncryptedData,
                                            "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                        ) as Signal<*>
                                        errorResponse.errorMessage
                                    } else null

                                    _loadingState.postValue(
                                        LoadingState.failed(
                                            errorMessage
                                        )
                                    )
                                }
                            } else {
                                // A successful HTTP status with a null body. checkErrorResponse
                                // decides what, if anything, is posted.
                                checkErrorResponse(response)
                            }
                        } else {
                            checkErrorResponse(response)
                        }
                        } catch (e: Exception) {
                            // The log text differs from the OTP methods so reports can tell a
                            // reset failure from an OTP failure.
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while resetting Password")
                                key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                                e.printStackTrace()
                                key("error", e.toString())
                            }
                            // Neither reset flag is posted on an exception, so observers of
                            // isUserPasswordResetted keep their previous value.
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while resetting Password")
                    key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Email counterpart of getOtp. It asks for an OTP to be sent to an address and posts true to
     * isOtpSentWithEmail on success.
     */
    fun sendOtpToEmail(email: String?) {

        // Stored before the launch. From then on resetPassword takes the email branch while this
        // stays non-empty, and validateOtpEmail sends it as "email".
        this.email = email

        viewModelScope.launch(appDispatcher.io()) {

            try {

                // Shares the single loading state with every other method, so overlapping calls
                // overwrite each other's running, success and failed values.
                _loadingState.postValue(LoadingState.runningState)

                val requestBody = mapOf<String, Any?>("email" to email)

                // The function name "forgotpasswordwithemail" is what sets this request apart from
                // getOtp's, since both reach the same repository method.
                val postData = PostData(
                    function = "forgotpasswordwithemail",
                    token = appSession.getUserToken()?.token,
                    data = requestBody
                )

                // Naming the parameter it explicitly is the same as the implicit it used in the
                // other methods.
                generateAuthHeader(this, postData) { it ->
                    launch {
                        try {

                        val encrypt = postData.doEncrypt()
                        val response = repository.forgotPassword(it, encrypt).await()
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Nullable cast as in getOtp: a null body gives isSent = false,
                                // and a body of the wrong type throws into the inner catch.
                                val encryptUserDetails = response.body() as Encrypt<*>?
                                val isSent = if (encryptUserDetails != null) {
                                    val engine = EncEngine()
                                    val jsonMapper = StringHelper.decryptAndSetResponse(
                                        encryptUserDetails,
                                        Gson(),
                                        "Gson().toJson(response)",
                                        engine
                                    )
                                    val rawEncryptedData = encryptUserDetails.responseRetro
                                    // Parsed as Signal<String>, the same shape as the phone OTP
                                    // response.
                                    val signalResponse = StringHelper.fromJsonType(
                                        TypeToken.getParameterized(
                                            Signal::class.java,
                                            object : TypeToken<String>() {}.type
                                        ),
                                        jsonMapper,
                                        rawEncryptedData,
                                        "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                    ) as Signal<*>
                                    // Only an explicit true status posts the email-sent flag.
                                    signalResponse.status == true
                                } else false

                                if (isSent) {
                                    // Posts the email-specific flag, so observers of isOtpSent are
                                    // not triggered by an email send.
                                    _isOtpSentWithEmail.postValue(true)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    // A refused send is reported only through the loading state.
                                    // The decoded errorMessage, or null if the body is null,
                                    // becomes the failed message.
                                    val errorDetails = response.body() as Encrypt<*>?
                                    val errorMessage = if (errorDetails != null) {
                                        val engine = EncEngine()
                                        val jsonMapper = StringHelper.decryptAndSetResponse(
                                            errorDetails,
                                            Gson(),
                                            "Gson().toJson(response)",
                                            engine
                                        )
                                        val rawEncryptedData =
                                            errorDetails.responseRetro
                                        val signalResponse = StringHelper.fromJsonType(
                                            TypeToken.getParameterized(
                                                Signal::class.java,
                                                object : TypeToken<String>() {}.type
                                            ),
                                            jsonMapper,
                                            rawEncryptedData,
                                            "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                        ) as Signal<*>
                                        signalResponse.errorMessage
                                    } else null

                                    _loadingState.postValue(
                                        LoadingState.failed(
                                            errorMessage
                                        )
                                    )
                                }
                            } else {
                                // Successful status but null body, handed to checkErrorResponse
                                // like the other methods.
                                checkErrorResponse(response)
                            }
                        } else {
                            checkErrorResponse(response)
                        }
                        } catch (e: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                // The "using Email" wording keeps these logs apart from getOtp's
                                // "Error while getting OTP".
                                key("log", "Error while getting OTP using Email")
                                key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                                e.printStackTrace()
                                key("error", e.toString())
                            }
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures before the inner launch, such as reading the user token or
                // building PostData, and reports them with the same log text and failed state as
                // the inner catch.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while getting OTP using Email")
                    key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Checks an OTP against the phone number saved by getOtp. The result is posted to isOtpValid,
     * and on a refusal the server's errorMessage becomes the failed state.
     */
    fun validateOtp(otp: String) {

        viewModelScope.launch(appDispatcher.io()) {
            try {

                _loadingState.postValue(LoadingState.runningState)

                // The phone number comes from the field, not a parameter. Calling this on an
                // instance where getOtp never ran sends account_no as null alongside the OTP.
                val requestBody =
                    mapOf<String, Any?>("account_no" to phoneNumber, "otp" to otp)

                // The function name includes a dot and is passed exactly as written.
                val postData = PostData(
                    function = "validateotp.forgotpassword",
                    token = appSession.getUserToken()?.token,
                    data = requestBody
                )

                generateAuthHeader(this, postData) {
                    launch {
                        try {

                        val encrypt = postData.doEncrypt()

                        // validateOtpEmail uses the same repository method. Only the function name
                        // and the body keys tell the two validations apart.
                        val response = repository.forgotPasswordOtpValidation(it, encrypt).await()
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                // Non-null cast; a null or wrong-typed body throws into the inner
                                // catch, and then no validity flag is posted.
                                val encryptUserDetails = response.body() as Encrypt<*>
                                val engine = EncEngine()
                                val jsonMapper = StringHelper.decryptAndSetResponse(
                                    encryptUserDetails,
                                    Gson(),
                                    "Gson().toJson(response)",
                                    engine
                                )
                                val rawEncryptedData = encryptUserDetails.responseRetro
                                // Signal<Any>, as in resetPassword.
                                val signalResponse = StringHelper.fromJsonType(
                                    TypeToken.getParameterized(
                                        Signal::class.java,
                                        object : TypeToken<Any>() {}.type
                                    ),
                                    jsonMapper,
                                    rawEncryptedData,
                                    "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                ) as Signal<*>

                                // An explicit true status marks the OTP valid.
                                if (signalResponse.status == true) {
                                    _isOtpValid.postValue(true)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    // False is posted before decoding the error, so the verdict
                                    // reaches observers even if the second decode throws.
                                    _isOtpValid.postValue(false)
                                    // Second decode of the same body, used only to read
                                    // errorMessage for the failed state.
                                    val errorDetails = response.body() as Encrypt<*>?
                                    val errorMessage = if (errorDetails != null) {
                                        val errorEngine = EncEngine()
                                        val errorMapper = StringHelper.decryptAndSetResponse(
                                            errorDetails,
                                            Gson(),
                                            "Gson().toJson(response)",
                                            errorEngine
                                        )
                                        val errorEncryptedData =
                                            errorDetails.responseRetro
                                        val errorResponse = StringHelper.fromJsonType(
                                            TypeToken.getParameterized(
                                                Signal::class.java,
                                                object : TypeToken<Any>() {}.type
                                            ),
                                            errorMapper,
                                            errorEncryptedData,
                                            "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                        ) as Signal<*>
                                        errorResponse.errorMessage
                                    } else null

                                    _loadingState.postValue(
                                        LoadingState.failed(
                                            errorMessage
                                        )
                                    )
                                }
                            } else {
                                // Successful status with a null body; checkErrorResponse handles
                                // it and isOtpValid stays unchanged.
                                checkErrorResponse(response)
                            }
                        } else {
                            checkErrorResponse(response)
                        }
                        } catch (e: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                // This log text is the same as in validateOtpEmail, and both use
                                // the same "screen" value, so these two keys alone do not show
                                // which channel failed.
                                key("log", "Error while validating OTP")
                                key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                                e.printStackTrace()
                                key("error", e.toString())
                            }
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                // Outer catch for failures raised before the inner coroutine starts.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while validating OTP")
                    key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Email counterpart of validateOtp. It checks an OTP against the address saved by
     * sendOtpToEmail and posts the result to isOtpValidEmail.
     */
    fun validateOtpEmail(otp: String) {

        viewModelScope.launch(appDispatcher.io()) {
            try {

                _loadingState.postValue(LoadingState.runningState)

                // The OTP goes under "kode_otp" here, not "otp" as in validateOtp, and the address
                // comes from the email field, which is null if sendOtpToEmail never ran.
                val requestBody =
                    mapOf<String, Any?>("email" to email, "kode_otp" to otp)

                // The function string is passed exactly as written.
                val postData = PostData(
                    function = "emailvalidationfogotpassword",
                    token = appSession.getUserToken()?.token,
                    data = requestBody
                )

                generateAuthHeader(this, postData) {
                    launch {
                        try {

                        val encrypt = postData.doEncrypt()

                        // Same repository method as validateOtp; the function string and body keys
                        // select the email check.
                        val response = repository.forgotPasswordOtpValidation(it, encrypt).await()
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                // Non-null cast; a null or wrong-typed body throws into the inner
                                // catch without posting isOtpValidEmail.
                                val encryptUserDetails = response.body() as Encrypt<*>
                                val engine = EncEngine()
                                val jsonMapper = StringHelper.decryptAndSetResponse(
                                    encryptUserDetails,
                                    Gson(),
                                    "Gson().toJson(response)",
                                    engine
                                )
                                val rawEncryptedData = encryptUserDetails.responseRetro
                                // Parsed as Signal<Any>, like the phone validation.
                                val signalResponse = StringHelper.fromJsonType(
                                    TypeToken.getParameterized(
                                        Signal::class.java,
                                        object : TypeToken<Any>() {}.type
                                    ),
                                    jsonMapper,
                                    rawEncryptedData,
                                    "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                ) as Signal<*>

                                // Only an explicit true status counts as a valid email OTP.
                                if (signalResponse.status == true) {
                                    _isOtpValidEmail.postValue(true)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    // Posted before the error decode, mirroring validateOtp, so
                                    // the email screen gets its false even if the decode fails.
                                    _isOtpValidEmail.postValue(false)
                                    // Decodes the body a second time for errorMessage. A null body
                                    // would give failed(null).
                                    val errorDetails = response.body() as Encrypt<*>?
                                    val errorMessage = if (errorDetails != null) {
                                        val errorEngine = EncEngine()
                                        val errorMapper = StringHelper.decryptAndSetResponse(
                                            errorDetails,
                                            Gson(),
                                            "Gson().toJson(response)",
                                            errorEngine
                                        )
                                        val errorEncryptedData =
                                            errorDetails.responseRetro
                                        val errorResponse = StringHelper.fromJsonType(
                                            TypeToken.getParameterized(
                                                Signal::class.java,
                                                object : TypeToken<Any>() {}.type
                                            ),
                                            errorMapper,
                                            errorEncryptedData,
                                            "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                        ) as Signal<*>
                                        errorResponse.errorMessage
                                    } else null

                                    _loadingState.postValue(
                                        LoadingState.failed(
                                            errorMessage
                                        )
                                    )
                                }

                            } else {
                                // Successful status but null body, delegated to
                                // checkErrorResponse.
                                checkErrorResponse(response)
                            }
                        } else {
                            // Non-successful HTTP status, delegated the same way. No validity flag
                            // is posted on either path.
                            checkErrorResponse(response)
                        }
                        } catch (e: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while validating OTP")
                                key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                                e.printStackTrace()
                                key("error", e.toString())
                            }
                            // The failed state carries e.message, which may be null.
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                // Outer catch for exceptions thrown before the inner launch, such as building the
                // request map or PostData.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while validating OTP")
                    key("screen", ForgotPasswordViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }
}
