/*
 * Serializes a PostData to JSON with the shared JsonProvider instance, encrypts that string and
 * wraps the result in a PostEncrypt ready to send.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

class EncryptPostDataCoroutine(private val data: PostData) {

    suspend operator fun invoke(): PostEncrypt {
        return PostEncrypt(JsonProvider.json.encodeToString(PostData.serializer(), data).encrypt())
    }
}
