/*
 * Runs a two-step sign-up: account creation, then identity-card (eKTP) verification against a
 * liveness selfie. Each public entry point builds a PostData for a named function and gets an
 * authorization header from the base class. It then sends the encrypted payload through the
 * repository and passes the response to a private handler. Handlers decrypt the body, update the
 * shared loading state and publish a Boolean through isUserRegistered or isVerifiedUserKTP.
 * verifyEktp depends on registeredCode, which only a successful registerUser sets, and on
 * ektpPhoto and livenessPhoto, which callers must assign first.
 */
package com.telrerix.app.presentation.signup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.enums.JaringResponseCode
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.account.PostAccount
import com.telrerix.app.data.model.postdata.verifyektp.PostVerifyEktp
import com.telrerix.app.data.model.response.account.CreateAccount
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch
import java.util.Locale
import retrofit2.Response

class SignupViewModel : BaseViewModel() {
    /**
     * Assigned on every registerUser call; reading it before the first call throws.
     */
    private lateinit var postAccount: PostAccount
    private val _isUserRegistered = MutableLiveData<Boolean>()
    private val _isVerifiedUserKTP = MutableLiveData<Boolean>()
    val isVerifiedUserKTP: LiveData<Boolean> = _isVerifiedUserKTP
    val isUserRegistered: LiveData<Boolean> = _isUserRegistered
    /**
     * Keeps the latest failure message so it can be wrapped in a failed loading state.
     */
    private var errorMessage: String? = ""

    /**
     * Filled only from a create-account response with a non-empty code; verifyEktp sends it as the
     * request code.
     */
    var registeredCode = ""
    var ektpPhoto = ""
    var livenessPhoto = ""

    /**
     * Posting null to both results lets observers tell "no result yet" apart from true or false.
     */
    fun clearRegisteredAndVerifyKTPValue() {
        viewModelScope.launch {
            _isUserRegistered.postValue(null)
            _isVerifiedUserKTP.postValue(null)
        }
    }

    /**
     * A successful HTTP response with decrypted data posts the success state. A null or empty code
     * then yields false; otherwise the code is stored and true is posted. A failed decryption or
     * missing data posts a failed state carrying the decrypted error message. A non-successful
     * response goes to checkErrorResponse.
     */
    private fun getCreateAccountCode(response: Response<Encrypt<CreateAccount>>) {
        if (response.isSuccessful && response.body() != null) {
            // The response body arrives encrypted and is unwrapped into a Signal<CreateAccount>
            val decrypted = doDecrypt<CreateAccount>(response.body()!!)

            if (decrypted != null && decrypted.data != null) {
                _loadingState.postValue(LoadingState.successState)
                if (decrypted.data!!.code.isNullOrEmpty()) {
                    _isUserRegistered.postValue(false)
                } else {
                    registeredCode = decrypted.data!!.code!!
                    _isUserRegistered.postValue(true)
                }
            } else {
                errorMessage = decrypted?.errorMessage
                val err = LoadingState.failed(errorMessage)
                _loadingState.postValue(err)
            }
        } else checkErrorResponse(response)
    }

    /**
     * The success loading state is posted before the code is checked, so a non-matching code
     * replaces it with a failed state. Only a code equal to JaringResponseCode.SUCCESS counts as
     * verified.
     */
    private fun getVerifyEktp(response: Response<Encrypt<Any>>) {
        if (response.isSuccessful && response.body() != null) {
            _loadingState.postValue(LoadingState.successState)

            val code =
                if (response.body() != null) {
                    doDecrypt<Any>(response.body()!!)?.code
                } else {
                    null
                }
            if (code == JaringResponseCode.SUCCESS.code) {
                _isVerifiedUserKTP.postValue(true)
            } else {
                // This decrypts the body a second time to read the message.
                val msg =
                    if (response.body() != null) {
                        doDecrypt<Any>(response.body()!!)?.message
                    } else {
                        null
                    }
                // Capitalizes only the first character, so "photo mismatch" becomes "Photo
                // mismatch". A null message gives failed(null).
                val errorKTPState = LoadingState.failed(
                    msg?.toString()?.replaceFirstChar { it.titlecase(Locale.getDefault()) }
                )
                _loadingState.postValue(errorKTPState)
                _isVerifiedUserKTP.postValue(false)
            }
        } else {
            // A transport or HTTP failure reports false before the error is handled.
            _isVerifiedUserKTP.postValue(false)
            checkErrorResponse(response)
        }
    }

    /**
     * Suspends until the repository call completes, then launches the response handler in
     * viewModelScope.
     */
    private suspend fun sendRegisterUser(authorization: String, postData: PostData) {
        val response = repository.postCreateAccount(
            authorization = authorization,
            postEncrypt = postData.doEncrypt(),
        ).await()
        viewModelScope.launch { getCreateAccountCode(response) }
    }

    private suspend fun sendVerifyEktp(authorization: String, postData: PostData) {
        val response = repository.verifyEktp(
            authorization = authorization,
            postEncrypt = postData.doEncrypt(),
        ).await()
        viewModelScope.launch { getVerifyEktp(response) }
    }

    fun registerUser(
        nik: String,
        nama: String,
        email: String,
        noHp: String,
        password: String,
        rePassword: String,
    ) {
        viewModelScope.launch {
            try {
                // Posted first so the UI shows progress while the header and request are prepared.
                _loadingState.postValue(LoadingState.runningState)

                postAccount = PostAccount(
                    nik = nik,
                    name = nama,
                    email = email,
                    phone = noHp.trim(),
                    password = password,
                    confirm_password = rePassword,
                )

                val postData = PostData(
                    function = "createaccount",
                    token = null,
                    data = postAccount,
                )

                // generateAuthHeader receives this coroutine scope and the payload. The send runs
                // in a child coroutine with its own try/catch, because the outer try does not
                // catch exceptions thrown inside a launched child.
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                            sendRegisterUser(authorization, postData)
                        } catch (e: Exception) {
                            errorMessage = e.message
                            _loadingState.postValue(LoadingState.failed(errorMessage))
                        }
                    }
                }
            } catch (e: Exception) {
                // Logs the failure together with appSession before surfacing the message.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while registering user")
                    e.printStackTrace()
                    key("error", e.toString())
                }
                errorMessage = e.message
                _loadingState.postValue(LoadingState.failed(errorMessage))
            }
        }
    }

    fun verifyEktp() {
        viewModelScope.launch {
            try {
                _loadingState.postValue(LoadingState.runningState)

                // Sends whatever code and photos are held at the moment of the call, with no check
                // that registration finished.
                val postVerifyEktp = PostVerifyEktp(
                    code = registeredCode,
                    selfie = livenessPhoto,
                    ektp = ektpPhoto,
                )

                val postData = PostData(
                    function = "kyc",
                    token = null,
                    data = postVerifyEktp,
                )

                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                            sendVerifyEktp(authorization, postData)
                        } catch (e: Exception) {
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while verifying ektp")
                    e.printStackTrace()
                    key("error", e.toString())
                }

                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }
}
