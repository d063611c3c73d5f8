/*
 * Requests an email OTP using an authorization header that the caller already has, then decrypts
 * the reply. It publishes the expiry, the sent flags and the loading state on the view model.
 * generateAuthHeader calls it once a header exists.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.response.OtpEmail

suspend fun ProfileViewModel.sendOtpEmail(
    header: String,
    postData: PostData
) {
    when (val result = repository.forgotPasswordEmail(
        header, postData.doEncrypt()
    )) {
        is Response.Success -> {
            val data = result.data.doDecrypt(OtpEmail.serializer())

            if (data.status == true) {

                // If the data or its expiry is missing, the value falls back to 0 ms.
                _expires.value = data.data?.expires_in_ms?: 0
                _isUpdateEmail.value = true
                _isOTPSent.value = true
                _loadingState.value = LoadingState.LOADED

                countOTPSent++
            } else {
                _loadingState.value = LoadingState.ERROR(data.errorMessage)
                _isOTPSent.value = false
                countOTPSent = 3
            }
        }

        is Response.Error -> {
            // A transport error changes only the loading state. The sent flags and countOTPSent
            // keep their earlier values.
            _loadingState.value = LoadingState.ERROR(result.message)
        }
    }
}
