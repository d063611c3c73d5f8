/*
 * Builds the Android CameraManager: each launch gets an image URI, hands it to the system camera
 * to write a photo, and on success decodes that file into a bitmap delivered to onResult as a
 * SharedImage.
 */
package app.signal.id.shared

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import app.signal.id.BitmapUtils
import app.signal.id.ComposeFileProvider

@Composable
fun rememberCameraManager(onResult: (SharedImage) -> Unit): CameraManager {
    val context = LocalContext.current
    val contentResolver = context.contentResolver
    // The URI lives in remembered state so the result callback, which runs after the camera
    // returns, reads the same URI that launch stored.
    val cameraImageUri = remember { mutableStateOf(Uri.EMPTY) }

    // We use the standard Activity Result API
    // TakePicture returns a Boolean (success/fail) and saves to the URI we provide
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            val bitmap = BitmapUtils.getBitmapFromUri(cameraImageUri.value, contentResolver)
            onResult(SharedImage(bitmap))
        }
    }

    // Remembering keeps one CameraManager across recompositions, bound to this launcher and URI
    // state.
    return remember {
        CameraManager {
            // The URI must be stored before launching, since the callback reads it back.
            cameraImageUri.value = ComposeFileProvider.getImageUri(context)
            launcher.launch(cameraImageUri.value)
        }
    }
}
