package com.telrerix.app.presentation.inforanmor

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.koin.module.networkModule
import com.telrerix.app.presentation.inforanmor.module.infoRanmorModule
import com.telrerix.app.presentation.inforanmor.viewmodel.InfoRanmorViewModel
import java.time.LocalDate
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.SignalServer
import stub.server.Vehicle

/**
 * The vehicle status check (View app) against the stand-in server: a wrong captcha answer is
 * refused, the right one brings the vehicle's status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoRanmorViewModelTest {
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
    fun tearDown() = stopKoin()

    private fun <T> waitFor(value: () -> T?): T? {
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun checkPassesOnlyWithTheCaptchaAnswer() {
        server.store.vehicles += Vehicle(
            41, "B", "1234", "XYZ", "MH1JM1234567ABCDE", "JM12E1234567", "Budi", "3171000000000001",
            1, "Honda", "Beat", "Skuter", "Hitam", 18_000_000, LocalDate.now().plusMonths(3), LocalDate.now().plusYears(2)
        )
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, infoRanmorModule, module {
                single { Gson() }
                single { AppSession(androidApplication()) }
            })
        }
        val viewModel: InfoRanmorViewModel = GlobalContext.get().get()

        viewModel.getCaptcha()
        val wrong = waitFor { viewModel.captchaResponse.value }!!
        viewModel.postRanmor("B1234XYZ", "ABCDE", "?????")
        assertEquals(false, waitFor { viewModel.captchaMatch.value })
        assertEquals("04", viewModel.errorCaptcha)

        viewModel.getCaptcha()
        val captcha = waitFor { viewModel.captchaResponse.value?.takeIf { it != wrong } }!!
        viewModel.postRanmor("B1234XYZ", "ABCDE", server.store.captchas.getValue(captcha.cKey))
        assertEquals("B 1234 XYZ", waitFor { viewModel.ranmor.value }?.nrkb)
        assertEquals(true, viewModel.captchaMatch.value)
    }
}
