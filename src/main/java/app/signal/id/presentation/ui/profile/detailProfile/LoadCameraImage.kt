/*
 * Turns an optional SharedImage into an ImageBitmap and stores it, with the isLoading flag, in
 * state owned by the caller.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.signal.id.shared.SharedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Decodes the captured image off the main thread, then publishes it to the UI state on the main thread.
internal suspend fun loadCameraImage(
    image: SharedImage?,
    imageBitmap: MutableState<ImageBitmap?>,
    isLoading: MutableState<Boolean>
) {
    val bitmap = withContext(Dispatchers.Default) {
        // A null image skips decoding and yields null, which then replaces any earlier bitmap.
        image?.toImageBitmap()
    }
    // Prints the decoded bitmap, or null, to standard output.
    println("dapet bitmap: $bitmap")
    // The state writes switch to Dispatchers.Main after decoding on Default.
    withContext(Dispatchers.Main) {
        imageBitmap.value = bitmap
        // Set to true even when the bitmap is null.
        isLoading.value = true
    }
}
