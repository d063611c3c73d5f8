/*
 * Frame position and size, in the same units as the Size passed to getOverlayRect.
 */
package app.signal.id.helper.camera

data class OverlayRect(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float
)
