/*
 * Encrypts `postData`, requests city data with a header the caller already holds, and hands the
 * response to `getCity`; exceptions reach the caller.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

suspend fun ProfileViewModel.fetchCityRequest(authorization: String, postData: PostData){
    val encryptedBody = postData.doEncrypt()
    val response = repository.getCity(authorization, encryptedBody)
    getCity(response)
}
