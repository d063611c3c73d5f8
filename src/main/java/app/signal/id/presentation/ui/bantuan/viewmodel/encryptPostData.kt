/*
 * Serializes PostData to JSON with the shared JsonProvider, encrypts that string and wraps it in
 * the PostEncrypt that generatePaymentMethodAuth sends for the auth header.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.shared.encrypt

fun encryptPostData(postData: PostData): PostEncrypt {
    return PostEncrypt(
        encrypt(
            JsonProvider.json.encodeToString(
                PostData.serializer(),
                postData
            )
        )
    )
}
