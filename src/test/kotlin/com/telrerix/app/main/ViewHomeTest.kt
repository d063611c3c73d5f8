/*
 * Signs in through the full login flow against a stub server shared by the whole class. It then
 * checks what the main page's home shows and where the home's tiles, bottom bar, help buttons and
 * profile buttons lead. Each test seeds the shared store with its own news, vehicles or pages and
 * signs in with its own phone number, so each test gets its own user entry. Activities started by
 * clicks are read from Robolectric's shadow, except where a test needs the next activity itself
 * from ViewApp.next.
 */
package com.telrerix.app.main

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import app.signal.id.R
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.presentation.faq.view.FaqActivity
import com.telrerix.app.presentation.rule.view.RuleActivity
import com.telrerix.app.presentation.snk.view.SnkActivity
import com.yellowmessenger.ymchat.YMChat
import com.yellowmessenger.ymchat.YMConfig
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
import org.robolectric.annotation.Config
import java.time.LocalDate
import stub.server.Banner
import stub.server.CmsPage
import stub.server.NewsItem
import stub.server.SignalServer
import stub.server.Vehicle

@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ViewHomeTest {
    companion object {
        /**
         * One server serves all tests of the class, so anything a test adds to its store stays
         * there for the tests that run after it.
         */
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() { server = SignalServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Each test starts the application, which starts Koin. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun homeShowsTheUserAndTheServersNews() {
        // Added before sign-in, so the news is already in the store when the home first asks for
        // it.
        server.store.content.news += NewsItem("Pemutihan denda pajak", "Denda dihapus", "2024-05-01 08:00:00", null, null)
        val main = signIn(server)
        // waitFor passes the screen's texts to the predicate and returns them once the predicate
        // holds, so the same list serves the name check.
        val texts = ViewApp.waitFor(main) { "Pemutihan denda pajak" in it }
        assertTrue("Budi Santoso" in texts)
        assertTrue("Pemutihan denda pajak" in texts)
    }

    /** The view with this id, brought into the scroll view's window if it lies in one: then on the screen with a size. */
    private fun shown(activity: Activity, id: Int): Boolean {
        val view = activity.findViewById<View>(id)!!
        // With immediate set to true, the request asks any scrolling parent to bring the view's
        // full bounds into its window without animation, so views below the fold can become
        // visible.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // A view that was never laid out has zero width or height, and getGlobalVisibleRect is
        // false when no part of the view lies inside the window.
        return view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun everyTileAndMenuButtonShowsAndOpensItsPage() {
        // The vehicle's last argument is the phone number that signIn uses below, so the car
        // belongs to that user and appears on that user's home.
        server.store.vehicles += Vehicle(7, "B", "7777", "HOM", "MH1JM7777567ABCDE", "JM12E7777", "Budi", "3171000000000001", 1, "Honda", "Beat",
            "Skuter", "Hitam", 18_000_000, LocalDate.now().plusMonths(3), LocalDate.now().plusYears(2), "081200000005")
        server.store.content.news += NewsItem("Samsat keliling", "Jadwal baru", "2024-05-02 08:00:00", null, null)
        server.store.content.info += Banner("info.png")
        val main = signIn(server, "081200000005")
        // The plate appears as area, number and suffix joined by spaces: "B", "7777" and "HOM"
        // give "B 7777 HOM".
        ViewApp.waitFor(main) { "B 7777 HOM" in it && "Samsat keliling" in it }
        // The lists take their items' height inside the scrolling page.
        listOf(R.id.rvVehicles, R.id.rvNews, R.id.rvInformations).forEach { assertTrue(shown(main, it)) }

        // Each id maps to the simple class name of the activity its click must start. Both
        // layoutUserInfo and imageUser lead to ProfileActivity.
        val pages = mapOf(
            R.id.layoutDaftarKendaraan to "VehicleActivity", R.id.btnETBPKP to "EtbpkpActivity", R.id.btnEKD to "EKDActivity",
            R.id.btnPengesahan to "EPengesahanActivity", R.id.btnNewsAll to "AllNewsActivity", R.id.viewPeraturan to "RuleActivity",
            R.id.viewCaraBayar to "CaraBayarActivity", R.id.viewInfoSamsat to "InfoSamsatActivity", R.id.viewFAQ to "FaqActivity",
            R.id.layoutUserInfo to "ProfileActivity", R.id.imageUser to "ProfileActivity", R.id.btnAddVehicle to "AddVehicleActivity",
            R.id.ivCekRanmor to "InfoRanmorActivity", R.id.icNotification to "NotificationActivity",
        )
        pages.forEach { (id, page) ->
            assertTrue(main.resources.getResourceEntryName(id), shown(main, id))
            main.findViewById<View>(id)!!.performClick()
            // nextStartedActivity takes the oldest recorded intent off the list, so reading it
            // after each click pairs every click with its own intent.
            assertEquals(page, shadowOf(main).nextStartedActivity.component!!.className.substringAfterLast('.'))
        }

        // The bottom bar: five buttons in one row, each switching the page or opening the profile.
        val menu = listOf(R.id.btnTransactionMenu, R.id.btnHelpMenu, R.id.btnRegisterSTNKMenu, R.id.btnHomeMenu, R.id.btnProfile)
        // Index 1 of the location array is the screen y. One distinct y value means all five
        // buttons sit in the same row.
        assertEquals(1, menu.map { id -> IntArray(2).also { main.findViewById<View>(id)!!.getLocationOnScreen(it) }[1] }.distinct().size)
        assertTrue(shown(main, R.id.btnPengesahanCircle))
        // The destinations match the first four menu buttons by index. The fifth button,
        // btnProfile, starts an activity instead, which is checked after the loop.
        val destinations = listOf(R.id.transactionListFragment, R.id.pengaduanFragment, R.id.pengesahanFragment, R.id.homeFragment)
        menu.forEachIndexed { i, id ->
            assertTrue(shown(main, id))
            ViewApp.click(main, id)
            if (i < destinations.size) assertEquals(destinations[i], main.navController.currentDestination!!.id)
        }
        assertEquals("ProfileActivity", shadowOf(main).nextStartedActivity.component!!.className.substringAfterLast('.'))
    }

    @Test
    fun peraturanTileOpensTheServersRules() {
        val content = "<p>Pajak dibayar paling lambat pada tanggal jatuh tempo.</p>"
        // Only the page whose function is "rules" gets the new content; its id, title and
        // description are kept.
        server.store.pages.replaceAll { if (it.function == "rules") CmsPage(it.id, it.function, it.title, it.desc, content) else it }
        val main = signIn(server, "081200000003")
        assertTrue("Peraturan" in ViewApp.texts(main))
        ViewApp.click(main, R.id.viewPeraturan)
        val rule = ViewApp.next(main) as RuleActivity
        // Waiting for the view model's loaded value makes sure the server's answer has arrived
        // before the web view's data is read.
        ViewApp.waitFor(rule) { rule.viewModel.ruleLoaded.value != null }
        // The shadow records the last loadDataWithBaseURL call, so the HTML handed to the web view
        // is compared as given, not as rendered text.
        assertEquals(content, shadowOf(rule.binding.wvPeraturan).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun helpPageWritesAnEmailOpensTheLiveChatAndTheFaq() {
        val main = signIn(server, "081200000002")
        ViewApp.click(main, R.id.btnHelpMenu)
        assertTrue("Pengaduan" in ViewApp.texts(main))
        ViewApp.click(main, R.id.btnEmail)
        val chooser = shadowOf(main).nextStartedActivity
        // The email button starts a chooser, and the chooser's EXTRA_INTENT carries the SENDTO
        // intent with a mailto address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)

        // The config is reset to an empty bot id first, so the assertion below can pass only if
        // the live-chat click sets the bot id.
        YMChat.getInstance().config = YMConfig("")
        ViewApp.click(main, R.id.btnLiveChat)
        assertEquals("YOUR_YM_BOT_ID", YMChat.getInstance().config.botId)
        ViewApp.click(main, R.id.btnFAQ)
        val faq = ViewApp.next(main) as FaqActivity
        ViewApp.waitFor(faq) { faq.viewModel.faqLoaded.value != null }
        assertTrue("Bagaimana cara membayar?" in shadowOf(faq.binding.wvFaq).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun profileOpensTheServersTerms() {
        val main = signIn(server, "081200000004")
        ViewApp.click(main, R.id.btnProfile)
        val profile = ViewApp.next(main)!!
        ViewApp.click(profile, R.id.btnSyaratKetentuan)
        val snk = ViewApp.next(profile) as SnkActivity
        ViewApp.waitFor(snk) { snk.viewModel.snkLoaded.value != null }
        assertTrue("Dengan mendaftar" in shadowOf(snk.binding.wvSnk).lastLoadDataWithBaseURL.data)
    }
}
