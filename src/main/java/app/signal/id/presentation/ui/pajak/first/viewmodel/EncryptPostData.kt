/*
 * Turns PostData into JSON with the shared JsonProvider settings, encrypts that string and wraps
 * the result in a PostEncrypt request body.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

suspend fun encryptPostData(data: PostData) = PostEncrypt(
    encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data))
)

/*
 * Serializes a PostData to JSON with the shared JsonProvider and wraps the encrypted string in a
 * PostEncrypt body for sending.
 */
suspend fun PostData.encrypt(): PostEncrypt {

    val data = encrypt(JsonProvider.json.encodeToString(PostData.serializer(),this))

    return PostEncrypt(
        payload = data
    )

}
