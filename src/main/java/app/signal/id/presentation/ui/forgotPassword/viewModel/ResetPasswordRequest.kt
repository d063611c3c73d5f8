/*
 * Sends an encrypted password-reset request with an authorization value obtained earlier, then
 * turns the decrypted reply into loading state. On success, it posts a local notification, marks
 * OTP validation done and sets LOADED. Otherwise, the error message becomes ERROR.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData

import com.mmk.kmpnotifier.notification.NotifierManager

import kotlin.random.Random

import kotlinx.serialization.builtins.serializer

suspend fun ForgotPasswordViewModel.resetPasswordRequest(
    authorization: String,
    postData: PostData
) {
    // Nothing here catches exceptions, so a throw from the repository, encryption or decryption
    // propagates to the caller.
    val response =
        repository.resetPassword(
            authorization,
            postData.doEncrypt()
        )

    when (response) {
        is Response.Success -> {
            val responDecrypt = response.data.doDecrypt(String.serializer())
            val signal = responDecrypt
            // Only an explicit true counts as success.
            if (signal.status == true) {
                NotifierManager.getLocalNotifier().notify {
                    // A random non-negative id keeps each notification from replacing an earlier
                    // one; the upper bound is exclusive.
                    id = Random.nextInt(0, Int.MAX_VALUE)
                    title = "Atur Ulang Kata Sandi"
                    body =
                        "Atur Ulang Kata Sandi Berhasil"
                }
                // Set before LOADED, so an observer reacting to LOADED already sees it true.
                isDoneValidateOtp = true
                _loadingState.value = LoadingState.LOADED
            } else {
                _loadingState.value =
                    LoadingState.ERROR(
                        signal.errorMessage
                    )
            }
        }

        is Response.Error -> {
            _loadingState.value = LoadingState.ERROR(response.message)
        }
    }
}
