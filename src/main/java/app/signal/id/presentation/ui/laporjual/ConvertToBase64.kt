/*
 * Encodes a bitmap as a Base64 string and writes the result into the given Compose state.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

import app.signal.id.helper.imageBitmapToBase64

suspend fun convertToBase64(
    bitmap: ImageBitmap,
    base64State: MutableState<String>
) {
    val base64String = imageBitmapToBase64(bitmap)
    base64State.value = base64String
}
