/*
 * Wraps a PostData so that its encryption can run as a separate step.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.PostData

internal class SubmissionKycEncryptedDataAction(
    private val postData: PostData
){
     fun run() = postData.doEncrypt()
}
