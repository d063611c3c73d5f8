/*
 * Stores an already converted bitmap, null included, into state and then sets the loading flag to
 * true.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

suspend fun updateGalleryImage(
    bitmap: ImageBitmap?,
    imageBitmapState: MutableState<ImageBitmap?>,
    isLoadingState: MutableState<Boolean>
) {
    imageBitmapState.value = bitmap
    isLoadingState.value = true
}
