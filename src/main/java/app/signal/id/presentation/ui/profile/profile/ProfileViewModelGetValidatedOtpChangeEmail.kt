/*
 * Handles an email-change OTP validation result: a decrypted reply with status true raises the
 * validate-done flag and sets LOADED, and any other outcome sets an ERROR state. Nothing is caught
 * here, so an exception from decrypting or from extracting the message reaches the caller.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

suspend fun ProfileViewModel.handleValidatedOtpChangeEmailResponse(response: Response<Encrypt<List<String?>>>) {
    when (response) {
        is Response.Success -> {
            val data = response.data.doDecrypt(ListSerializer(String.serializer()))
            if (data.status == true) {
                _isValidateDone.value = true
                _loadingState.value = LoadingState.LOADED
            } else {
                _loadingState.value = LoadingState.ERROR(data.errorMessage)
                println("authError")
                println(data.errorMessage)
            }
        }
        is Response.Error -> {
            extractBackendErrorMessage(response.message)
            // The transport error's raw message is passed through extractBackendErrorMessage, and
            // that result, not the raw message, goes into the ERROR state.
            val errorMessage = extractBackendErrorMessage(response.message)
            println("responseErrorAuth")
            println(errorMessage)
            _loadingState.value = LoadingState.ERROR(errorMessage)
        }
    }
}
