/*
 * Computes a horizontally centred frame that is 80% wide and 30% tall and spans 35% to 65% of the
 * height; a 1000×2000 screen gives left 100, top 700, and a size of 800×600.
 */
package app.signal.id.helper.camera

import androidx.compose.ui.geometry.Size

fun getOverlayRect(screenSize: Size): OverlayRect {
    val overlayWidth = screenSize.width * 0.8f
    val overlayHeight = screenSize.height * 0.3f

    return OverlayRect(
        left = (screenSize.width - overlayWidth) / 2,
        top = screenSize.height * 0.35f,
        width = overlayWidth,
        height = overlayHeight
    )

}
