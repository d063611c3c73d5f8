/*
 * Holds a callback that launch simply invokes, so platform code decides what opening the gallery
 * does.
 */
package app.signal.id.shared

class GalleryManager(private val onLaunch: () -> Unit) {
    fun launch() {
        onLaunch()
    }
}
