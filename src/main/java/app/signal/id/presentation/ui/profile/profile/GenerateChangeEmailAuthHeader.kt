/*
 * Encrypts one payload to get an authorization header from the repository. On success, it starts
 * the change-email verification request in the profile view model's scope and passes the result to
 * getChangeEmailVerification. Any failure is reported by setting the base view model's loading
 * state. Response status codes are mapped to fixed user messages.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun generateChangeEmailAuthHeader(
    baseModel: BaseViewModel,
    data: PostData,
    model: ProfileViewModel,
    postData2: PostData
) {
    try {
        // JSON encoding and encryption run on Dispatchers.Default to keep that CPU work off the
        // caller's thread. The encrypted string becomes the PostEncrypt request body.
        val body = withContext(Dispatchers.Default) {
            PostEncrypt(payload = encrypt(JsonProvider.json.encodeToString(data)))
        }
        when (val generate = baseModel.repository.generateAuthHeader(body)){
            is Response.Error -> when (generate.statusCode){
                ResponseStatus.UNAUTHORIZED.code -> baseModel._loadingState.value = LoadingState.UNAUTHORIZED
                ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                    baseModel._loadingState.value = LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                }
                ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                    baseModel._loadingState.value = LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                }
                else -> baseModel._loadingState.value = LoadingState.ERROR(generate.message)
            }
            is Response.Success -> {
                val authorization = generate.data.authorization
                if (authorization != null){
                    model.apply {
                        // Launched as a separate coroutine, so this function returns before
                        // verification finishes, and errors thrown inside it are not caught below.
                        viewModelScope.launch {
                            // The header came from encrypting data, but the verification body is
                            // postData2, encrypted separately through doEncrypt.
                            val emailVerification = repository.changeEmailVerification(authorization, postData2.doEncrypt())
                            getChangeEmailVerification(emailVerification)
                        }
                    }
                }else{
                    baseModel._loadingState.value = LoadingState.ERROR("Empty authorization")
                }
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
        // e.message may be null, in which case the error state carries no text.
        baseModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
