/*
 * Sends an OTP validation using an authorization the caller already holds, with postData
 * encrypted. The response, success or error alike, goes unchanged to the view model's
 * getValidatedOtp.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData

internal class ValidateOtpRequest(
    private val viewModel: PengajuanPajakOrangLainViewModel,
    private val authorization: String,
    private val postData: PostData,
) {
    suspend fun execute() {
        val response =
            viewModel.repository.submissionValidateOTP(authorization, postData.doEncrypt())
        viewModel.getValidatedOtp(response)
    }
}
