/*
 * Serializes a PostData to JSON with the shared JsonProvider settings and wraps the encrypted
 * string as the PostEncrypt request body.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

fun encryptEmailPostData(data: PostData): PostEncrypt {
    return PostEncrypt(payload = encrypt(JsonProvider.json.encodeToString(data)))
}
