/*
 * Serialises PostData to JSON with the shared JsonProvider settings, encrypts that string and
 * wraps the result in a PostEncrypt for sending.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

class ValidateOtpEncrypt(private val data: PostData) {
    fun toPostEncrypt(): PostEncrypt =
        PostEncrypt(JsonProvider.json.encodeToString(PostData.serializer(), data).encrypt())
}
