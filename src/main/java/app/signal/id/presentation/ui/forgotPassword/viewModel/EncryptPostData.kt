/*
 * Serializes a PostData to JSON with the shared JsonProvider settings and wraps the encrypted
 * string in a PostEncrypt for sending.
 */
package app.signal.id.presentation.ui.forgotPassword.viewModel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

fun encryptPostData(data: Any?): PostEncrypt {
    // data must be a non-null PostData, or the cast throws.
    val data = JsonProvider.json.encodeToString(PostData.serializer(), data as PostData)
    val encrypt = encrypt(data)

    return PostEncrypt(
        encrypt
    )
}

/*
 * Serializes PostData to JSON with the shared JsonProvider, encrypts that string and wraps the
 * result in PostEncrypt for the token request.
 */
internal fun encryptPostData(fHeader: PostData): PostEncrypt {
    return PostEncrypt(encrypt(JsonProvider.json.encodeToString(PostData.serializer(), fHeader)))
}
