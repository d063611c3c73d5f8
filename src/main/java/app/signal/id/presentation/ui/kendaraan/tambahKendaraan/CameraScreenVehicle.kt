/*
 * A Voyager screen whose whole content is CameraContent, called with no arguments.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class CameraScreenVehicle: Screen {
    @Composable
    override fun Content() {
        CameraContent()
    }
}
