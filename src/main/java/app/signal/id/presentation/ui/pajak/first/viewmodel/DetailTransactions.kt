/*
 * Decrypts a transaction-detail reply into TransactionDetail and publishes it. Only a true status
 * with non-null data sets LOADED and stores the detail in _detailtransaction. A true status
 * without data, a false or null status, a transport error, or an exception all set ERROR. The
 * message used is the decrypted errorMessage, the Response.Error message or the exception message.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.transaction.TransactionDetail

fun PajakViewModel.detailTransactions(data: Response<Encrypt<TransactionDetail>>) {
    try {
        when (data) {

            is Response.Success -> {

                println("Detail Transaksi Response")

                val result = data.data.doDecrypt(
                    TransactionDetail.serializer()
                )
                // Prints the decrypted data, which may be null, before the status is checked.
                println(result.data)
                if (result.status == true) { // detail transaksi sukses
                    if (result.data != null) { // response true data ada
                        _loadingState.value = LoadingState.LOADED
                        // LOADED is written just before the detail value, in the same order as the
                        // payment handler.
                        _detailtransaction.value = result.data
                    } else {
                        _loadingState.value = LoadingState.ERROR(result.errorMessage)
                    }
                } else { // response false
                    _loadingState.value = LoadingState.ERROR(result.errorMessage)
                }
            }

            is Response.Error -> {
                _loadingState.value = LoadingState.ERROR(data.message)
            }
        }

    } catch (e: Exception) {
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}
