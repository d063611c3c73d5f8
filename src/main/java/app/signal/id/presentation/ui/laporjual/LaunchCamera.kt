/*
 * Thin suspending wrapper that only forwards to the camera manager's launch call.
 */
package app.signal.id.presentation.ui.laporjual

import app.signal.id.shared.CameraManager

suspend fun launchCamera(
    cameraManager: CameraManager
) {
    cameraManager.launch()
}
