/*
 * Voyager screen extending BaseScreen that holds no state of its own.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

/**
 * Bantuan (Help Center).
 */
class BantuanScreen : BaseScreen(), Screen {

    /**
     * Voyager calls this to draw the screen; all drawing goes to BantuanContent.
     */
    @Composable
    override fun Content() {
        BantuanContent()
    }
}
