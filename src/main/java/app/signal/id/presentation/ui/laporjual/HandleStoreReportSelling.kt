/*
 * Interprets the encrypted response of a report-selling store. A decrypted envelope with a true
 * status and non-null data sets LOADED and raises _isStoreSellingDone. A false or null status
 * raises _isStoreSellingFailed and sets ERROR. Transport errors, a null payload and exceptions
 * only set ERROR and leave both flags unchanged.
 */
package app.signal.id.presentation.ui.laporjual

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

suspend fun handleStoreReportSelling(
    response: Response<Encrypt<List<String?>>>, viewModel: LaporJualViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("StoreReportSellingResp")
                // The list of strings is only checked for null and printed. Its contents never
                // reach the view model.
                val data = response.data.doDecrypt(ListSerializer(String.serializer()))
                val checkError = data.data
                println(checkError)
                if (data.status == true) {
                    if (data.data != null) {
                        viewModel._loadingState.value = LoadingState.LOADED
                        viewModel._isStoreSellingDone.value = true
                    } else {
                        viewModel._loadingState.value = LoadingState.ERROR(data.errorMessage)
                    }
                } else {
                    // This is the only path that raises the failure flag, and it is set before the
                    // error state.
                    viewModel._isStoreSellingFailed.value = true
                    viewModel._loadingState.value = LoadingState.ERROR(data.errorMessage)
                    println("cek error: ${data.errorMessage} ")
                }
            }

            is Response.Error -> {
                viewModel._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (exc: Exception) {
        viewModel._loadingState.value = LoadingState.ERROR(exc.message)
    }
}
