/*
 * Camera abstraction: start or stop a preview, and suspend until a frame is captured as an
 * ImageBitmap.
 */
package app.signal.id.presentation.utils

import androidx.compose.ui.graphics.ImageBitmap

interface CameraService {
    fun startPreview()
    fun stopPreview()
    suspend fun takePicture(): ImageBitmap
}
