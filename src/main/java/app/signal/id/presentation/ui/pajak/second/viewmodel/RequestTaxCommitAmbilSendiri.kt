/*
 * Commits the tax payment with an authorization the caller already holds: data.doEncrypt() is sent
 * to taxCommit and the response goes to getTaxCommit.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.domain.model.postData.PostData

internal suspend fun PembayaranPajakViewModel.requestTaxCommitAmbilSendiri(
    authorization: String,
    data: PostData
) {
    val responseTaxCommit = repository.taxCommit(
        authorization = authorization,
        postEncrypt = data.doEncrypt()
    )
    getTaxCommit(responseTaxCommit)
}
