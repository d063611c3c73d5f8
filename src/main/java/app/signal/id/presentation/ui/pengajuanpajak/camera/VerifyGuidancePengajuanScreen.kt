/*
 * Voyager screen that only renders VerifyGuidancePengajuanContent and takes no arguments.
 */
package app.signal.id.presentation.ui.pengajuanpajak.camera

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class VerifyGuidancePengajuanScreen : Screen {
    @Composable
    override fun Content() {
        VerifyGuidancePengajuanContent()
    }
}
