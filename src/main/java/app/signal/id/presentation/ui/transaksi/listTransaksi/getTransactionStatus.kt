/*
 * Turns a transaction-status response into view-model state. A success is decrypted into a list of
 * StatusTransaction and published through _statusTransaction. Failures go to _loadingState.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.transaction.StatusTransaction
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

fun TransaksiViewModel.handleTransactionStatus(response: Response<Encrypt<List<StatusTransaction>>>, pasCall: () -> Unit){
    viewModelScope.launch {
        try {
            when(response){
                is Response.Success -> {
                    println("StatusTransactionResponse")
                    val decryptedData = response.data.doDecrypt(ListSerializer(StatusTransaction.serializer()))

                    println(decryptedData.data)

                        // Only the presence of data decides success here, and status is not read.
                        // So any non-null list, even an empty one, counts as LOADED.
                        if (decryptedData.data != null) {
                            _loadingState.value = LoadingState.LOADED
                            _statusTransaction.value = decryptedData.data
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
