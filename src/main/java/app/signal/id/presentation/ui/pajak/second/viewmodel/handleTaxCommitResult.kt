/*
 * Turns an encrypted tax-confirmation reply into view-model state. A success is decrypted as a
 * single TaxConfirm rather than a list. A true status with data stores it in _taxConfirm. A false
 * or null status, an error response or an exception sets ERROR.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.tax.TaxConfirm

suspend fun handleTaxCommitResult(
    response: Response<Encrypt<TaxConfirm>>,
    model: PembayaranPajakViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                val signal =
                    response.data.doDecrypt(TaxConfirm.serializer())

                if (signal.status == true) {
                    // With a true status but null data, loading still becomes LOADED and the
                    // previous _taxConfirm value stays.
                    if (signal.data != null) {
                        model._taxConfirm.value = signal.data!!
                    }
                    model._loadingState.value = LoadingState.LOADED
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
