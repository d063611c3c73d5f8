/*
 * Encodes PostData as a string with the shared JsonProvider configuration, encrypts that string,
 * and wraps the result in a PostEncrypt object.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * The opt-in is needed because encrypt relies on the experimental kotlin.io.encoding API.
 */
@OptIn(ExperimentalEncodingApi::class)
fun generateAuthHeader(data: PostData): PostEncrypt {
    return PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
}
