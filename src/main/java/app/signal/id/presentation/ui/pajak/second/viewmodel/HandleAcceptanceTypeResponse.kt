/*
 * Turns the encrypted acceptance-type list response into view model state. A success is decrypted
 * with a list serializer, and the list is published only when the decrypted status is true and the
 * data is non-null. Any other outcome, including an exception during decryption, becomes
 * LoadingState.ERROR with whatever message is available.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer

internal fun handleAcceptanceTypeResponse(
    viewModel: PembayaranPajakViewModel,
    response: Response<Encrypt<List<AcceptanceType>>>,
) {
    try {
        when (response) {
            is Response.Success -> {
                println("DeliveryType")
                val responseData = response.data.doDecrypt(ListSerializer(AcceptanceType.serializer()))
                println(responseData.data)
                // Comparing with true treats a null status the same as false.
                if (responseData.status == true) {
                    if (responseData.data != null) {
                        viewModel._loadingState.value = LoadingState.LOADED
                        viewModel._acceptanceTypes.value = responseData.data
                    } else {
                        viewModel._loadingState.value = LoadingState.ERROR(responseData.errorMessage)
                    }
                } else {
                    viewModel._loadingState.value = LoadingState.ERROR(responseData.errorMessage)
                }
            }

            is Response.Error -> {
                viewModel._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        // e.message may be null, so the error state can carry no text.
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
