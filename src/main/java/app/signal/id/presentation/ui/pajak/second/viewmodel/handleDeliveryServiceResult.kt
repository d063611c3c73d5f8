/*
 * Turns an encrypted delivery-service reply into state on the given PembayaranPajakViewModel. A
 * success is decrypted as a list of DeliveryService. The list reaches _deliveryServices only when
 * the decrypted status is true and data is present, and loading is then set to LOADED. Any other
 * outcome, including a thrown exception, keeps the old list and sets ERROR.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer

suspend fun handleDeliveryServiceResult(
    response: Response<Encrypt<List<DeliveryService>>>,
    model: PembayaranPajakViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("DeliveryService")
                val signal =
                    response.data.doDecrypt(ListSerializer(DeliveryService.serializer()))

                println(signal.data)
                // Status is compared with true, so a null status fails the same way as false.
                if (signal.status == true) {
                    if (signal.data != null) {
                        model._loadingState.value = LoadingState.LOADED

                        model._deliveryServices.value = signal.data!!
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
