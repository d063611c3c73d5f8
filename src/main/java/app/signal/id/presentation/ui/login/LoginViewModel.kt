/*
 * Runs the login screen's sign-in and sign-out. A login call encrypts the credentials off the main
 * thread, asks the repository for an authorization header built from that encrypted body, then
 * posts the auth request with that bearer and hands the reply to getLoggedInUser for decryption.
 * Every outcome is reported through the inherited _loadingState, and a successful sign-in also
 * raises isLoginSuccessfully. logoutUser clears chat and stored data, and clearError resets the UI
 * flags before another attempt.
 */
package app.signal.id.presentation.ui.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.auth.PostAuth
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.auth.Auth
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import app.signal.id.shared.qiscusChat
import com.mmk.kmpnotifier.notification.NotifierManager
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class LoginViewModel : BaseViewModel() {
    /**
     * Holds the stored logged-in flag, read from preference at construction and by
     * refreshLoginState; only logoutUser writes false directly.
     */
    private val _isLogin = MutableStateFlow(false)
    /**
     * Becomes true only after a decrypted auth reply carries data, and clearError is the only
     * place that sets it back to false.
     */
    private val _isLoginSuccessfully = MutableStateFlow(false)
    val isLogin = _isLogin.asStateFlow()
    val isLoginSuccessfully = _isLoginSuccessfully.asStateFlow()

    init {
        _isLogin.value = preference.isUserLoggedIn()
    }

    var forceToLogin = mutableStateOf(false)
        private set

    /**
     * getLoggedInUser saves the token but never updates _isLogin, so this re-read is what lets
     * isLogin reflect a new sign-in.
     */
    fun refreshLoginState() {
        _isLogin.value = preference.isUserLoggedIn()
    }

    /**
     * Sets LOADING first, then builds a "login" PostData whose data field is the credentials as a
     * JSON element and whose params are null.
     */
    fun login(phoneNumber: String, password: String) {
        viewModelScope.launch {
            try {
                _loadingState.value = LoadingState.LOADING
                val auth = PostAuth(phoneNumber, password)
                val data = PostData(function = "login", token = null, data = Json.encodeToJsonElement(auth))
                viewModelScope.launch {
                    //Get encrypted body
                    try {
                        // Encryption runs on Dispatchers.Default, and its wrapped result is used
                        // only to request the authorization header.
                        val resultEnc = withContext(Dispatchers.Default) {
                            PostEncrypt(encrypt(JsonProvider.json.encodeToString(data)))
                        }

                        //Generate Auth Signature
                        when (val authResult = repository.generateAuthHeader(resultEnc)) {
                            is Response.Success -> {
                                // A success response without an authorization value ends in an
                                // ERROR state instead of posting the credentials.
                                authResult.data.authorization?.let { authBearer ->
                                    viewModelScope.launch {
                                        // The body sent here comes from data.doEncrypt(),
                                        // separately from resultEnc, and the raw response is
                                        // passed on without inspection.
                                        try {
                                            val response = repository.postAuth(
                                                authorization = authBearer,
                                                postEncrypt = data.doEncrypt()
                                            )
                                            getLoggedInUser(response)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            _loadingState.value = LoadingState.ERROR(e.message)
                                        }
                                    }
                                } ?: run {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }
                            }

                            is Response.Error -> {
                                // Named status codes pick the state: UNAUTHORIZED carries no
                                // message, server and unavailable errors share one fixed text,
                                // gateway errors share another, and any other code shows the
                                // backend's own message.
                                when (authResult.statusCode) {
                                    ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }

                                    ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                                    }

                                    ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                                    }

                                    else -> {
                                        _loadingState.value =
                                            LoadingState.ERROR(authResult.message)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from encryption or header generation becomes an ERROR
                        // state holding the exception message, which may be null.
                        e.printStackTrace()
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * On an Error response, the message is passed through extractBackendErrorMessage. On a Success
     * response, the payload is decrypted with the Auth serializer, and success additionally needs
     * status exactly true and non-null data. A status of false or null, or missing data, produces
     * ERROR with result.errorMessage.
     */
    private fun getLoggedInUser(response: Response<Encrypt<Auth>>) {
        viewModelScope.launch {
            when (response) {
                is Response.Error -> {
                    val authError = extractBackendErrorMessage(response.message)
                    println("responseErrorAuth")
                    println(authError)
                    _loadingState.value = LoadingState.ERROR(authError)
                }

                is Response.Success -> {
                    // Handle Signature Decrypt
                    val result = response.data.doDecrypt(Auth.serializer())
                    if (result.status == true) {
                        result.data?.let {
                            // The token is saved before the success flag is raised, so observers
                            // reacting to isLoginSuccessfully can rely on it being stored.
                            preference.saveUserToken(it.token)
                            _isLoginSuccessfully.value = true

                            // Send local notifications
                            NotifierManager.localNotifier.notify {
                                // Each notification draws a random id from 0 up to Int.MAX_VALUE,
                                // so repeated logins rarely share an id.
                                id = Random.nextInt(0, Int.MAX_VALUE)
                                title = "Berhasil Masuk"
                                body = "Anda berhasil masuk"
                            }
                            _loadingState.value = LoadingState.LOADED
                        } ?: run {
                            _loadingState.value = LoadingState.ERROR(result.errorMessage)
                            val authError = result.errorMessage
                            println("authError")
                            println(authError)
                        }
                    } else {
                        _loadingState.value = LoadingState.ERROR(result.errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Clears the chat user first, then all preferences including the saved token, and only then
     * marks isLogin false.
     */
    fun logoutUser() {
        viewModelScope.launch {
            qiscusChat.clearUser()
            preference.clearAll()
            _isLogin.value = false
        }
    }

    /**
     * Resets both flags so a prior success or error isn't shown again on the next attempt.
     */
    fun clearError() {
        _isLoginSuccessfully.value = false
        _loadingState.value = LoadingState.IDLE
    }
}
