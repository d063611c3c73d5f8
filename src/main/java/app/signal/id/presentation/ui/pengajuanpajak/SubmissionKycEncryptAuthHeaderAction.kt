/*
 * Serializes PostData to a JSON string with the shared JsonProvider configuration, encrypts that
 * string, and wraps the result in a PostEncrypt for sending.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

internal class SubmissionKycEncryptAuthHeaderAction(
    private val data: PostData
) {
    fun run(): PostEncrypt {
        return PostEncrypt(
            encrypt(
                JsonProvider.json.encodeToString(PostData.serializer(), data)
            )
        )
    }
}
