/*
 * Voyager screen that adds nothing beyond BaseScreen and draws PembayaranContent as its content.
 */
package app.signal.id.presentation.ui.transaksi.pembayaran

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class PembayaranScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        PembayaranContent()
    }
}
