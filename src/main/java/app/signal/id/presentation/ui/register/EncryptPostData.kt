/*
 * Serializes PostData to JSON with the shared JsonProvider settings, encrypts that string, and
 * wraps the result in a PostEncrypt for generateAuthHeader.
 */
package app.signal.id.presentation.ui.register

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt

fun BaseViewModel.encryptPostData(data: PostData): PostEncrypt {
    val encrypted = encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data))
    return PostEncrypt(encrypted)
}
