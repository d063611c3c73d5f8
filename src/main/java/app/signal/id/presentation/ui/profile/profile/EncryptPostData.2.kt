/*
 * Serializes a PostData with the shared JsonProvider configuration, encrypts the JSON string and
 * wraps the result in PostEncrypt, the same steps the profile update performs inline.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

private fun PostData.encryptPostData(): PostEncrypt =
    PostEncrypt(
        encrypt(
            JsonProvider.json.encodeToString(PostData.serializer(), this)
        )
    )
