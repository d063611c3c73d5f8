/*
 * Serializes a PostData to JSON with the shared JsonProvider settings, encrypts that string, and
 * wraps the result in PostEncrypt for the auth-header request.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

internal fun encryptFaqData(data: PostData): PostEncrypt {
    val encryptedAuth = JsonProvider.json.encodeToString(PostData.serializer(), data)
        .encrypt()

    return PostEncrypt(encryptedAuth)
}
