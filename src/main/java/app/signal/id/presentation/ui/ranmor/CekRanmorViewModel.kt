/*
 * Runs a check request for four form values and reports the outcome through the shared loading
 * state and a result flow. checkRanmor builds a PostData of type "checkranmor" and sends an
 * encrypted copy to get an authorization header. Only when that header is non-null does it send
 * the encrypted data to repository.checkRanmor. getCheckRanmor then decrypts the reply into a
 * Signal and sets either LOADED with the result or an error. Every step runs in viewModelScope
 * coroutines, so results arrive after checkRanmor returns and the UI must observe cekRanmor and
 * the loading state.
 */
package app.signal.id.presentation.ui.ranmor

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.Signal
import app.signal.id.domain.model.response.checkranmor.CheckRanmor
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class CekRanmorViewModel : BaseViewModel() {

    /**
     * Holds the last successful result. It stays null until a reply with status true arrives, and
     * clearState does not reset it.
     */
    val _cekranmor = MutableStateFlow<CheckRanmor?>(null)
    val cekRanmor = _cekranmor.asStateFlow()

    /**
     * Each call starts a new request chain and does not cancel earlier ones, so overlapping calls
     * can each write the loading state and the result.
     */
    fun checkRanmor(
        areaCode: String,
        tnkbNo: String,
        serialBackCode: String,
        vehicleChassisNo: String
    ) {
        viewModelScope.launch {
            try {
                // Set before any other work, so the UI shows loading even if building the payload
                // fails.
                _loadingState.value = LoadingState.LOADING

                // Keys are the request field names, and the values are sent as given, without
                // trimming or checks.
                val payload = mapOf(
                    "area_code" to areaCode,
                    "tnkb_no" to tnkbNo,
                    "serial_back_code" to serialBackCode,
                    "vehicle_chassis_no" to vehicleChassisNo
                )

                // This same PostData feeds both requests: it is encrypted by hand for the header
                // request and through doEncrypt for the check itself.
                val postData = PostData(
                    data = Json.encodeToJsonElement(payload),
                    function = "checkranmor",
                )

                // Request an authorization header first, then send the actual check
                viewModelScope.launch {
                    try {
                        // Serializing and encrypting run on Dispatchers.Default to keep this CPU
                        // work off the main thread, and the ciphertext string is wrapped as
                        // PostEncrypt.
                        val post = withContext(Dispatchers.Default) {
                            PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), postData)))
                        }

                        // The header request must succeed before the check is sent. Any other
                        // outcome ends the chain here with a loading state chosen from the status
                        // code.
                        when (val response = repository.generateAuthHeader(post)) {
                            is Response.Success -> {
                                val auth = response.data.authorization
                                // A success without an authorization value counts as an error,
                                // because the check call needs the header.
                                if (auth != null) {

                                    viewModelScope.launch {
                                        try {
                                            val encrypted = postData.doEncrypt()
                                            val checkRanmorResponse =
                                                repository.checkRanmor(auth, encrypted)
                                            getCheckRanmor(checkRanmorResponse)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            _loadingState.value = LoadingState.ERROR(e.message)
                                        }
                                    }
                                } else {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }
                            }

                            is Response.Error -> {
                                val code = response.statusCode
                                // Server error and service unavailable share one system-error
                                // message, and bad gateway and gateway timeout share a connection
                                // message. Any other code passes the server's own message through.
                                when {
                                    code == ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }

                                    code == ResponseStatus.SERVER_ERROR.code ||
                                            code == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                                    }

                                    code == ResponseStatus.BAD_GATEWAY.code ||
                                            code == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                                    }

                                    else -> {
                                        _loadingState.value = LoadingState.ERROR(response.message)
                                    }
                                }
                            }
                        }

                    } catch (e: Exception) {
                        // An exception from encryption or the header request ends in an error
                        // state that carries the exception message, which may be null.
                        e.printStackTrace()
                        _loadingState.value = LoadingState.ERROR(e.message)
                    }
                }

            } catch (e: Exception) {
                // This catch covers only building the payload and PostData. The launched request
                // coroutine reports its failures through its own catch.
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Turns the check reply into state. A transport error keeps its message, while a successful
     * transport still needs the decrypted Signal to report status true.
     */
    private fun getCheckRanmor(response: Response<Encrypt<CheckRanmor>>) {
        viewModelScope.launch {
            try {
                when (response) {
                    is Response.Success -> {
                        println("CheckRanmor Response")
                        // Decrypts with the CheckRanmor serializer, and a decryption or parsing
                        // failure ends in the catch below as an error state.
                        val signal: Signal<CheckRanmor> = response.data.doDecrypt(CheckRanmor.serializer())
                        println(signal.data)
                        // A null status counts as failure just like false, and the server's
                        // errorMessage becomes the error text.
                        if (signal.status == true) {
                            _loadingState.value = LoadingState.LOADED
                            _cekranmor.value = signal.data
                        } else {
                            _loadingState.value = LoadingState.ERROR(signal.errorMessage)
                        }
                    }

                    is Response.Error -> {
                        _loadingState.value = LoadingState.ERROR(response.message)
                    }
                }
            } catch (e: Exception) {
                _loadingState.value = LoadingState.ERROR(e.message)
            }
        }
    }

    /**
     * Only the loading state returns to IDLE, and the last result in cekRanmor stays in place.
     */
    fun clearState(){
        _loadingState.value = LoadingState.IDLE
    }
}
