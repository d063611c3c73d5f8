/*
 * Serializes PostData to a JSON string with the shared JsonProvider configuration, encrypts that
 * string with the shared encrypt function, and wraps the result in PostEncrypt.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

suspend fun encryptTransactionStatusData(data: PostData): PostEncrypt {
    val toJsonString = JsonProvider.json.encodeToString(PostData.serializer(), data)
    val encrypt = encrypt(toJsonString)
    return PostEncrypt(encrypt)
}
