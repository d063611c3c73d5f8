/*
 * Sends the OTP-change request with an authorization header obtained earlier and the doEncrypt
 * form of the post data, then hands the response to getValidatedOtpChangeEmail.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

internal class ProfileViewModelValidateOtpChangeFetch constructor(
    private val viewModel: ProfileViewModel,
    private val authorization: String,
    private val postData: PostData
){
    suspend operator fun invoke(){
        val response = viewModel.repository.fetchOTPChange(authorization, postData.doEncrypt())
        viewModel.getValidatedOtpChangeEmail(response)
    }
}
