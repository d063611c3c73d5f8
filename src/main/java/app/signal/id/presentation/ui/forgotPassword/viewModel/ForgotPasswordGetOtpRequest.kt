/*
 * Sends the phone OTP request for ForgotPasswordViewModel and writes the outcome straight into
 * that model's _isGetOtpSuccess flag and loading state.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import kotlinx.serialization.builtins.serializer

internal suspend fun forgotPasswordGetOtpRequest(
    model: ForgotPasswordViewModel,
    authorization: String,
    postData: PostData
) {
    val response = model.repository.forgotPassword(
        authorization,
        postData.doEncrypt()
    )
    when (response) {
        is Response.Success -> {
            val data = response.data.doDecrypt(String.serializer())
            // A null status counts as failure here, as in the view model. Only a true status sets
            // both the flag and LOADED.
            if (data.status == true) {
                model._isGetOtpSuccess.value = true
                model._loadingState.value = LoadingState.LOADED
            } else {
                model._loadingState.value = LoadingState.ERROR(data.errorMessage)
            }
        }
        is Response.Error -> {
            model._loadingState.value = LoadingState.ERROR(extractBackendErrorMessage(response.message))
        }
    }
}
