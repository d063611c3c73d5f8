/*
 * Exposes DetailCaraPembayaranContent as a Voyager Screen whose Content delegates to it.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

class DetailCaraPembayaranScreen() : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        DetailCaraPembayaranContent()
    }
}
