/*
 * Walks the View app's forgot-password activity against a local SignalServer. Each test seeds a
 * user with a known password, reaches ForgotPasswordActivity through the main page's profile
 * button and the login page's link, fills the pages of its view pager and checks the password the
 * server stored. Fragments are found by type after idling, and status dialogs by the tag
 * "forgot_password_status". Koin is stopped before the server starts and after each test, because
 * SignalApplication starts it again for each test's application.
 */
package com.telrerix.app.account

import android.view.View
import androidx.fragment.app.Fragment
import app.signal.id.ComposeTree
import app.signal.id.R
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.account.LoginLogoutTest.Companion.dialogView
import com.telrerix.app.account.LoginLogoutTest.Companion.mainPage
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordFragment
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordInputEmailFragment
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordInputFragment
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordOTPEmailFragment
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordOTPFragment
import com.telrerix.app.presentation.forgotpassword.view.ForgotPasswordActivity
import com.telrerix.app.presentation.login.view.LoginActivity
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
import org.robolectric.shadows.ShadowToast
import stub.server.SignalServer
import stub.server.User

/** Forgot password from the login page: an OTP by SMS or by e-mail, then a new password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ForgotPasswordTest {
    /**
     * One server serves the whole class; its OTPs are keyed by the phone or e-mail they were sent
     * to.
     */
    companion object {
        lateinit var server: SignalServer
        const val PHONE = "081298765432"
        const val EMAIL = "sari@contoh.id"

        @BeforeClass @JvmStatic
        fun startServer() {
            // A test class run before this one may leave its application's Koin started.
            stopKoin()
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** SignalApplication starts Koin for each test's application. */
    @After
    fun tearDown() = stopKoin()

    private fun forgotPassword(): ForgotPasswordActivity {
        // Seeded again in each test, replacing the user, so every test starts from the old
        // password even after another test changed it.
        server.store.users[PHONE] = User("Sari Dewi", EMAIL, PHONE, "lama1234").also { it.phoneVerified = true }
        val main = mainPage()
        ViewApp.click(main, R.id.btnProfile)
        val login = ViewApp.next(main) as LoginActivity
        ViewApp.click(login, R.id.tvForgotPassword)
        return ViewApp.next(login) as ForgotPasswordActivity
    }

    /**
     * Idles first so a page just switched to is attached; first() throws when no fragment of that
     * type is present.
     */
    private inline fun <reified F : Fragment> ForgotPasswordActivity.page(): F {
        ComposeTree.idle(300)
        return supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    private fun tap(view: View) {
        view.performClick()
        ComposeTree.idle(300)
    }

    /**
     * ViewApp.waitFor returns on timeout without failing, so a missing dialog shows up as the
     * dialogView call after it throwing.
     */
    private fun waitForDialog(activity: ForgotPasswordActivity) =
        ViewApp.waitFor(activity) { activity.supportFragmentManager.findFragmentByTag("forgot_password_status") != null }

    /** The new-password page after a valid OTP: types the password and goes back to login. */
    private fun setNewPassword(activity: ForgotPasswordActivity) {
        waitForDialog(activity)
        // Continuing from the OTP's success dialog opens the new-password page.
        dialogView(activity.supportFragmentManager, "forgot_password_status", R.id.btnContinue).performClick()
        activity.page<ForgotPasswordInputFragment>().binding.apply {
            etPassword.setText("baru5678")
            etRePassword.setText("baru5678")
            tap(btnContinue)
        }
        // Waits until the server stored the new password; the second status dialog follows it.
        ViewApp.waitFor(activity) { server.store.users.getValue(PHONE).password == "baru5678" }
        waitForDialog(activity)
        dialogView(activity.supportFragmentManager, "forgot_password_status", R.id.btnContinue).performClick()
        // Continuing from that dialog starts the login page.
        assertTrue(ViewApp.next(activity) is LoginActivity)
        assertEquals("baru5678", server.store.users.getValue(PHONE).password)
    }

    @Test
    fun newPasswordAfterThePhoneOtp() {
        val activity = forgotPassword()
        activity.page<ForgotPasswordFragment>().binding.apply {
            etPhoneNumber.setText(PHONE)
            tap(btnSendCode)
        }
        // The phone's OTP page is the view pager's index 1; the wait also needs the server to have
        // issued the code.
        ViewApp.waitFor(activity) { server.store.otps[PHONE] != null && activity.binding.viewpager.currentItem == 1 }
        // Types the code the server issued, read from its store.
        activity.page<ForgotPasswordOTPFragment>().binding.etOtp.setText(server.store.otps[PHONE])
        setNewPassword(activity)
    }

    @Test
    fun newPasswordAfterTheEmailOtp() {
        val activity = forgotPassword()
        // The e-mail link on the first page switches to the e-mail input page.
        tap(activity.page<ForgotPasswordFragment>().binding.tvSendEmail)
        activity.page<ForgotPasswordInputEmailFragment>().binding.apply {
            etEmail.setText(EMAIL)
            tap(btnSendEmail)
        }
        // The e-mail's OTP page is index 3.
        ViewApp.waitFor(activity) { server.store.otps[EMAIL] != null && activity.binding.viewpager.currentItem == 3 }
        activity.page<ForgotPasswordOTPEmailFragment>().binding.etOtp.setText(server.store.otps[EMAIL])
        setNewPassword(activity)
    }

    @Test
    fun aWrongOtpOrAnUnknownPhoneIsRefused() {
        val activity = forgotPassword()
        val first = activity.page<ForgotPasswordFragment>().binding
        first.etPhoneNumber.setText("089999999999")
        tap(first.btnSendCode)
        ViewApp.waitFor(activity) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Nomor telepon tidak terdaftar", ShadowToast.getTextOfLatestToast())
        // The unknown phone gets a toast and the pager stays on page 0.
        assertEquals(0, activity.binding.viewpager.currentItem)

        first.etPhoneNumber.setText(PHONE)
        tap(first.btnSendCode)
        ViewApp.waitFor(activity) { activity.binding.viewpager.currentItem == 1 }
        val otp = activity.page<ForgotPasswordOTPFragment>().binding
        assertEquals(View.GONE, otp.tvError.visibility)
        // If the issued code is 000000 this types 111111, otherwise 000000, so the code typed is
        // always wrong.
        otp.etOtp.setText(if (server.store.otps[PHONE] == "000000") "111111" else "000000")
        // No button is tapped; the wait expects the error to appear from typing the code alone.
        ViewApp.waitFor(activity) { otp.tvError.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, otp.tvError.visibility)
        // A refused OTP leaves the seeded password unchanged.
        assertEquals("lama1234", server.store.users.getValue(PHONE).password)
    }
}
