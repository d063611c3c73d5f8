/*
 * Turns the repository's encrypted tracking reply into TransaksiViewModel state. A success is
 * decrypted as a list of Tracking, and its status flag decides between marking delivery accepted
 * and reporting the error message.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.tracking.Tracking
import kotlinx.serialization.builtins.ListSerializer

internal fun deliveryAcceptedResponse(
    response: Response<Encrypt<String>>,
    viewModel: TransaksiViewModel,
) {
    try {
        when (response) {
            is Response.Success -> {
                println("Tracking Response")
                val data =
                    response.data.doDecrypt(ListSerializer(Tracking.serializer()))
                println(data.data)
                // A null status counts as failure, since only an exact true takes this branch. The
                // flag is set before LOADED, so it is already true when the loaded state is
                // emitted.
                if (data.status == true) {
                    viewModel._isDeliveryAccepted.value = true
                    viewModel._loadingState.value = LoadingState.LOADED
                } else {
                    viewModel._loadingState.value = LoadingState.ERROR(data.errorMessage)
                }
            }

            is Response.Error -> {
                viewModel._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        // Decryption or parsing failures end here as an error state.
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}
