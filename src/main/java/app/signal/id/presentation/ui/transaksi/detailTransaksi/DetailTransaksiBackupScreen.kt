/*
 * Routes a transaction detail to one of three screens by its numeric status code, passing
 * tax_history_id through unchanged.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composable

import app.signal.id.presentation.ui.pajak.third.MenungguPembayaranScreen
import cafe.adriel.voyager.core.screen.Screen

class DetailTransaksiBackupScreen(
    val tax_history_id: String?,
    val status_id: Int?
) : Screen {


    @Composable
    override fun Content() {
        // A null status, or an unlisted code such as 1 or 3, renders nothing.
        when(status_id){
            8 -> TransaksiSelesaiScreen(tax_history_id)
            2 -> tax_history_id?.toIntOrNull()?.let { MenungguPembayaranScreen(it) }
            4, 5, 6, 7, 9, 10 -> DokumenDiprosesScreeen(tax_history_id)
            else -> {}
        }
    }
}
