/*
 * Applies the result of the change-email verification request to ProfileViewModel. A successful
 * response is decrypted as a String payload. A true status sets _isChangeEmailVerificationDone and
 * LOADED, while a false or null status sets ERROR with the decrypted errorMessage.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.serializer

class ChangeEmailVerificationHandler(
    private val response: Response<Encrypt<String?>>,
    private val viewModel :ProfileViewModel
) {
    fun handle() {
        // There is no try here, so an exception thrown by doDecrypt reaches the caller of handle.
        when (response) {
            is Response.Success -> {
                val decryptResponse = response.data.doDecrypt(String.serializer())

                if (decryptResponse.status == true) {
                    viewModel._isChangeEmailVerificationDone.value = true
                    viewModel._loadingState.value = LoadingState.LOADED
                } else {
                    viewModel._loadingState.value =
                        LoadingState.ERROR(
                            decryptResponse.errorMessage
                        )
                    println("authError")
                    println(decryptResponse.errorMessage)
                }
            }

            is Response.Error -> {
                // The Error response's message is passed through extractBackendErrorMessage before
                // being shown, rather than being used raw.
                val errorMessage = extractBackendErrorMessage(
                    response.message
                )
                println("responseErrorAuth")
                println(errorMessage)
                viewModel._loadingState.value =
                    LoadingState.ERROR(
                        errorMessage
                    )
            }
        }
    }
}
