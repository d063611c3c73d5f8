/*
 * Applies the result of OTP validation to register view model state. A success payload is
 * decrypted as Auth, and only a status of true stores the token and sets _isValidateDone and
 * LOADED. A false or null status, or a transport error, sets an ERROR state.
 */
package app.signal.id.presentation.ui.register

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.auth.Auth
import app.signal.id.domain.model.response.encryption.Encrypt

internal fun RegisterViewModel.handleValidatedOtp(
    response: Response<Encrypt<Auth>>
) {
    when (response) {
        is Response.Success -> {
            val response = (response.data).doDecrypt(Auth.serializer())
            if (response.status == true) {
                val resp = response.data
                // resp may be null, so saveUserToken can receive null. The save runs before the
                // flags below are set.
                preference.saveUserToken(resp?.token)
                _isValidateDone.value = true
                _loadingState.value = LoadingState.LOADED
            } else {
                _loadingState.value = LoadingState.ERROR(response.errorMessage)
                println("authError")
                println(response.errorMessage)
            }
        }
        is Response.Error -> {
            extractBackendErrorMessage(response.message)
            val responseMessage = extractBackendErrorMessage(response.message)
            println("responseErrorAuth")
            println(responseMessage)
            _loadingState.value = LoadingState.ERROR(responseMessage)
        }
    }
}
