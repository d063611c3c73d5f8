/*
 * Fetches province data with a header that was obtained earlier. It sends the encrypted PostData
 * and hands the raw response to ProfileViewModel.getProvince.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

internal class FetchProvinceRequest(
    private val profileViewModel: ProfileViewModel,
    private val authorization: String,
    private val postData: PostData
) {
    suspend fun execute() {
        val response = profileViewModel.repository.getProvince(
            authorization,
            postData.doEncrypt()
        )
        profileViewModel.getProvince(response)
    }
}
