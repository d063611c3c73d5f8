/*
 * Requests transaction details with the given authorization, using postData.doEncrypt() as the
 * body. It passes the repository result to PajakViewModel.getDetailTransactions, which decides
 * what the screen shows.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.domain.model.postData.PostData

internal class FetchDetailTransactionRequest(
    private val viewModel: PajakViewModel,
    private val authorization: String,
    private val postData: PostData
) {
    suspend fun run() {
        viewModel.getDetailTransactions(
            viewModel.repository.getTransactionDetail(
                authorization,
                postData.doEncrypt()
            )
        )
    }
}
