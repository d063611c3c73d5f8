/*
 * Voyager screen that renders SuccessSubmissionContent and holds no arguments or state of its own.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class SuccessSubmissionScreen : Screen {
    
    @Composable
    override fun Content() {
        SuccessSubmissionContent()
    }
}
