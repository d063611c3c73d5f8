/*
 * Sends the encrypted PostData with an authorization that was already obtained, and hands the
 * response straight to the view model.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.domain.model.postData.PostData

suspend fun fetchAcceptanceType(
    viewModel: PembayaranPajakViewModel,
    authorization: String,
    postData: PostData
) {
    val response = viewModel.repository.getAcceptanceType(
        authorization,
        postData.doEncrypt()
    )

    viewModel.getAcceptanceType(response)
}
