/*
 * Serializes PostData to JSON with the shared JsonProvider settings, passes the string through
 * encrypt, and wraps the result in PostEncrypt for the auth-header request.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

internal class ProfileViewModelValidateOtpChangeEncrypt constructor(
    private val data: PostData
) {
    operator fun invoke() : PostEncrypt {
        val jsonString = JsonProvider.json.encodeToString(PostData.serializer(), data)
        return PostEncrypt(encrypt(jsonString))
    }
}
