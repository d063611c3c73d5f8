/*
 * Shared singleton holding face and KTP captures as Base64 strings and a face bitmap.
 */
package app.signal.id.helper.camera

import androidx.compose.ui.graphics.ImageBitmap

object VerifyPhotoTempStore {
    var base64Face: String? = null
    var base64Ktp: String? = null
    var bitmapFace: ImageBitmap? = null
}
