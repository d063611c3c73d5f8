/*
 * Voyager screen wrapping LivenessFaceCameraPengajuanContent, the liveness camera that moves on to
 * photo verification.
 */
package app.signal.id.presentation.ui.pengajuanpajak.camera

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class LivenessFacePengajuanCamera : Screen {
    @Composable
    override fun Content() {
        LivenessFaceCameraPengajuanContent()
    }
}
