/*
 * Turns a tracking response into view-model state. A success is decrypted as a list of Tracking
 * entries, and the result goes to _loadingState and _tracking. A failure goes to _loadingState
 * only.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.tracking.Tracking
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

fun TransaksiViewModel.handleTracking(response: Response<Encrypt<List<Tracking>>>, pasCall: () -> Unit){
    viewModelScope.launch {
        try {
            when(response){
                is Response.Success -> {
                    println("Tracking Response")
                    // ListSerializer wraps the element serializer, so the decrypted payload is
                    // decoded as a list rather than a single Tracking object.
                    val decryptedData = response.data.doDecrypt(ListSerializer(Tracking.serializer()))

                    println(decryptedData.data)
                    if (decryptedData.status == true){
                        // An empty list is not null, so zero tracking entries still count as
                        // LOADED.
                        if (decryptedData.data != null) {
                            _loadingState.value = LoadingState.LOADED
                            _tracking.value = decryptedData.data
                        } else {
                            _loadingState.value = LoadingState.ERROR(decryptedData.errorMessage)

                        }
                    } else {
                        _loadingState.value = LoadingState.ERROR(decryptedData.errorMessage)
                    }
                }
                is Response.Error -> {
                    _loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (ex: Exception){
            _loadingState.value = LoadingState.ERROR(ex.message)
        }
        pasCall()
    }
}
