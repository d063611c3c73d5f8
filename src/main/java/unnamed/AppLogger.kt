package unnamed

import android.util.Log

/** Debug log of the View app's screens. */
object AppLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("Signal", message)
    }
}
