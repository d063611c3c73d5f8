/*
 * Fetches the transaction status using the given authorization and the encrypted post data, then
 * passes the response to getTransactionStatus.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.domain.model.postData.PostData

suspend fun TransaksiViewModel.requestTransactionStatus(authorization: String,postData: PostData){
    val response = repository.getStatusTransaction(authorization,postData.doEncrypt())
    getTransactionStatus(response)
}
