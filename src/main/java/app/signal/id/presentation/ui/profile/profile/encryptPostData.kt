/*
 * Serializes PostData to JSON with the shared JsonProvider instance, encrypts that string and
 * wraps it in a PostEncrypt body.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

fun encryptPostData(postData: PostData): PostEncrypt =
    PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), postData)))

/*
 * Serializes a PostData with the shared JsonProvider configuration, encrypts the JSON string and
 * wraps the result in PostEncrypt, the same steps the profile update performs inline.
 */
@JvmName("encryptPostDataExt")
private fun PostData.encryptPostData(): PostEncrypt =
    PostEncrypt(
        encrypt(
            JsonProvider.json.encodeToString(PostData.serializer(), this)
        )
    )
