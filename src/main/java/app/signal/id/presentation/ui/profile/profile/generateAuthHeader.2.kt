/*
 * Gets an authorization header for an email OTP request and, on success, starts sendOtpEmail with
 * it. Every failure path ends in a LoadingState update instead. The request body is encrypted
 * first, and the status code of an error picks the message shown.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.generateAuthHeader(
    postData: PostData
) {
    try {
        // Encryption runs on the Default dispatcher, so the CPU work stays off the caller's
        // thread.
        val postEncrypt = withContext(Dispatchers.Default) { encryptPostData(postData) }

        when (val result = repository.generateAuthHeader(postEncrypt)) {
            is Response.Success -> {
                val authorization = result.data.authorization

                if (authorization != null) {
                    // This is launched as a separate coroutine in viewModelScope, so this function
                    // returns without waiting for the OTP call. Exceptions from that call are not
                    // caught by the enclosing try.
                    viewModelScope.launch {
                        sendOtpEmail(authorization, postData)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
            is Response.Error -> {
                val code = result.statusCode

                when{
                    // UNAUTHORIZED gets its own state, server and gateway codes get fixed
                    // messages, and any other code shows the response message.
                    code == ResponseStatus.UNAUTHORIZED.code -> {
                        _loadingState.value = LoadingState.UNAUTHORIZED
                    }
                    code == ResponseStatus.SERVER_ERROR.code || code == ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                        _loadingState.value =  LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                    }
                    code == ResponseStatus.BAD_GATEWAY.code || code == ResponseStatus.GATEWAY_TIMEOUT.code -> {
                        _loadingState.value =  LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                    }
                    else ->{
                        _loadingState.value =  LoadingState.ERROR(result.message)
                    }
                }
            }
        }

    } catch (ex: Exception) {

        ex.printStackTrace()
        _loadingState.value = LoadingState.ERROR(ex.message)
    }
}
