/*
 * Handles a phone-change OTP validation result the same way as the email flow, but raises the
 * phone-specific validate flag. Nothing is caught here, so an exception from decrypting or from
 * extracting the error message reaches the caller.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

suspend fun ProfileViewModel.handleValidatedOtpChangePhoneResponse(response: Response<Encrypt<List<String?>>>) {
    when (response) {
        is Response.Success -> {
            val data = response.data.doDecrypt(ListSerializer(String.serializer()))
            // The decrypted string list is never read; only status true succeeds, while false or
            // null sets ERROR with the decrypted message.
            if (data.status == true) {
                _isValidatePhoneDone.value = true
                _loadingState.value = LoadingState.LOADED
            } else {
                _loadingState.value = LoadingState.ERROR(data.errorMessage)
                println("authError")
                println(data.errorMessage)
            }
        }
        is Response.Error -> {
            extractBackendErrorMessage(response.message)
            // The message shown in ERROR is the one returned by extractBackendErrorMessage, not
            // the raw transport message.
            val errorMessage = extractBackendErrorMessage(response.message)
            println("responseErrorAuth")
            println(errorMessage)
            _loadingState.value = LoadingState.ERROR(errorMessage)
        }
    }
}
