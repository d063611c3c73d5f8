/*
 * Turns a transaction-detail response into view-model state. A success is decrypted with the
 * TransactionDetail serializer, and the result goes to _loadingState and _detailtransaction.
 */
package app.signal.id.presentation.ui.transaksi.listTransaksi

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import kotlinx.coroutines.launch

fun TransaksiViewModel.handleDetailTransactions(response: Response<Encrypt<TransactionDetail>>, pasCall: () -> Unit){
    viewModelScope.launch {
        try {
            when(response){
                is Response.Success -> {
                    println("Detail Transaksi Response")
                    val decryptedData = response.data.doDecrypt(TransactionDetail.serializer())

                    println(decryptedData.data)
                    // status must be exactly true. A null status fails just as false does, and
                    // both show the backend's errorMessage.
                    if (decryptedData.status == true){
                        if (decryptedData.data != null) {
                            _loadingState.value = LoadingState.LOADED
                            _detailtransaction.value = decryptedData.data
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
