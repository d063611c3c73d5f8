/*
 * Turns an encrypted payment-method reply into view-model state. A success is decrypted as a list
 * of PaymentType. When status is true and data is present, the list is stored in _paymentMethod
 * and loading is set to LOADED. Every other path sets ERROR with the decrypted errorMessage, the
 * response message or the exception message, and keeps the earlier list.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.payment.PaymentType
import kotlinx.serialization.builtins.ListSerializer

suspend fun handlePaymentMethodResult(
    response: Response<Encrypt<List<PaymentType>>>,
    model: PembayaranPajakViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("CmsContent")
                val signal =
                    response.data.doDecrypt(ListSerializer(PaymentType.serializer()))

                println(signal.data)
                if (signal.status == true) {
                    if (signal.data != null) {
                        // Loading turns LOADED just before the list is assigned, so something
                        // watching only the state can briefly see the older list.
                        model._loadingState.value = LoadingState.LOADED

                        model._paymentMethod.value = signal.data!!
                    } else model._loadingState.value = LoadingState.ERROR(signal.errorMessage)

                } else {
                    model._loadingState.value = LoadingState.ERROR(signal.errorMessage)
                }
            }

            is Response.Error -> {
                model._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        model._loadingState.value = LoadingState.ERROR(e.message)
    }
}
