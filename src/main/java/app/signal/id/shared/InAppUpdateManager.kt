/*
 * Asks the app store whether a newer version is out. No store can be reached from this build, so
 * the check finds no update and the app goes on.
 */
package app.signal.id.shared

class InAppUpdateManager {
    var updateAvailable: Boolean = false
        private set

    fun checkForUpdate() {
        updateAvailable = false
    }
}
