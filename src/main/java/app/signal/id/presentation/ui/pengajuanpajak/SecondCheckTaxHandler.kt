/*
 * Applies the response of the second tax check to view model state. A failed response becomes an
 * ERROR state with the extracted backend message. A success is decrypted into DueDate, and when
 * its status is true the data is published and the check is marked successful.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.domain.model.response.encryption.Encrypt

internal class SecondCheckTaxHandler(
    private val response: Response<Encrypt<DueDate>>,
    private val viewModel: PengajuanPajakOrangLainViewModel
) {
    fun update() {
        when (response) {
            is Response.Error -> {
                extractBackendErrorMessage(response.message)
                val message = extractBackendErrorMessage(response.message)
                println("responseSecondTax")
                println(message)
                viewModel._loadingState.value = LoadingState.ERROR(
                    message
                )
            }
            is Response.Success -> {
                val signalData = response.data.doDecrypt(DueDate.serializer())
                if (signalData.status == true) {
                    println("submissionSecondCheckTax")
                    viewModel._isSuccessCheckTax.value = true
                    viewModel._dataSecondCheckTax.value = signalData.data
                    viewModel._loadingState.value = LoadingState.LOADED
                } else {
                    // A false or null status is not shown as a loading error. Loading goes back to
                    // IDLE, and the failure is signalled through _isErrorCheckTax together with
                    // the payload's message field, while errorMessage is only printed.
                    viewModel._loadingState.value = LoadingState.IDLE
                    viewModel._isErrorCheckTax.value = true
                    viewModel._errorMessage.value = signalData.message
                    println("secondTaxError")
                    println(signalData.errorMessage)
                }
            }
        }
    }

}
