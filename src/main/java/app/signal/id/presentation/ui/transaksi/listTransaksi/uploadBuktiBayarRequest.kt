/*
 * Encrypts the post data and sends it with the authorization value. Once the repository call
 * returns, the response goes to getUploadBuktiBayar.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.domain.model.postData.PostData

suspend fun TransaksiViewModel.uploadBuktiBayarRequest(authorization: String, postData: PostData){

    val response = repository.uploadBuktiBayar(authorization, postData.doEncrypt())
    getUploadBuktiBayar(response)
}
