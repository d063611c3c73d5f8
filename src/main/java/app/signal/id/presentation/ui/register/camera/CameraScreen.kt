/*
 * Voyager screen with no state or arguments that only renders CameraContent.
 */
package app.signal.id.presentation.ui.register.camera

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class CameraScreen : Screen {
    @Composable
    override fun Content() {
        CameraContent()
    }
}
