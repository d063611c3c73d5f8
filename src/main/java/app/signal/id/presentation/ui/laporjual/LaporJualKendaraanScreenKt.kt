/*
 * Loads a picked gallery image into Compose state, decoding it off the UI thread before passing
 * the result to updateGalleryImage on the main thread.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.signal.id.shared.SharedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes the picked gallery image on the default dispatcher, then hands the
 * result to the UI state on the main dispatcher.
 */
private suspend fun loadGalleryImage(
    imageToLoad: SharedImage,
    imageBitmapState: MutableState<ImageBitmap?>,
    isLoadingState: MutableState<Boolean>
) {
    // The decoded value is this call's result, so the main-thread update starts only after
    // decoding finishes.
    val bitmap = withContext(Dispatchers.Default) {
        galleryImageToBitmap(imageToLoad)
    }
    // Hands both states to updateGalleryImage on the main thread.
    withContext(Dispatchers.Main) {
        updateGalleryImage(bitmap, imageBitmapState, isLoadingState)
    }
}
