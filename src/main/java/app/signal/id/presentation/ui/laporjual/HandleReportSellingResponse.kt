/*
 * Converts an encrypted report-selling list response into view-model state. A transport success is
 * decrypted with a list serializer, and the decrypted envelope's status and data then choose
 * between LOADED with _dataReport filled and ERROR carrying errorMessage. Transport errors and
 * exceptions, including a failed decrypt, also set ERROR, so every path leaves _loadingState
 * updated.
 */
package app.signal.id.presentation.ui.laporjual

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.laporjual.GetReportSelling
import kotlinx.serialization.builtins.ListSerializer

suspend fun handleReportSellingResponse(
    response: Response<Encrypt<List<GetReportSelling?>>>, viewModel: LaporJualViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("StoreReportSellingResp")
                val data = response.data.doDecrypt(ListSerializer(GetReportSelling.serializer()))
                val checkError = data.data
                println(checkError)
                // Comparing with true means a false or null status takes the failure branch.
                if (data.status == true) {
                    // A true status with null data is still an error, so _dataReport is only ever
                    // assigned a non-null list.
                    if (data.data != null) {
                        viewModel._loadingState.value = LoadingState.LOADED
                        viewModel._dataReport.value = data.data
                    } else {
                        viewModel._loadingState.value = LoadingState.ERROR(data.errorMessage)
                    }
                } else {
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
