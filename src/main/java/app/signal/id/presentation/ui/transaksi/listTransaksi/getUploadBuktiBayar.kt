/*
 * Handles the response to an upload. A success is decrypted as a list of strings, but only its
 * status is used. A true status raises _isUploadDone and sets LOADED. Anything else sets an ERROR
 * state.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

fun TransaksiViewModel.handleUploadBuktiBayar(response: Response<Encrypt<List<String?>>>, pasCall: () -> Unit){
    viewModelScope.launch {
        when(response){
            is Response.Success -> {
                val decryptedData = try {
                    response.data.doDecrypt(ListSerializer(String.serializer()))
                } catch (e: Exception) {
                    _loadingState.value = LoadingState.ERROR(e.message ?: e.toString())
                    pasCall()
                    return@launch
                }

                if (decryptedData.status == true){
                    // The done flag is set before LOADED is published. So anything reacting to
                    // LOADED already reads the upload as finished.
                    _isUploadDone.value = true
                    _loadingState.value = LoadingState.LOADED
                } else {
                    _loadingState.value = LoadingState.ERROR(decryptedData.errorMessage)
                    println("respError")
                    println(decryptedData.errorMessage)

                }
            }
            is Response.Error -> {
                extractBackendErrorMessage(response.message)
                // The raw error text is passed through extractBackendErrorMessage before it is
                // shown.
                val message = extractBackendErrorMessage(response.message)
                println("responseErrorUpload")
                println(message)

                _loadingState.value = LoadingState.ERROR(message)

            }
        }
        pasCall()
    }
}
