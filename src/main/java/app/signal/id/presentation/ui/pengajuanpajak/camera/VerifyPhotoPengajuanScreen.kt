/*
 * A Voyager screen that holds a photo type, an optional base64 string and two optional bitmaps.
 * Its Content logs entry, then passes all four unchanged to VerifyPhotoContent.
 */
package app.signal.id.presentation.ui.pengajuanpajak.camera

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap

import cafe.adriel.voyager.core.screen.Screen

class VerifyPhotoPengajuanScreen(
    val photoType: Int?,
    val base64: String? = null,
    val bitmapKtp: ImageBitmap? = null,
    val bitmapFace: ImageBitmap? = null) : Screen {

    @Composable

    override fun Content() {
       println("Masuk VerifyPhotoContent")

        VerifyPhotoContent(photoType,base64, bitmapKtp,bitmapFace)
    }



}
