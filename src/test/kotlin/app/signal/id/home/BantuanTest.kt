/*
 * Fills the server's content store with terms, one FAQ entry, one payment guide and two Samsat
 * offices. It then signs in and walks the help section reached from the home screen's "Bantuan"
 * entry. Each subpage is opened by clicking its label, checked against texts in the Compose tree
 * or the HTML handed to a WebView, and left through the activity's back dispatcher. The chat
 * widget's user is read by reflection from qiscusChat. The map link is read from the last activity
 * the application started.
 */
package app.signal.id.home

import android.webkit.WebView
import androidx.activity.ComponentActivity
import app.signal.id.ComposeTree
import app.signal.id.shared.QiscusChat
import app.signal.id.shared.qiscusChat
import com.qiscus.multichannel.QiscusMultichannelWidget
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.Cms
import stub.server.PaymentGuide
import stub.server.SamsatOffice
import stub.server.SignalServer

/** The help centre from the signed-in home: terms, FAQ, payment guides and the Samsat offices nearest first. */
@RunWith(RobolectricTestRunner::class)
class BantuanTest {
    companion object {
        private lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Closes the Compose tree and stops Koin after each test, so the next sign-in can start Koin
     * afresh.
     */
    @After
    fun tearDown() {
        ComposeTree.close()
        stopKoin()
    }

    /**
     * Searches the view tree depth first and returns the data of the first WebView whose shadow
     * recorded a loadDataWithBaseURL call. It returns null when no WebView in the tree has any.
     */
    private fun webViewHtml(view: View): String? = when (view) {
        is WebView -> shadowOf(view).lastLoadDataWithBaseURL?.data
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewHtml(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun helpTopicsFromTheHome() {
        with(server.store.content) {
            term = Cms("Syarat dan Ketentuan", "<p>Pengguna wajib mengisi data yang benar.</p>")
            faq += Cms("Apa itu Signal?", "<p>Layanan pajak kendaraan daring.</p>")
            paymentGuides += PaymentGuide(1, "Virtual Account", "BCA", "Bank Contoh VA", "<ol><li>Buka aplikasi</li></ol>")
            // The location setting is Monas, Jakarta (-6.1754, 106.8272).
            samsats += SamsatOffice("Samsat Bandung", "Jl. Soekarno Hatta", "Jawa Barat", "022-111", -6.9175, 107.6191, "Senin - Jumat", "08:00 - 15:00")
            // Bandung is added first, yet the list is expected to show Jakarta Pusat first.
            // Jakarta Pusat lies about 0.02 degrees from the location setting, and Bandung about
            // 0.8 degrees away.
            samsats += SamsatOffice("Samsat Jakarta Pusat", "Jl. Gunung Sahari", "DKI Jakarta", "021-222", -6.1600, 106.8400, "Senin - Sabtu", "08:00 - 14:00")
        }
        val activity = startSignedIn(server, "081200000002")
        // Presses back through the dispatcher and idles, so the previous page is showing before
        // the next click.
        val back = { (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed(); ComposeTree.idle(1000) }
        ComposeTree.click(activity, "Bantuan")
        ComposeTree.idle(1500)

        // Live Chat starts the chat widget with the signed-in user from the home's initialization.
        ComposeTree.click(activity, "Live Chat")
        // Reads the private "widget" field of qiscusChat by reflection, because the test has no
        // other way to reach it.
        val widget = QiscusChat::class.java.getDeclaredField("widget").apply { isAccessible = true }.get(qiscusChat)
        // The first two entries are the phone and the name from the User that startSignedIn
        // stores.
        assertEquals(listOf("081200000002", "Budi Santoso", ""), (widget as QiscusMultichannelWidget).user)

        ComposeTree.click(activity, "Syarat dan Ketentuan")
        ComposeTree.idle(2500)
        assertTrue(ComposeTree.texts(activity).toString(), "Pengguna wajib mengisi data yang benar." in ComposeTree.texts(activity))
        back()

        ComposeTree.click(activity, "Tentang Aplikasi")
        ComposeTree.idle(1500)
        ComposeTree.click(activity, "Tentang Kami")
        ComposeTree.idle(2500)
        // The "Tentang Kami" page shows its text in a WebView, so the body of the FAQ entry added
        // above is looked for in the HTML handed to that view. Two backs are needed to leave both
        // "Tentang Kami" and "Tentang Aplikasi".
        assertTrue(webViewHtml(activity.window.decorView).orEmpty().contains("Layanan pajak kendaraan daring."))
        back()
        back()

        ComposeTree.click(activity, "Cara Pembayaran")
        ComposeTree.idle(2500)
        assertTrue(ComposeTree.texts(activity).toString(), "Bank Contoh VA" in ComposeTree.texts(activity))
        back()

        ComposeTree.click(activity, "Info Samsat")
        ComposeTree.idle(2500)
        // Keeps only the office names, in their on-screen order.
        val offices = ComposeTree.texts(activity).filter { it.startsWith("Samsat ") }
        assertEquals(listOf("Samsat Jakarta Pusat", "Samsat Bandung"), offices)
        ComposeTree.click(activity, "Samsat Jakarta Pusat")
        ComposeTree.idle(1500)
        assertTrue(ComposeTree.texts(activity).toString(), "021-222" in ComposeTree.texts(activity))
        // The detail's map link runs from the user's location to the office, as the list row's does.
        ComposeTree.click(activity, "Lihat Map")
        // Drains the queue of started activities. The last one is the most recently started, and
        // last() throws if none was started.
        val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.last()
        // The URI puts the location setting's coordinates first and the office's after q=. The
        // office's -6.1600 and 106.8400 appear as -6.16 and 106.84.
        assertEquals("geo:-6.1754,106.8272?q=-6.16,106.84", started.dataString)
    }
}
