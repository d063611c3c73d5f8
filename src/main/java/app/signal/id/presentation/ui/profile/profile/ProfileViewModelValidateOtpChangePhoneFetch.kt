/*
 * Works like the email OTP-change fetch but routes the response to getValidatedOtpChangePhone,
 * using the given authorization header and the doEncrypt form of the post data.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

internal class ProfileViewModelValidateOtpChangePhoneFetch constructor(
    private val viewModel: ProfileViewModel,
    private val authorization: String,
    private val postData: PostData
){
    suspend operator fun invoke(){
        val response = viewModel.repository.fetchOTPChange(authorization, postData.doEncrypt())
        viewModel.getValidatedOtpChangePhone(response)
    }
}
