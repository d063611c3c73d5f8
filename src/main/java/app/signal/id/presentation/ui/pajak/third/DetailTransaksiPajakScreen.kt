/*
 * Wraps MenungguPembayaranScreen as a Voyager screen, passing taxHistoryId through unchanged.
 */
package app.signal.id.presentation.ui.pajak.third

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class DetailTransaksiPajakScreen(val taxHistoryId:Int) : Screen {
    @Composable
    override fun Content() {
        MenungguPembayaranScreen(taxHistoryId)
    }

}
