/*
 * Turns the encrypted response of a registration request into view model state. An error response
 * has its backend message extracted and shown as an ERROR state. A success is decrypted as a list
 * of strings, and its status and code decide the result. The result is one of three: registration
 * success, _isRegisteredAccount with an idle state, or an error showing the payload's message.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class RegisteredUserHandler(
    private val response: Response<Encrypt<String>>,
    private val viewModel: PengajuanPajakOrangLainViewModel
) {
    fun update() {
        when (response) {
            is Response.Error -> {
                extractBackendErrorMessage(response.message)
                val message = extractBackendErrorMessage(response.message)
                println("responseErrorAuth")
                println(message)
                viewModel._loadingState.value = LoadingState.ERROR(
                    message
                )
            }
            is Response.Success -> {
                val signalData = response.data.doDecrypt(ListSerializer(String.serializer()))
                // Comparing with true makes a null status fall into the failure branch.
                if (signalData.status == true) {
                    viewModel._isRegisterSuccess.value = true
                    viewModel._loadingState.value = LoadingState.LOADED
                } else {
                    // Codes 16 and 17 are not reported as errors. The flag is set, loading returns
                    // to IDLE, and the early return skips the ERROR state below.
                    if (signalData.code == "16" || signalData.code == "17") {
                        viewModel._isRegisteredAccount.value = true
                        viewModel._loadingState.value = LoadingState.IDLE
                        return
                    }
                    viewModel._loadingState.value = LoadingState.ERROR(signalData.errorMessage)
                    println("respError")
                    println(signalData.errorMessage)
                }
            }
        }
    }
}
