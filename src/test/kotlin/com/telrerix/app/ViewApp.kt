package com.telrerix.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.signal.id.ComposeTree
import com.google.firebase.FirebaseApp
import com.telrerix.app.presentation.entrance.view.EntranceActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Drives the View app as a user does: from its launcher, following the activities it starts. */
object ViewApp {
    /** EntranceActivity, with Firebase started as the manifest's FirebaseInitProvider does on a device. */
    fun launch(): Activity {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(EntranceActivity::class.java).setup().get()
    }

    /** The activity [from] started last, created and shown, or null when it started none. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity, millis: Long = 500): Activity? {
        ComposeTree.idle(millis)
        val intent: Intent = shadowOf(from).nextStartedActivity ?: return null
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** Waits (on real time, for network calls) until [done] holds for the screen's texts. */
    fun waitFor(activity: Activity, seconds: Int = 10, done: (List<String>) -> Boolean): List<String> {
        repeat(seconds * 5) {
            texts(activity).let { if (done(it)) return it }
            ComposeTree.idle(200)
        }
        return texts(activity)
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the shown view with this id. */
    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        ComposeTree.idle(300)
    }
}
