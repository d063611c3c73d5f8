/*
 * Follows the same steps as the FAQ path: the PostData becomes JSON via JsonProvider, is
 * encrypted, and is wrapped in PostEncrypt for generateAuthHeader.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

internal fun encryptSamsatData(data: PostData): PostEncrypt {
    val encryptedAuth = JsonProvider.json.encodeToString(PostData.serializer(), data)
        .encrypt()

    return PostEncrypt(encryptedAuth)
}
