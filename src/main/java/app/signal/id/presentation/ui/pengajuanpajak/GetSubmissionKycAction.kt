/*
 * Turns the result of a KYC request into view-model state. A decrypted body whose status is true
 * marks verification as done and loading as finished. Any other status, or a transport-level
 * error, puts the view model's loading state into ERROR with a message.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.serializer

internal class GetSubmissionKycAction(
    private val response: Response<Encrypt<String>>,
    private val viewModel: PengajuanPajakOrangLainViewModel
) {
    suspend fun run() {
        when (response) {
            is Response.Success -> {
                val responseBody = response.data.doDecrypt(String.serializer())

                // A null status fails this check just as false does, so it falls through to the
                // error state below.
                if (responseBody.status == true) {
                    viewModel._isVerifikasiDone.value = true
                    viewModel._loadingState.value = LoadingState.LOADED
                    return
                }

                // error handling even tho no response error
                viewModel._loadingState.value =
                    LoadingState.ERROR(responseBody.errorMessage)
            }

            is Response.Error -> {
                val errMessage = extractBackendErrorMessage(response.message)
                println("responseErrorAuth")
                println(errMessage)
                viewModel._loadingState.value = LoadingState.ERROR(errMessage)
            }
        }
    }
}
