/*
 * Sends KYC data. The payload is encrypted on the Default dispatcher, and the encrypted body goes
 * to the repository's verifyEktp with the authorization value. The response is then handed to
 * getSubmissionKYC.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.PostData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubmissionKycSendAction(
    private val viewModel: PengajuanPajakOrangLainViewModel,
    private val authorization: String,
    private val postData: PostData
) {
    suspend fun run() {
        val encrypted = withContext(Dispatchers.Default) {
            SubmissionKycEncryptedDataAction(postData).run()
        }

        val response = viewModel.repository.verifyEktp(
            authorization,
            encrypted
        )

        viewModel.getSubmissionKYC(response)
    }
}
