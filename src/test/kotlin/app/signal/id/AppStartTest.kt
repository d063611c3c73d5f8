package app.signal.id

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** MainActivity from the manifest: App() opens the splash, which leads a fresh install to the intro. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun splashThenIntroOnFreshInstall() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ComposeTree.idle(200)
        val splash = ComposeTree.texts(activity)
        assertTrue(splash.toString(), splash.any { it.startsWith("Version") })

        ComposeTree.idle(3500)
        val intro = ComposeTree.texts(activity)
        assertTrue(intro.toString(), "One Stop Service" in intro && "Lanjutkan" in intro)
    }
}
