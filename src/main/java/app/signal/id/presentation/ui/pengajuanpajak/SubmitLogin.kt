/*
 * Sends a login submission. The PostData is encrypted on Dispatchers.Default and posted with the
 * given authorization, and the response goes to the view model's getSubmissionLogin.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.PostData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun submitLogin(
    model: PengajuanPajakOrangLainViewModel,
    auth: String,
    postData: PostData
) {
    val encrypt = withContext(Dispatchers.Default) {
        encryptLoginData(postData)
    }

    val response = model.repository.submissionLogin(auth, encrypt)
    model.getSubmissionLogin(response)
}
