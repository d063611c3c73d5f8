/*
 * Serializes PostData to JSON with the shared JsonProvider, encrypts that string and wraps the
 * result in PostEncrypt for the token request.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

internal fun encryptPostData(fHeader: PostData): PostEncrypt {
    return PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), fHeader)))
}
