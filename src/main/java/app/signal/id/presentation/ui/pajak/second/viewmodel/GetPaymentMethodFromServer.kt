/*
 * Requests payment methods with an existing authorization and encrypted data, passing the response
 * to getPaymentMethod.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.domain.model.postData.PostData

internal suspend fun PembayaranPajakViewModel.getPaymentMethodFromServer(
  authorization: String,
  data: PostData
) {
  this.repository.getPaymentMethod(authorization, data.doEncrypt())
    .also { response -> this.getPaymentMethod(response) }
}
