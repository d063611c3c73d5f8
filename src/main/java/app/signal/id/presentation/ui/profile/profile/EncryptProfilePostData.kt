/*
 * Builds the encrypted request body. The PostData is serialized to JSON with the shared
 * JsonProvider, the string is encrypted, and the result is wrapped in PostEncrypt.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

class EncryptProfilePostData(private val data: PostData) {
    fun execute(): PostEncrypt {
        val json = JsonProvider.json.encodeToString(PostData.serializer(), data)
        val encrypt = json.encrypt()
        return PostEncrypt(encrypt)
    }
}
