/*
 * Creates the account using the authorization header and the encrypted postData, then passes the
 * response to getRegisteredUser.
 */
package app.signal.id.presentation.ui.register

import app.signal.id.domain.model.postData.PostData

internal suspend fun RegisterViewModel.registerWithAuthorization(
    authorization: String,
    postData: PostData
) {
    val response = repository.postCreateAccount(
        authorization = authorization,
        postEncrypt = postData.doEncrypt()
    )
    getRegisteredUser(response)
}
