/*
 * Holds the Application that SignalApp hands in at start, and the activity that MainActivity last
 * registered, for code that has no context of its own.
 */
package app.signal.id

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

object AppContextHolder {
    lateinit var application: Application
        private set

    val context: Context get() = application.applicationContext

    private var activity: WeakReference<Activity>? = null

    fun init(application: Application) {
        this.application = application
    }

    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }
}
