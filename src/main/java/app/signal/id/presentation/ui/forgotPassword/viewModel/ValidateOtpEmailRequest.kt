/*
 * Sends the encrypted OTP body with a bearer token the caller already holds, skipping the token
 * step, and records the result on the view model; the reply payload is decoded as a list of
 * strings.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal suspend fun validateOtpEmailRequest(
    viewModel: ForgotPasswordViewModel,
    bearer: String,
    sBody: PostData
) {
    when (val response = viewModel.repository.forgotPasswordOtpValidation(bearer, sBody.doEncrypt())) {
        is Response.Success -> {
            val data = response.data.doDecrypt(ListSerializer(String.serializer()))
            // A null status counts as failure.
            if (data.status == true) {
                viewModel.isDoneValidateOtp = true
                viewModel._isValidateOtpSuccess.value = true
                viewModel._loadingState.value = LoadingState.LOADED
            } else {
                viewModel._loadingState.value = LoadingState.ERROR(data.errorMessage)
            }
        }
        is Response.Error -> viewModel._loadingState.value = LoadingState.ERROR(response.message)
    }
}
