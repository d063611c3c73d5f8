package com.telrerix.app.main

import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.NewsItem
import stub.server.SignalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ViewHomeTest {
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() { server = SignalServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun homeShowsTheUserAndTheServersNews() {
        server.store.content.news += NewsItem("Pemutihan denda pajak", "Denda dihapus", "2024-05-01", null, null)
        val main = signIn(server)
        val texts = ViewApp.waitFor(main) { "Pemutihan denda pajak" in it }
        assertTrue("Budi Santoso" in texts)
        assertTrue("Pemutihan denda pajak" in texts)
    }
}
