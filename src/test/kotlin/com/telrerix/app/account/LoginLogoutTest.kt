package com.telrerix.app.account

import android.app.Activity
import android.text.InputType
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.signal.id.R
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.presentation.login.view.LoginActivity
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import com.telrerix.app.presentation.profile.view.ProfileActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.server.SignalServer
import stub.server.User

/** Log in from the main page's profile button, and log out from the profile page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class LoginLogoutTest {
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // A test class run before this one may leave its application's Koin started.
            stopKoin()
            server = SignalServer().start()
            server.store.users["081234567890"] = User("Budi Santoso", "budi@contoh.id", "081234567890", "rahasia1")
                .also { it.phoneVerified = true }
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        /** The main page, reached from the app's start (the first start passes onboarding). */
        fun mainPage(): Activity {
            ViewApp.next(ViewApp.launch(), 2500)
            return ViewApp.next(ViewApp.launch(), 2500)!!
        }

        /** The login page from the main page's profile button, with the phone and password typed. */
        fun login(phone: String, password: String): LoginActivity {
            val main = mainPage()
            ViewApp.click(main, R.id.btnProfile)
            val login = ViewApp.next(main) as LoginActivity
            login.binding.etNoHp.setText(phone)
            login.binding.etPassword.setText(password)
            ViewApp.click(login, R.id.btnLogin)
            return login
        }

        /** A view of the dialog shown under [tag]. */
        fun dialogView(fragments: FragmentManager, tag: String, id: Int) =
            (fragments.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<android.view.View>(id)!!
    }

    /** SignalApplication starts Koin for each test's application. */
    @After
    fun tearDown() = stopKoin()

    private val session get() = GlobalContext.get().get<AppSession>()

    @Test
    fun logInThenLogOut() {
        val login = login("081234567890", "rahasia1")
        // The password is typed into a password field.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, login.binding.etPassword.inputType)
        ViewApp.waitFor(login) { login.isFinishing }
        assertTrue(login.isFinishing)
        assertTrue(session.isUserLoggedIn())

        val main = ViewApp.next(login) as MainPageActivity
        ViewApp.click(main, R.id.btnProfile)
        val profile = ViewApp.next(main) as ProfileActivity
        assertTrue(ViewApp.waitFor(profile) { "Budi Santoso" in it }.contains("Budi Santoso"))

        ViewApp.click(profile, R.id.btnLogout)
        dialogView(profile.supportFragmentManager, "logout", R.id.btnLogout).performClick()
        ViewApp.waitFor(profile, 5) { profile.isFinishing }
        assertTrue(profile.isFinishing)
        assertTrue(ViewApp.next(profile) is MainPageActivity)
        assertTrue(!session.isUserLoggedIn())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val login = login("081234567890", "salah123")
        ViewApp.waitFor(login) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Nomor telepon atau kata sandi salah", ShadowToast.getTextOfLatestToast())
        assertTrue(!login.isFinishing)
        assertNull(session.userToken)
    }
}
