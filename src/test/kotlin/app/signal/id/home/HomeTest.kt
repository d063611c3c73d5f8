package app.signal.id.home

import app.signal.id.ComposeTree
import app.signal.id.ScreenInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.server.Banner
import stub.server.NewsItem
import stub.server.SignalServer

/** From the app's start to the main screen's home tab, filled by "init" (guests) or "initialization". */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        private lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() {
        ComposeTree.close()
        stopKoin()
    }

    @Test
    fun introLeadsToTheHomeTabWithTheServersContent() {
        server.store.files["promo.png"] = File("src/main/res/drawable/ic_logo.png").readBytes()
        with(server.store.content) {
            features += listOf(Banner("promo.png", "https://example.com/a"), Banner("promo.png"))
            news += NewsItem("Samsat Keliling", "Jadwal", "2024-10-12 08:00:00", "promo.png", null)
            saldoSignalBy = "Saldo oleh Bank Contoh"
        }
        val activity = ComposeTree.launch()
        ComposeTree.idle(3500)
        ComposeTree.click(activity, "Lanjutkan")
        ComposeTree.idle(1000)
        ComposeTree.click(activity, "Lanjutkan")
        ComposeTree.idle(1000)
        ComposeTree.click(activity, "Masuk")
        ComposeTree.idle(3000)

        val home = ComposeTree.texts(activity)
        assertTrue(home.toString(), "MASUK" in home && "Saldo oleh Bank Contoh" in home)
        // The device's position comes from the location setting: no location dialog.
        assertTrue(home.toString(), "Akses Lokasi Tidak Aktif" !in home)
        // One feature pager with a page for each of the feature's banners.
        val pagers = ComposeTree.nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.CollectionInfo) }
        assertEquals(listOf(2), pagers.map { it.columnCount })

        // A guest's registered-vehicle menu asks to sign in first; its "Masuk" leads to the login form.
        ComposeTree.click(activity, "Pajak\nKendaraan\nTerdaftar")
        ScreenInput.waitFor(activity, "Ups, Anda belum Masuk ")
        ComposeTree.click(activity, "Masuk")
        ScreenInput.waitFor(activity, "Lupa Kata Sandi")
    }

    @Test
    fun signedInHomeShowsTheNewsAndLeadsToAllNews() {
        with(server.store.content) {
            for (day in 1..4) news += NewsItem("Berita Samsat $day", "Isi", "2024-10-0$day 08:00:00", null, null)
        }
        val activity = startSignedIn(server)
        val home = ComposeTree.texts(activity)
        // The profile from "initialization" and the three latest news.
        assertTrue(home.toString(), "Budi Santoso" in home && "Berita Samsat 3" in home && "Berita Samsat 4" !in home)

        ComposeTree.click(activity, "Lihat Semua")
        ComposeTree.idle(3000)
        val all = ComposeTree.texts(activity)
        assertTrue(all.toString(), "BERITA TERKINI" in all && "Berita Samsat 1" in all)
    }
}
