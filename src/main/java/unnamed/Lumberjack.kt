package unnamed

import android.util.Log

/** The app's debug log: writes a message under the "Lumberjack" tag. */
object Lumberjack {
    @JvmStatic
    fun d(message: String) {
        Log.d("Lumberjack", message)
    }
}
