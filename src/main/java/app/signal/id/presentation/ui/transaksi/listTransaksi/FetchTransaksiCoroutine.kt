/*
 * Encrypts the post data, requests the transaction list with the given authorization and passes
 * the raw response to the view model's getTransaction for handling.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData

class FetchTransaksiCoroutine(
    private val viewModel: TransaksiViewModel,
    private val authorization: String,
    private val postData: PostData
) {
    suspend operator fun invoke() {

        val encrypt = postData.doEncrypt()

        val res = viewModel.repository.getTransactions(authorization, encrypt)

        viewModel.getTransaction(res)
    }

}
