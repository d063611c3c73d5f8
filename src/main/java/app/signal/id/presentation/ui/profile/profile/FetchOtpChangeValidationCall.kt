/*
 * Sends the encrypted payload with an authorization header to the repository's OTP fetch, then
 * passes the response to the view model.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

class FetchOtpChangeValidationCall(
    private val model: ProfileViewModel,
    private val authorization: String,
    private val postData : PostData
){
    suspend operator fun invoke() {
        model.getOTPResponse(
            model.repository.fetchOTP(
                authorization,
                postData.doEncrypt()
            )
        )
    }
}
