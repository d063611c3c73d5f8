package com.telrerix.app.main

import android.content.Intent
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
import stub.server.CmsPage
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

    /** Each test starts the application, which starts Koin. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun homeShowsTheUserAndTheServersNews() {
        server.store.content.news += NewsItem("Pemutihan denda pajak", "Denda dihapus", "2024-05-01 08:00:00", null, null)
        val main = signIn(server)
        val texts = ViewApp.waitFor(main) { "Pemutihan denda pajak" in it }
        assertTrue("Budi Santoso" in texts)
        assertTrue("Pemutihan denda pajak" in texts)
    }

    @Test
    fun peraturanTileOpensTheServersRules() {
        val content = "<p>Pajak dibayar paling lambat pada tanggal jatuh tempo.</p>"
        server.store.pages.replaceAll { if (it.function == "rules") CmsPage(it.id, it.function, it.title, it.desc, content) else it }
        val main = signIn(server, "081200000003")
        assertTrue("Peraturan" in ViewApp.texts(main))
        ViewApp.click(main, R.id.viewPeraturan)
        val rule = ViewApp.next(main) as RuleActivity
        ViewApp.waitFor(rule) { rule.viewModel.ruleLoaded.value != null }
        assertEquals(content, shadowOf(rule.binding.wvPeraturan).lastLoadData.data)
    }

    @Test
    fun helpPageWritesAnEmailOpensTheLiveChatAndTheFaq() {
        val main = signIn(server, "081200000002")
        ViewApp.click(main, R.id.btnHelpMenu)
        assertTrue("Pengaduan" in ViewApp.texts(main))
        ViewApp.click(main, R.id.btnEmail)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)

        YMChat.getInstance().config = YMConfig("")
        ViewApp.click(main, R.id.btnLiveChat)
        assertEquals("YOUR_YM_BOT_ID", YMChat.getInstance().config.botId)
        ViewApp.click(main, R.id.btnFAQ)
        val faq = ViewApp.next(main) as FaqActivity
        ViewApp.waitFor(faq) { faq.viewModel.faqLoaded.value != null }
        assertTrue("Bagaimana cara membayar?" in shadowOf(faq.binding.wvFaq).lastLoadData.data)
    }

    @Test
    fun profileOpensTheServersTerms() {
        val main = signIn(server, "081200000004")
        ViewApp.click(main, R.id.btnProfile)
        val profile = ViewApp.next(main)!!
        ViewApp.click(profile, R.id.btnSyaratKetentuan)
        val snk = ViewApp.next(profile) as SnkActivity
        ViewApp.waitFor(snk) { snk.viewModel.snkLoaded.value != null }
        assertTrue("Dengan mendaftar" in shadowOf(snk.binding.wvSnk).lastLoadData.data)
    }
}
