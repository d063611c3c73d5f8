/*
 * Encrypts the PostData with doEncrypt, sends it with the header to repository.validateOTP, and
 * passes the result to RegisterViewModel.getValidatedOtp.
 */
package app.signal.id.presentation.ui.register

import app.signal.id.domain.model.postData.PostData
import app.signal.id.presentation.base.BaseViewModel

suspend fun BaseViewModel.validateOtpRequest(
    viewModel: RegisterViewModel,
    header: String,
    postData: PostData
) {
    val postEncrypt = postData.doEncrypt()
    val result = viewModel.repository.validateOTP(header, postEncrypt)
    viewModel.getValidatedOtp(result)
}
