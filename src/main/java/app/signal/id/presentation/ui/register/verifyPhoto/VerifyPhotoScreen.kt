/*
 * Voyager screen that passes its optional photo type, base64 string and two bitmaps unchanged to
 * VerifyPhotoContent.
 */
package app.signal.id.presentation.ui.register.verifyPhoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap

import cafe.adriel.voyager.core.screen.Screen

class VerifyPhotoScreen(val photoType: Int?, val base64:String?=null, val bitmapKtp:ImageBitmap?=null, val bitmapFace:ImageBitmap?=null): Screen {
    @Composable
    override fun Content() {
        // This prints again on every recomposition, not just once per visit to the screen.
        println("Masuk VerifyPhotoContent")
        VerifyPhotoContent(photoType, base64, bitmapKtp, bitmapFace)
    }
}
