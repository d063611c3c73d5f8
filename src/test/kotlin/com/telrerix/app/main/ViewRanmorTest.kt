/*
 * Checks the vehicle status form against the stub server's captcha. A wrong answer shows a toast
 * and disables the check button. After the lock, the page fetches a new captcha and enables the
 * button again. The right answer is looked up in the server's own captcha store using the key of
 * the captcha the page holds, so the test never reads the captcha image. The form is filled with
 * the plate parts and the end of the frame number of the vehicle that the test adds.
 */
package com.telrerix.app.main

import android.os.Looper
import android.widget.EditText
import app.signal.id.R
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.presentation.inforanmor.view.InfoRanmorActivity
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.server.SignalServer
import stub.server.Vehicle

/** The vehicle status check from the home's floating button, guarded by the server's captcha. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ViewRanmorTest {
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() { server = SignalServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** The application started Koin; the next test's application starts it again. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun aWrongCaptchaLocksTheCheckTheRightOneShowsTheStatus() {
        // The frame number ends in ABCDE, the same five characters typed into the frame field
        // below.
        server.store.vehicles += Vehicle(
            41, "B", "1234", "XYZ", "MH1JM1234567ABCDE", "JM12E1234567", "Budi", "3171000000000001",
            1, "Honda", "Beat", "Skuter", "Hitam", 18_000_000, LocalDate.now().plusMonths(3), LocalDate.now().plusYears(2)
        )
        val main = signIn(server)
        ViewApp.click(main, R.id.ivCekRanmor)
        val check = ViewApp.next(main) as InfoRanmorActivity
        // The form is filled only after the view model holds the first captcha response.
        ViewApp.waitFor(check) { check.viewModel.captchaResponse.value != null }
        fun type(id: Int, text: String) = check.findViewById<EditText>(id)!!.setText(text)
        type(R.id.et_kodedaerah, "B"); type(R.id.et_kodevehicle, "1234"); type(R.id.et_lastcode, "XYZ")
        type(R.id.norangka_input, "ABCDE")

        type(R.id.tvCaptcha, "?????")
        ViewApp.click(check, R.id.btn_check_ranmor)
        ViewApp.waitFor(check) { ShadowToast.getTextOfLatestToast() == "Captcha anda salah!" }
        assertEquals("Captcha anda salah!", ShadowToast.getTextOfLatestToast())
        assertFalse(check.findViewById<android.view.View>(R.id.btn_check_ranmor)!!.isEnabled)

        // Ten seconds later a new captcha comes and the button is back.
        val wrong = check.viewModel.captchaResponse.value
        // The main looper's clock moves 11 seconds ahead, one second past the ten-second lock, and
        // every delayed task due by then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The wait returns the screen's texts, which are not needed, so let reads the new captcha
        // from the view model instead.
        val captcha = ViewApp.waitFor(check) { check.viewModel.captchaResponse.value != wrong }.let { check.viewModel.captchaResponse.value!! }
        assertTrue(check.findViewById<android.view.View>(R.id.btn_check_ranmor)!!.isEnabled)
        // captchas maps a captcha key to its answer, so the cKey of the page's latest captcha
        // gives the answer that passes.
        type(R.id.tvCaptcha, server.store.captchas.getValue(captcha.cKey))
        ViewApp.click(check, R.id.btn_check_ranmor)
        assertTrue("B 1234 XYZ" in ViewApp.waitFor(check) { "B 1234 XYZ" in it })
    }
}
