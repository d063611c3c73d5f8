/*
 * Voyager screen that draws CameraPengajuanContent, with no constructor arguments or state.
 */
package app.signal.id.presentation.ui.pengajuanpajak.camera

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class CameraPengajuanScreen : Screen {
    @Composable
    override fun Content() {
        CameraPengajuanContent()
    }
}
