/*
 * Turns PostData into an encrypted request body. It is serialized to JSON, encrypted on the
 * Default dispatcher away from the caller's thread, and wrapped in PostEncrypt.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun encryptPostData(data: PostData): PostEncrypt = withContext(Dispatchers.Default) {
    val json = JsonProvider.json.encodeToString(
        PostData.serializer(),
        data
    )

    val encrypted = encrypt(json)
    PostEncrypt(encrypted)
}
