/*
 * Posts the encrypted profile update with the given header, then passes the result and from to
 * resultUpdateProfile.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

suspend fun ProfileViewModel.sendUpdateProfile(
    header: String,
    postData: PostData,
    from: String
) {
    val result = repository.postUpdateProfile(
        header, postData.doEncrypt()
    )

    resultUpdateProfile(from,result)
}
