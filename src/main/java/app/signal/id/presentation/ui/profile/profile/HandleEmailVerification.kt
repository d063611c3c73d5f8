/*
 * Turns an email-verification response into ProfileViewModel state. A success payload is decrypted
 * as a list of strings, and a true status marks verification done and loading finished. Otherwise
 * the decrypted errorMessage, or the message extracted from the backend error, becomes the loading
 * error.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

fun handleEmailVerification(
    response: Response<Encrypt<List<String?>>>,
    model: ProfileViewModel
) {
    when (response) {
        is Response.Success -> {
            val result = response.data.doDecrypt(ListSerializer(String.serializer()))
            // status is compared with true, so a null status takes the error branch just like
            // false.
            if (result.status == true) {
                model._isEmailVerificationDone.value = true
                model._loadingState.value = LoadingState.LOADED
            } else {
                model._loadingState.value = LoadingState.ERROR(result.errorMessage)
                println("authError")
                println(result.errorMessage)
            }
        }

        is Response.Error -> {
            val msg = extractBackendErrorMessage(response.message)
            println("responseErrorAuth")
            println(msg)
            model._loadingState.value = LoadingState.ERROR(msg)
        }
    }
}
