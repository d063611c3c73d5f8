/*
 * Serializes a PostData to JSON with the shared JsonProvider and wraps the encrypted string in a
 * PostEncrypt body for sending.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

suspend fun PostData.encrypt(): PostEncrypt {

    val data = encrypt(JsonProvider.json.encodeToString(PostData.serializer(),this))

    return PostEncrypt(
        payload = data
    )

}
