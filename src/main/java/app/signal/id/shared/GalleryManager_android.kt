/*
 * Builds the Android GalleryManager: each launch opens the system photo picker, and the chosen
 * image is decoded into a bitmap and delivered to onResult as a SharedImage.
 */
package app.signal.id.shared

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import app.signal.id.BitmapUtils

@Composable
fun rememberGalleryManager(onResult: (SharedImage?) -> Unit): GalleryManager {
    val contentResolver = LocalContext.current.contentResolver

    // A cancelled pick returns no URI, and then onResult is not called.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let {
            onResult(SharedImage(BitmapUtils.getBitmapFromUri(it, contentResolver)))
        }
    }

    return remember {
        GalleryManager {
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
}
