package start

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.signal.id.ComposeTree
import com.google.firebase.FirebaseApp
import com.telrerix.app.SignalApplication
import com.telrerix.app.presentation.entrance.view.EntranceActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.SignalServer

/**
 * The View app's start command (README): SignalApplication, then its launcher EntranceActivity,
 * against the stand-in server; follows the activities the router starts, prints each screen's
 * texts and saves target/view-start.png. Excluded from the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SignalApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class ViewAppStart {
    @Test
    fun start() {
        val server = SignalServer().start()
        try {
            var activity: Activity = Robolectric.buildActivity(EntranceActivity::class.java).setup().get()
            // What the manifest's FirebaseInitProvider does on a device (Robolectric starts no providers).
            FirebaseApp.initializeApp(activity)
            repeat(System.getProperty("start.screens", "2").toInt()) {
                println("${activity.javaClass.simpleName}: " + texts(activity.window.decorView))
                ComposeTree.idle(System.getProperty("start.millis", "2500").toLong())
                val next = shadowOf(activity).nextStartedActivity ?: return@repeat
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            }
            ComposeTree.idle(1000)
            println("${activity.javaClass.simpleName}: " + texts(activity.window.decorView))
            println("Saved " + ComposeTree.save(activity, "view-start.png"))
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
