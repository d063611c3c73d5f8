/*
 * Sends the encrypted payload with an authorization header to the repository's postal code lookup,
 * then passes the response to the view model.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

class FetchPostalCodeCall(
    private val model: ProfileViewModel,
    private val authorization: String,
    private val postData : PostData
){
    suspend operator fun invoke() {
        model.getPostalCode(
            model.repository.getPostalCode(
                authorization,
                postData.doEncrypt()
            )
        )
    }
}
