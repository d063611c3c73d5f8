/*
 * Gives view models shared services injected through Koin and one loading-state flow that their
 * screens observe. generateAuthHeader serializes and encrypts a payload off the main thread, asks
 * the repository for an authorization, then either hands it to the caller's action or records the
 * outcome in the loading state. checkErrorResponse maps a response onto the same state. Both run
 * in viewModelScope, so their work is cancelled when the view model is cleared.
 */
package app.signal.id.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.local.PreferenceManager
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.repository.SignalService
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.platformStr
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.serializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {
    val repository: SignalService by inject()
    val preference: PreferenceManager by inject()

    /**
     * Subclasses and these helpers write here, and loadingState exposes a read-only view of it
     * that starts at IDLE.
     */
    val _loadingState: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState.IDLE)
    var loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    val userToken: String?
        get() = preference.getUserToken()

    /**
     * Any value other than "android" is reported as "ios".
     */
    val platform: String
        get() = if (platformStr == "android") "android" else "ios"

    // Encrypts the serialized data, requests an auth header and passes the authorization to action
    inline fun <reified T> generateAuthHeader(data: T, crossinline action: suspend (token: String) -> Unit) {
        // The function is inline with a reified T so serializer<T>() can resolve T at the call
        // site, and action is crossinline because it is called inside this launched coroutine
        // rather than directly.
        viewModelScope.launch {
            try {
                // Serialization and encryption run on Dispatchers.Default so this CPU work stays
                // off the main thread, while the repository call below runs back in the launching
                // context.
                val postEncrypt = withContext(Dispatchers.Default) {
                    PostEncrypt(
                        encrypt(
                            JsonProvider.json.encodeToString(
                                serializer = serializer<T>(),
                                value = data,
                            )
                        )
                    )
                }

                when (val response = repository.generateAuthHeader(postEncrypt)) {
                    is Response.Success -> {
                        val authorization = response.data.authorization
                        // A success whose authorization is null does not call action and sets
                        // ERROR with "Empty authorization" instead.
                        authorization?.let { action(it) } ?:
                        run {
                            _loadingState.value = LoadingState.ERROR(errorMessage = "Empty authorization")
                        }
                    }
                    is Response.Error -> {
                        // The unauthorized status gets its own state. Server-error and
                        // service-unavailable statuses share one fixed message, gateway statuses
                        // share another, and any other status shows the message from the response.
                        when (response.statusCode) {
                            ResponseStatus.UNAUTHORIZED.code -> _loadingState.value = LoadingState.UNAUTHORIZED
                            ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                _loadingState.value = LoadingState.ERROR(errorMessage = "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                            }
                            ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                _loadingState.value = LoadingState.ERROR(errorMessage = "Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                            }
                            else -> {
                                _loadingState.value = LoadingState.ERROR(errorMessage = response.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures from serializing, encrypting or the request end here, and the state
                // takes the exception message, which may be null.
                e.printStackTrace()
                _loadingState.value = LoadingState.ERROR(errorMessage = e.message)
            }
        }
    }

    /**
     * Always ends in an error state: a Response.Error with the unauthorized status becomes
     * UNAUTHORIZED, and every other response, including a success, becomes ERROR with the key
     * "connection_issue".
     */
    fun<T> checkErrorResponse(response: Response<Encrypt<T>>) {
        viewModelScope.launch {
            try {
                if (response is Response.Error) {
                    when (response.statusCode) {
                        ResponseStatus.UNAUTHORIZED.code -> {
                            _loadingState.value = LoadingState.UNAUTHORIZED
                        }

                        else -> {
                            _loadingState.value = LoadingState.ERROR(
                                errorMessage = "connection_issue"
                            )
                        }
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR(errorMessage = "connection_issue")
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(errorMessage = e.message)
            }
        }
    }
}
