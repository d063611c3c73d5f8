/*
 * Runs CameraManager.launch in a suspend wrapper, so it needs a coroutine.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import app.signal.id.shared.CameraManager

internal suspend fun launchCamera(cameraManager: CameraManager) {
    cameraManager.launch()
}
