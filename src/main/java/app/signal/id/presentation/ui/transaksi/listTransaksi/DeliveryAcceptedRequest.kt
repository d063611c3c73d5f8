/*
 * Calls repository.deliveryAccepted with the authorization and the encrypted post data, then
 * passes the response to deliveryAcceptedResponse.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.domain.model.postData.PostData

suspend fun TransaksiViewModel.deliveryAcceptedRequest(authorization: String, postData: PostData) {
    val responseRequest = repository.deliveryAccepted(authorization, postData.doEncrypt())
    deliveryAcceptedResponse(responseRequest)
}
