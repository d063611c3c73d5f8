/*
 * Holds a callback that launch simply invokes, so platform code decides what launching does.
 */
package app.signal.id.shared

class CameraManager(private val onLaunch: () -> Unit) {
    fun launch() {
        onLaunch()
    }
}
