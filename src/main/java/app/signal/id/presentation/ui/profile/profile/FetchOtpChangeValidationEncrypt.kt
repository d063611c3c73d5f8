/*
 * Serializes a PostData to JSON using the shared JsonProvider settings, encrypts that string and
 * wraps the result in a PostEncrypt.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

class FetchOtpChangeValidationEncrypt(
    private val data: PostData
) {
    operator fun invoke () = PostEncrypt(encrypt(
        JsonProvider.json.encodeToString(PostData.serializer(), data)))
}
