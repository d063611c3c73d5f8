package com.telrerix.app

import app.signal.id.ComposeTree
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import com.telrerix.app.presentation.onboarding.view.OnboardingActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.SignalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ViewAppStartTest {
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() { server = SignalServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** The main page's requests still run on IO threads: their error path reads Koin, and an uncaught error there ends the JVM (Crashlytics' handler). */
    @After
    fun tearDown() { ComposeTree.idle(2000); stopKoin() }

    @Test
    fun firstStartShowsOnboardingThenTheMainPage() {
        val onboarding = ViewApp.next(ViewApp.launch(), 2500)
        assertTrue(onboarding is OnboardingActivity)
        assertTrue(ViewApp.texts(onboarding!!).contains("Bayar Pajak Kendaraan"))
        // "Belum punya akun? Daftar" is the last page's only.
        assertTrue("Belum punya akun?" !in ViewApp.texts(onboarding))

        // Onboarding stores that it was seen; the next start goes to the main page's home.
        val main = ViewApp.next(ViewApp.launch(), 2500)
        assertTrue(main is MainPageActivity)
        // A guest has no e-mail to verify.
        assertTrue("Email Anda belum terverifikasi" !in ViewApp.texts(main!!))
        assertTrue(GlobalContext.get().get<AppSession>().userToken == null)
    }
}
