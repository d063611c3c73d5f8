/*
 * A screen that renders ResultTransaksiPajakContent for the TransactionDetail it was built with.
 */
package app.signal.id.presentation.ui.pajak.last

import androidx.compose.runtime.Composable

import com.telrerix.app.data.model.response.transaction.TransactionDetail

import cafe.adriel.voyager.core.screen.Screen

class ResultTransaksiPajakScreen(val taxConfirm: TransactionDetail) : Screen {
    @Composable
    override fun Content() {
        ResultTransaksiPajakContent(taxConfirm)
    }
}
