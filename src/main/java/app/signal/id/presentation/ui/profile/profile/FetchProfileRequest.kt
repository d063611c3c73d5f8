/*
 * Fetches the profile with a header that was obtained earlier. It encrypts the PostData for the
 * request and hands the raw response to ProfileViewModel.getProfile.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

internal class FetchProfileRequest(
    private val profileViewModel: ProfileViewModel,
    private val authorization: String,
    private val postData: PostData
) {
    suspend fun execute() {
        val response = profileViewModel.repository.getProfile(
            authorization,
            postData.doEncrypt()
        )
        profileViewModel.getProfile(response)
    }
}
