/*
 * Sends the encrypted payload with the given authorization to the email verification endpoint,
 * then hands the response to getEmailVerification.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

suspend fun ProfileViewModel.emailVerificationCall(authorization: String, postData: PostData) {
    val response = repository.emailVerification(
        authorization = authorization,
        requestBody = postData.doEncrypt()
    )
    getEmailVerification(response = response)
}
