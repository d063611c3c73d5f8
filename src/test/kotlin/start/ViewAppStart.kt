package start

import app.signal.id.ComposeTree
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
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
            var activity = ViewApp.launch()
            repeat(System.getProperty("start.screens", "2").toInt()) {
                println("${activity.javaClass.simpleName}: " + ViewApp.texts(activity))
                activity = ViewApp.next(activity, System.getProperty("start.millis", "2500").toLong()) ?: return@repeat
            }
            ComposeTree.idle(1000)
            println("${activity.javaClass.simpleName}: " + ViewApp.texts(activity))
            println("Saved " + ComposeTree.save(activity, "view-start.png"))
        } finally {
            server.stop()
            stopKoin() // SignalApplication started it; a start run after this one starts its own
        }
    }
}
