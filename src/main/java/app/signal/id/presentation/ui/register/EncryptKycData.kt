/*
 * Builds the PostEncrypt for KYC data only through PostData.doEncrypt, and the view model receiver
 * is not used.
 */
package app.signal.id.presentation.ui.register

import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.presentation.base.BaseViewModel

fun BaseViewModel.encryptKycData(
    postData: PostData
): PostEncrypt {
    return postData.doEncrypt() // we use this for encrypting the KYC data
}
