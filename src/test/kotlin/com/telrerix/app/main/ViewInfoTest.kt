/*
 * Seeds one stub server, once for the whole class, with two news items, a Samsat office and a
 * payment guide. Each test then signs in a new account and opens one information page from the
 * home. Every test waits on the page's texts until its seeded entry shows, because the entry
 * appears only after the page's load answers. The notification test adds a broadcast and an
 * account notification itself, then walks both tabs of the notification page and opens each
 * entry's sheet.
 */
package com.telrerix.app.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.signal.id.R
import com.google.android.material.tabs.TabLayout
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.presentation.allnews.view.AllNewsActivity
import com.telrerix.app.presentation.carabayar.view.CaraBayarActivity
import com.telrerix.app.presentation.infosamsat.view.InfoSamsatActivity
import com.telrerix.app.presentation.notifications.view.NotificationActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.NewsItem
import stub.server.Notification
import stub.server.PaymentGuide
import stub.server.SamsatOffice
import stub.server.SignalServer

/** The home's news, Samsat offices, payment guides and notifications, each opened from the home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ViewInfoTest {
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The seeding runs before any test, so every test's sign-in sees the same content.
            server = SignalServer().start()
            with(server.store.content) {
                news += NewsItem("Pemutihan denda pajak", "Denda dihapus", "2024-05-01 08:00:00", null, null)
                news += NewsItem("Samsat keliling", "Jadwal baru", "2024-05-02 08:00:00", null, null)
                samsats += SamsatOffice("Samsat Jakarta Pusat", "Jl. Gunung Sahari", "DKI Jakarta", "021555", -6.16, 106.84, "Senin - Jumat", "08.00 - 15.00")
                paymentGuides += PaymentGuide(1, "Virtual Account", "BNI", "Bank BNI", "<p>Buka aplikasi BNI</p>")
            }
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun allNews() {
        // Each test signs in with its own phone number, so the accounts stay separate in the
        // shared store.
        val main = signIn(server, "081200000011")
        ViewApp.click(main, R.id.btnNewsAll)
        val news = ViewApp.next(main) as AllNewsActivity
        assertTrue("Pemutihan denda pajak" in ViewApp.waitFor(news) { "Pemutihan denda pajak" in it })
        // The count of two equals the two news items seeded in startServer, since no test in this
        // class adds news.
        assertEquals(2, news.findViewById<RecyclerView>(R.id.rvNews)!!.adapter!!.itemCount)
    }

    @Test
    fun infoSamsat() {
        val main = signIn(server, "081200000012")
        ViewApp.click(main, R.id.viewInfoSamsat)
        val samsat = ViewApp.next(main) as InfoSamsatActivity
        assertTrue("Samsat Jakarta Pusat" in ViewApp.waitFor(samsat) { "Samsat Jakarta Pusat" in it })
        // Location allowed: the message asking for it and its settings button are gone.
        ViewApp.waitFor(samsat, 2) { samsat.binding.btnActivateLocation.visibility == View.GONE }
        assertEquals(View.GONE, samsat.binding.layoutPermissionLocation.visibility)
        assertEquals(View.GONE, samsat.binding.btnActivateLocation.visibility)
    }

    @Test
    fun caraBayar() {
        val main = signIn(server, "081200000013")
        ViewApp.click(main, R.id.viewCaraBayar)
        val guides = ViewApp.next(main) as CaraBayarActivity
        assertTrue("Bank BNI" in ViewApp.waitFor(guides) { "Bank BNI" in it })
    }

    @Test
    fun notifications() {
        // The broadcast belongs to no account, while notify ties its message to this test's phone.
        // Both are added before sign-in, so the page's first load can include them.
        server.store.content.broadcasts += Notification(90, "Layanan Samsat libur", "Libur nasional", "2024-05-01 08:00:00")
        server.store.content.notify("081200000014", "Pembayaran diterima", "Pajak B 1234 XYZ lunas", "2024-05-03 08:00:00")
        val main = signIn(server, "081200000014")
        ViewApp.click(main, R.id.icNotification)
        val notifications = ViewApp.next(main) as NotificationActivity
        // Tapping a notification opens it in a sheet with its title and message.
        fun opens(title: String, message: String) {
            // clickItem first lays the list out at a fixed size so that position 0 has a view
            // holder, so each call opens the top item of the current tab.
            clickItem(notifications, R.id.rvNotifications)
            val sheet = dialog(notifications, "notification")!!
            assertTrue(texts(sheet).containsAll(listOf(title, message)))
            // Closing the sheet matters because dialog returns the last added sheet with the tag,
            // and it must not pick this sheet on the next call.
            click(sheet, R.id.btnClose)
        }
        // The first tab lists the broadcasts, the second the account's transaction notifications.
        assertTrue("Layanan Samsat libur" in ViewApp.waitFor(notifications) { "Layanan Samsat libur" in it })
        opens("Layanan Samsat libur", "Libur nasional")
        // Tab 1 switches the list to the account's own notifications, and the wait below holds
        // until the new entry's title shows.
        notifications.findViewById<TabLayout>(R.id.tbNotification)!!.getTabAt(1)!!.select()
        val texts = ViewApp.waitFor(notifications) { "Pembayaran diterima" in it }
        assertTrue("Pembayaran diterima" in texts)
        opens("Pembayaran diterima", "Pajak B 1234 XYZ lunas")
    }
}
