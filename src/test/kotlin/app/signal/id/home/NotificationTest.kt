/*
 * Seeds notifications for a phone in the server's content store, signs in with that phone and
 * opens the notification list from the home screen. Reading is driven through the UI and checked
 * in the store. Deleting is driven through the HomeViewModel that Koin provides, and the test
 * polls that model's state flows on the main looper. The second test checks the relative-age label
 * for a date 362 days back.
 */
package app.signal.id.home

import android.os.Looper
import app.signal.id.ComposeTree
import app.signal.id.data.state.LoadingState
import app.signal.id.presentation.ui.home.HomeViewModel
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.SignalServer

/** Notifications from the signed-in home: the list, reading one, deleting one. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /**
     * One server for all tests in the class, so notifications seeded by one test stay in its
     * store.
     */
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

    /**
     * Up to 100 rounds, each running the main looper's pending work and then sleeping 50 ms. It
     * returns quietly on timeout and leaves the failure to the assertion that follows.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); if (done()) return }
    }

    @Test
    fun listReadAndDelete() {
        val phone = "081200000001"
        // Two notifications for the same phone; the store keeps them in this order.
        server.store.content.notify(phone, "Pembayaran Berhasil", "Pajak B 1234 CD lunas", "2024-10-01 08:00:00")
        server.store.content.notify(phone, "Menunggu Pembayaran", "Segera bayar", "2024-10-02 08:00:00")
        val activity = startSignedIn(server, phone)

        ComposeTree.click(activity, "Notifikasi")
        ComposeTree.idle(3000)
        val list = ComposeTree.texts(activity)
        assertTrue(list.toString(), "Pembayaran Berhasil" in list && "Menunggu Pembayaran" in list)

        // Closing a notification's detail marks it read on the server.
        ComposeTree.click(activity, "Pembayaran Berhasil")
        ComposeTree.idle(500)
        ComposeTree.click(activity, "Tutup")
        ComposeTree.idle(2000)
        val stored = server.store.content.notifications.getValue(phone)
        // The closed one is no longer unread, while the other, never opened, still is.
        assertEquals(listOf(false, true), stored.map { it.unread })

        // Deleting goes through the view model the screen uses.
        val model = GlobalContext.get().get<HomeViewModel>()
        // stored[1] is "Menunggu Pembayaran", so only the first title should remain afterwards.
        model.deleteNotification(stored[1].id.toString())
        waitFor { model.isNotificationDelete.value }
        assertEquals(listOf("Pembayaran Berhasil"), server.store.content.notifications.getValue(phone).map { it.title })

        // An id the server doesn't hold is refused with its message.
        model.clearStateNotif()
        model.deleteNotification("999")
        waitFor { model.loadingState.value is LoadingState.ERROR }
        // The error message comes from the server's refusal of the unknown id.
        assertEquals("Notifikasi tidak ditemukan", (model.loadingState.value as LoadingState.ERROR).errorMessage)
        // The refused delete must leave the flag false.
        assertFalse(model.isNotificationDelete.value)
    }

    @Test
    fun aNotificationFromAlmostAYearAgoReadsAsTwelveMonths() {
        val phone = "081200000002"
        // The date is taken 362 days before now in UTC and formatted like the dates seeded above.
        // The list is expected to show it as 12 months.
        val date = LocalDateTime.now(ZoneOffset.UTC).minusDays(362).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        server.store.content.notify(phone, "Pajak Jatuh Tempo", "Segera bayar", date)
        val activity = startSignedIn(server, phone)

        ComposeTree.click(activity, "Notifikasi")
        ComposeTree.idle(3000)
        val list = ComposeTree.texts(activity)
        assertTrue(list.toString(), "12 Bulan Lalu" in list)
    }
}
