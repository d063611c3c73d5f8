/*
 * Voyager screen that extends BaseScreen and keeps no state of its own.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

/**
 * Cara Pembayaran Screen
 */
class CaraPembayaranScreen : BaseScreen(), Screen {

    /**
     * Voyager calls this to draw the screen; all drawing goes to CaraPembayaranContent.
     */
    @Composable
    override fun Content() {
        CaraPembayaranContent()
    }
}
