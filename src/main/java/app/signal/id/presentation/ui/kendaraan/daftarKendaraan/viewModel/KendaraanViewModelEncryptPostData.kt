/*
 * Serializes PostData to JSON with the shared JsonProvider settings, encrypts the string and wraps
 * it in PostEncrypt, the same steps requestVehicles performs inline.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

fun encryptPostData(data: PostData): PostEncrypt {
    return PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), data)))
}
