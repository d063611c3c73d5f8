/*
 * When the plugin is initialized with a camera controller, it registers an image-capture listener
 * on that controller.
 */
package app.signal.id.helper

import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.plugins.CameraPlugin

class PortraitOrientationPlugin : CameraPlugin {
    override fun initialize(cameraController: CameraController) {
        cameraController.addImageCaptureListener(
            callback = { imageData ->
            }
        )
    }
}
