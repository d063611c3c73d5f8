/*
 * Converts a captured image to an ImageBitmap off the main thread, then sets the bitmap and
 * loading flag together on Main so the UI sees both at once.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

import app.signal.id.shared.SharedImage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCameraImage(
    image: SharedImage?,
    imageBitmapState: MutableState<ImageBitmap?>,
    isLoadingState: MutableState<Boolean>,
) {

    // convert userimage ke imagebitmap
    val bitmap = withContext(Dispatchers.Default) {
        // A null image gives a null bitmap, which is still written to state below.
        image?.toImageBitmap()
    }
    println("dapet bitmap: $bitmap")
    // image yg tadi di convert akan di set di state imageBitmap terus isLoading dijadiin true
    withContext(Dispatchers.Main) {
        imageBitmapState.value = bitmap
        // The flag is set true only after the bitmap is ready, the same as in updateGalleryImage.
        isLoadingState.value = true
    }
}
