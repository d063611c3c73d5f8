/*
 * Same steps as loadCameraImage without the print: decode on Default, then write the caller's
 * state on Main.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.signal.id.shared.SharedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Decodes the picked image off the main thread, then publishes it to the UI state on the main thread.
internal suspend fun loadGalleryImage(
    image: SharedImage?,
    imageBitmap: MutableState<ImageBitmap?>,
    isLoading: MutableState<Boolean>
) {
    val bitmap = withContext(Dispatchers.Default) {
        // With a null image this yields null without decoding, clearing the stored bitmap.
        image?.toImageBitmap()
    }
    withContext(Dispatchers.Main) {
        imageBitmap.value = bitmap
        // This runs after the bitmap write and sets true for a null result too.
        isLoading.value = true
    }
}
