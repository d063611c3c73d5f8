/*
 * Encrypts login request data by delegating entirely to PostData's own doEncrypt.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt

internal fun encryptLoginData(postData: PostData): PostEncrypt {
    return postData.doEncrypt()
}
