/*
 * Serializes PostData with the shared JsonProvider configuration, encrypts the JSON string and
 * wraps the ciphertext in PostEncrypt. These are the same steps encryptKycData takes.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

internal fun encryptLoginPayload(data: PostData): PostEncrypt {
    val jsonString = JsonProvider.json.encodeToString(PostData.serializer(), data)
    val ciphertext = jsonString.encrypt()
    return PostEncrypt(ciphertext)
}
