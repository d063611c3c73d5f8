/*
 * Bridges a camera capture into Compose state. It hands the controller and saver to
 * handleImageCapture and writes whatever bitmap that call reports into capturedImage.
 */
package app.signal.id.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

import com.kashif.cameraK.controller.CameraController
import com.kashif.imagesaverplugin.ImageSaverPlugin

/**
 * Suspend function to handle camera capture.
 *
 * @param cameraController The camera controller used to take pictures.
 * @param imageSaver The plugin used to save images.
 * @param capturedImage The state holder for the captured image bitmap.
 */
internal suspend fun captureImage(
    cameraController: CameraController,
    imageSaver: ImageSaverPlugin,
    capturedImage: MutableState<ImageBitmap?>,
) {
    // Setting the state in the callback makes composables reading capturedImage recompose with the
    // new image.
    handleImageCapture(cameraController, imageSaver) { bmp -> capturedImage.value = bmp }
}
