/*
 * Voyager screen with no state or arguments that only renders LivenessContent.
 */
package app.signal.id.presentation.ui.register.camera

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class LivenessKtpScreen : Screen {
    @Composable
    override fun Content() {
        LivenessContent()
    }
}
