package start

import app.signal.id.ComposeTree
import app.signal.id.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.SignalServer

/**
 * The Compose app's start command (README): MainActivity through the manifest, against the
 * stand-in server; saves target/compose-start.png. Excluded from the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ComposeAppStart {
    @Test
    fun start() {
        val server = SignalServer().start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            ComposeTree.idle(System.getProperty("start.millis", "4000").toLong())
            println("Screen texts: " + ComposeTree.texts(activity))
            println("Saved " + ComposeTree.save(activity, "compose-start.png"))
        } finally {
            server.stop()
        }
    }
}
