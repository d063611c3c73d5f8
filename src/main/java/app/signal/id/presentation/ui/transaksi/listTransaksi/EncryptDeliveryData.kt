/*
 * Builds the PostEncrypt wrapper that checkStatusPaymentAuth sends to generateAuthHeader. The JSON
 * comes from PostData's generated serializer and the shared JsonProvider instance.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

// Serializes the post data to JSON and encrypts the result.
fun encryptDeliveryData(data: PostData): PostEncrypt {
    val encrypted = encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data))
    return PostEncrypt(encrypted)
}
