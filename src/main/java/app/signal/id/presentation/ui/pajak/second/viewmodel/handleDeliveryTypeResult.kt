/*
 * Turns an encrypted delivery-type reply into view-model state. A success is decrypted as a list
 * of DeliveryType and stored in _deliveryTypes, with loading set to LOADED. An error response,
 * missing data or a thrown exception sets ERROR and keeps the previous list.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer

// Fungsi helper
suspend fun handleDeliveryTypeResult(
    response: Response<Encrypt<List<DeliveryType>>>,
    model: PembayaranPajakViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("DeliveryType")
                val signal =
                    response.data.doDecrypt(ListSerializer(DeliveryType.serializer()))

                println(signal.data)
                // Like the other handlers, only a true status with non-null data counts as success.
                if (signal.status == true && signal.data != null) {
                    model._loadingState.value = LoadingState.LOADED

                    model._deliveryTypes.value = signal.data!!
                } else model._loadingState.value = LoadingState.ERROR(signal.errorMessage)
            }

            is Response.Error -> {
                model._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        model._loadingState.value = LoadingState.ERROR(e.message)
    }
}
