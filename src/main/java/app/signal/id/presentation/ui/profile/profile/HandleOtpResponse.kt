/*
 * Handles the reply to an OTP request by decrypting the payload and updating the ViewModel's
 * loading state, OTP-sent flag and send counter.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

fun handleOtpResponse(
    response: Response<Encrypt<String?>>,
    model: ProfileViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("UPDATE PROFILE")
                val resultDecrypt = response.data.doDecrypt(ListSerializer(String.serializer()))
                // Any code other than "04", including a null code, counts as a sent OTP and adds
                // one to countOTPSent. "04" clears the flag and sets the counter to 3.
                if (resultDecrypt.code != "04") {
                    model._loadingState.value = LoadingState.LOADED
                    model._isOTPSent.value = true
                    model.countOTPSent++
                } else {
                    model._loadingState.value = LoadingState.ERROR(resultDecrypt.message.toString())
                    model._isOTPSent.value = false
                    model.countOTPSent = 3
                }
            }

            is Response.Error -> {
                model._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        model._loadingState.value = LoadingState.ERROR(e.message)
    }
}
