/*
 * Runs a multi-step sign-up flow: requesting an OTP for a phone number, validating that OTP,
 * submitting the registration form and sending KYC identity data. Each public method builds a
 * string map, wraps it in a PostData with an action name and gets an authorization header from
 * generateAuthHeader. In that callback it launches a coroutine that sends the encrypted payload to
 * the repository and decrypts the reply. Results go out through the loading state inherited from
 * BaseViewModel and one boolean StateFlow per step, and each flag stays true until clearState
 * runs; no method checks another step's flag, so the caller decides the order of steps.
 */
package app.signal.id.presentation.ui.register

import androidx.lifecycle.viewModelScope

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.KYC
import app.signal.id.domain.model.response.auth.Auth
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.presentation.base.BaseViewModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class RegisterViewModel : BaseViewModel() {
    /**
     * These four flags change only in the success branches below and in clearState; the screen
     * reads them through the read-only views.
     */
    internal val _isValidateDone = MutableStateFlow(false)
    private val _isGetOtpSuccess = MutableStateFlow(false)
    val _isVerifikasiDone = MutableStateFlow(false)
    val _isRegisterDone = MutableStateFlow(false)

    /**
     * phoneNumber holds the number last passed to getRegisterOtp, including null; email is not
     * assigned anywhere in this class.
     */
    var email: String? = null
    var phoneNumber: String? = null

    val isValidateDone: StateFlow<Boolean> = _isValidateDone.asStateFlow()
    val isGetOtpSuccess: StateFlow<Boolean> = _isGetOtpSuccess.asStateFlow()
    val isVerifikasiDone: StateFlow<Boolean> = _isVerifikasiDone.asStateFlow()
    val isRegisterDone: StateFlow<Boolean> = _isRegisterDone.asStateFlow()

    private val requestErrorHandler = CoroutineExceptionHandler { _, e ->
        _loadingState.value = LoadingState.ERROR(e.message)
    }

    fun register(
        fullName: String,
        email: String,
        phoneNumber: String,
        password: String,
        confirmPassword: String
    ) {
        // The try covers only building the body and calling generateAuthHeader; the repository
        // call runs in a coroutine launched from the callback, so exceptions thrown there do not
        // reach this catch.
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // Both the password and its confirmation are sent as given; this code does not
                // compare them.
                val body = mapOf(
                    "account_name" to fullName,
                    "account_email" to email,
                    "account_no" to phoneNumber,
                    "account_pwd" to password,
                    "account_pwd_confirm" to confirmPassword,
                )
                val postData = PostData(function = "register", token = null, data = Json.encodeToJsonElement(body))
                // generateAuthHeader receives the plain PostData, and the body is encrypted with
                // doEncrypt only inside the callback, right before the repository call.
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch {
                        getRegisteredUser(repository.postCreateAccount(authorization, postData.doEncrypt()))
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Decrypts the reply with the String serializer in a new coroutine; only status and
     * errorMessage decide which state is set.
     */
    fun getRegisteredUser(response: Response<Encrypt<String>>) {
        viewModelScope.launch(requestErrorHandler) {
            when (response) {
                is Response.Success -> {
                    val signal = response.data.doDecrypt(String.serializer())
                    // Only a status equal to true counts as success; any other value sets ERROR
                    // with the server's errorMessage and leaves isRegisterDone unchanged.
                    if (signal.status == true) {
                        _isRegisterDone.value = true
                        _loadingState.value = LoadingState.LOADED
                    } else {
                        _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                    }
                }
                is Response.Error -> _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    fun getRegisterOtp(phoneNumber: String?) {
        // The stored number is overwritten on every call, before the request is sent and even if
        // it later fails.
        this@RegisterViewModel.phoneNumber = phoneNumber

        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // The map's value type is nullable, so a null phoneNumber is encoded as a JSON
                // null rather than left out.
                val body = mapOf("account_no" to phoneNumber)
                val postData = PostData(function = "generate-otp", token = null, data = Json.encodeToJsonElement(body))
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch(requestErrorHandler) {
                        val response = repository.fetchOTP(authorization, postData.doEncrypt())
                        when (response) {
                            is Response.Success -> {
                                // The OTP reply decodes as a list of strings, but only its status
                                // and errorMessage are read.
                                val signal = response.data.doDecrypt(ListSerializer(String.serializer()))
                                if (signal.status == true) {
                                    _isGetOtpSuccess.value = true
                                    _loadingState.value = LoadingState.LOADED
                                } else {
                                    _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                                }
                            }
                            is Response.Error -> _loadingState.value = LoadingState.ERROR(response.message)
                        }
                    }
                }
            } catch (e: Exception) {
                // Tangani error umum
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    fun validateOtp(otp: String, number: String?) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                // number comes from the argument and not from the stored phoneNumber, so the two
                // can differ.
                val body = mapOf("account_no" to number, "otp" to otp)
                val postData = PostData(function = "validate-otp", token = null, data = Json.encodeToJsonElement(body))
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch(requestErrorHandler) {
                        // handleValidatedOtp also keeps the session token, which the KYC step sends.
                        handleValidatedOtp(repository.validateOTP(authorization, postData.doEncrypt()))
                    }
                }
            } catch (e: Exception) {
                // Tangani error umum
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    fun getValidatedOtp(response: Response<Encrypt<Auth>>) {
        viewModelScope.launch {
            when (response) {
                is Response.Success -> {
                    // The decrypted Auth is not kept; only its status and errorMessage are used to
                    // set the flag or the error.
                    val signal = response.data.doDecrypt(Auth.serializer())
                    if (signal.status == true) {
                        _isValidateDone.value = true
                        _loadingState.value = LoadingState.LOADED
                    } else {
                        _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                    }
                }
                is Response.Error -> _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    }

    fun verifyKYC(nik: String, ktp: String, face: String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING

                // 1. Ubah ke Dispatchers.Default untuk menghitung Request Data & PostData
                val request = withContext(Dispatchers.Default) {
                    // Each withContext runs its block on Dispatchers.Default and then resumes on
                    // the dispatcher of viewModelScope, so the later calls start back on that
                    // dispatcher.
                    mapOf("nik" to nik, "ktp" to ktp, "face" to face)
                }

                val data = withContext(Dispatchers.Default) {
                    Json.encodeToJsonElement(request)
                }

                val postData = withContext(Dispatchers.Default) {
                    PostData(function = "verify-kycs", token = preference.getUserToken(), data = data)
                }

                // 2. Kirim data ke Repository
                generateAuthHeader(postData) { authorization ->
                    viewModelScope.launch(requestErrorHandler) {
                        val response = repository.verifyKYC(authorization, postData.doEncrypt())
                        when (response) {
                            is Response.Success -> {
                                val signal = response.data.doDecrypt(KYC.serializer())
                                if (signal.status == true) {
                                    _isVerifikasiDone.value = true
                                    _loadingState.value = LoadingState.LOADED
                                } else {
                                    _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                                }
                            }
                            is Response.Error -> _loadingState.value = LoadingState.ERROR(response.message)
                        }
                    }
                }

            } catch (e: SerializationException) {
                // This clause sits before the general Exception clause; if the two were swapped,
                // this branch could never run.
                println("Serialization Error while preparing request: ${e.message}")
                e.printStackTrace()

                // The user sees a fixed message, while the exception detail only goes to standard
                // output and the stack trace.
                _loadingState.value = LoadingState.ERROR("Gagal menyiapkan data")
            } catch (e: Exception) {
                println("Unexpected Error: ${e.message}")
                e.printStackTrace()

                // When the exception has no message, a fixed text is used; the other methods pass
                // e.message through unchanged, even when it is null.
                _loadingState.value = LoadingState.ERROR(e.message ?: "Terjadi kesalahan")
            }
        }
    }

    /**
     * Resets every step flag and sets the loading state to IDLE. StateFlow skips assigning a value
     * equal to the current one, so a flag that is already true would not emit again after a second
     * success; calling this first lets collectors see the change from false to true again.
     */
    fun clearState() {
        _isGetOtpSuccess.value = false
        _isValidateDone.value = false
        _isRegisterDone.value = false
        _isVerifikasiDone.value = false
        _loadingState.value = LoadingState.IDLE
    }
}
