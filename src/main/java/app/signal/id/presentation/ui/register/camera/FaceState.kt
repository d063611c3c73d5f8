/*
 * Lists five face-camera states; the enum itself carries no data or behavior.
 */
package app.signal.id.presentation.ui.register.camera

enum class FaceState {
    HOLD,
    TAKE_PICTURE,
    INBOX,
    BLINK,
    SMILE,
}
