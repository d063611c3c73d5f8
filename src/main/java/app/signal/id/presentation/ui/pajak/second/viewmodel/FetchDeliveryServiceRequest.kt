/*
 * Runs the delivery-service check with an authorization obtained earlier and the encrypted
 * `postData`, and passes the response to `viewModel.getDeliveryService`. Exceptions propagate to
 * the caller.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.domain.model.postData.PostData

class FetchDeliveryServiceRequest(
    private val viewModel: PembayaranPajakViewModel,
    private val authorization: String,
    private val postData: PostData
) {
    suspend operator fun invoke() {
        val response = viewModel.repository.checkDeliveryService(
            authorization,
            postData.doEncrypt()
        )
        viewModel.getDeliveryService(response)
    }
}
