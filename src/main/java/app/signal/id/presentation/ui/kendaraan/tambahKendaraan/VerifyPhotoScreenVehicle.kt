/*
 * A Voyager screen that passes photoType, an optional base64 string and an optional ImageBitmap,
 * both null by default, unchanged to VerifyPhotoContent.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import cafe.adriel.voyager.core.screen.Screen

class VerifyPhotoScreenVehicle(
    val photoType: Int?,
    val base64: String?= null,
    val bitmap: ImageBitmap? = null
): Screen {
    @Composable
    override fun Content() {
        VerifyPhotoContent(photoType, base64, bitmap)
    }
}
