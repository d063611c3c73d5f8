/*
 * Picks the detail screen for a transaction from its status code, forwarding tax_history_id as is
 * to whichever screen is shown.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composable

import app.signal.id.presentation.ui.pajak.third.MenungguPembayaranScreen
import cafe.adriel.voyager.core.screen.Screen

class DetailTransaksiScreen(
    val tax_history_id: String?,
    val status_id: Int?
) : Screen {


    @Composable
    override fun Content() {
        // Codes 4 to 7, 9 and 10 share one screen, while null or unmatched codes leave the content
        // empty.
        when(status_id){
            8 -> TransaksiSelesaiScreen(tax_history_id)
            2 -> tax_history_id?.toIntOrNull()?.let { MenungguPembayaranScreen(it) }
            4, 5, 6, 7, 9, 10 -> DokumenDiprosesScreeen(tax_history_id)
            else -> {}
        }
    }
}
