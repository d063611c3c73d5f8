/*
 * Turns the transaction-list response into view-model state. A success is decrypted into a list of
 * Transaction and published through _transactions. Failures go to _loadingState. A failed status
 * is split into UNAUTHORIZED or ERROR depending on the response code.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.transaction.Transaction
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

fun TransaksiViewModel.handleTransaction(response: Response<Encrypt<List<Transaction>>>, pasCall: () -> Unit){
    viewModelScope.launch {
        try {
            when(response){
                is Response.Success -> {
                    println("VehicleResponse")
                    val decryptedData = response.data.doDecrypt(ListSerializer(Transaction.serializer()))

                    println(decryptedData.data)
                    // The data is read only when status is exactly true. A null status takes the
                    // failure branch below, the same as false.
                    if (decryptedData.status == true){
                        if (decryptedData.data != null) {
                            _loadingState.value = LoadingState.LOADED
                            _transactions.value = decryptedData.data
                        } else {
                            // A true status with no data is reported with the backend's
                            // errorMessage, not as UNAUTHORIZED.
                            _loadingState.value = LoadingState.ERROR(decryptedData.errorMessage)

                        }
                    } else {
                        // code "09" marks an expired or invalid session
                        if (decryptedData.code == "09"){
                            _loadingState.value = LoadingState.UNAUTHORIZED
                        } else {
                            // Every other failure code shows the backend's errorMessage, which may
                            // be null.
                            _loadingState.value = LoadingState.ERROR(decryptedData.errorMessage)
                        }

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
