/*
 * Turns an encrypted Samsat tax-information reply into view-model state. A success is decrypted as
 * a list of SamsatPaytax. The list is stored in _infoSamsats, with loading set to LOADED, only
 * when status is true and data is non-null. A false or null status, null data, an error response
 * or any exception sets ERROR and leaves the stored list as it was.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import kotlinx.serialization.builtins.ListSerializer

suspend fun handleInfoSamsatResult(
    response: Response<Encrypt<List<SamsatPaytax>>>,
    model: PembayaranPajakViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("CmsContent")
                val signal =
                    response.data.doDecrypt(ListSerializer(SamsatPaytax.serializer()))

                println(signal.data)
                if (signal.status == true) {
                    if (signal.data != null) {
                        model._loadingState.value = LoadingState.LOADED

                        model._infoSamsats.value = signal.data!!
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
        // Exception.message is nullable, so this error state may carry no text.
        model._loadingState.value = LoadingState.ERROR(e.message)
    }
}
