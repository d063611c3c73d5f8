/*
 * Drives the sign-up journey end to end against a stub SignalServer that is shared by the whole
 * class, from the main page or the onboarding through the form, the e-KTP photo and liveness pages
 * of SignupActivity's pager, to the OTP screen. The helpers build on each other: signup reaches
 * the form, toLivenessPreview adds the photo steps, and toOtp adds the verification dialog. Each
 * test then reads the server's store to check or copy what the app sent. Koin is stopped after
 * every test, and the session is looked up anew each time, so it always comes from the current
 * test's application.
 */
package com.telrerix.app.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.signal.id.ComposeTree
import app.signal.id.R
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.account.LoginLogoutTest.Companion.dialogView
import com.telrerix.app.account.LoginLogoutTest.Companion.mainPage
import com.telrerix.app.main.texts
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.presentation.login.view.LoginActivity
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import com.telrerix.app.presentation.otp.view.OTPActivity
import com.telrerix.app.presentation.signup.fragments.LivenessGuidanceFragment
import com.telrerix.app.presentation.signup.fragments.LivenessPreviewFragment
import com.telrerix.app.presentation.signup.fragments.SignupFragment
import com.telrerix.app.presentation.signup.fragments.VerifyEktpGuidanceFragment
import com.telrerix.app.presentation.signup.fragments.VerifyEktpPhotoPreviewFragment
import com.telrerix.app.presentation.signup.view.SignupActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.server.SignalServer
import stub.server.User

/** Sign up from the login page: the form, the e-KTP photo and liveness check, then the phone's OTP. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class SignupTest {
    /**
     * One server serves every test in the class, so each test uses its own NIK and phone number to
     * keep the users in the store apart.
     */
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // A test class run before this one may leave its application's Koin started.
            stopKoin()
            // The server starts only after stopKoin, so the first test's application gets a fresh
            // Koin.
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** SignalApplication starts Koin for each test's application. */
    @After
    fun tearDown() = stopKoin()

    /**
     * Goes main page, then the profile button to the login screen, then the registration link;
     * each cast fails the test at once if a different screen opens.
     */
    private fun signup(): SignupActivity {
        val main = mainPage()
        ViewApp.click(main, R.id.btnProfile)
        val login = ViewApp.next(main) as LoginActivity
        ViewApp.click(login, R.id.tvRegistration)
        return ViewApp.next(login) as SignupActivity
    }

    /**
     * Works only on a SignupActivity despite the Activity receiver: the cast throws for any other
     * screen, and first() throws if no fragment of type F is attached yet.
     */
    private inline fun <reified F : Fragment> Activity.page(): F {
        ComposeTree.idle(300)
        // Every fragment of type F is searched, not just the pager's current one, so this returns
        // the first match in the fragment manager's order.
        return (this as SignupActivity).supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    private fun tap(view: View) {
        view.performClick()
        ComposeTree.idle(300)
    }

    /**
     * By default rePassword equals the password, so the passwords differ only when a caller passes
     * another value; the final tap submits the form.
     */
    private fun fillForm(activity: SignupActivity, nik: String, phone: String, rePassword: String = "sandi123") =
        activity.page<SignupFragment>().binding.apply {
            etNik.setText(nik)
            etFullName.setText("Rina Wati")
            etEmail.setText("rina@contoh.id")
            etNoHp.setText(phone)
            etPassword.setText("sandi123")
            etRePassword.setText(rePassword)
            cbStatement.isChecked = true
            tap(btnContinue)
        }

    /**
     * A getter, not a stored value, so each read asks the Koin that is running now; a value kept
     * from an earlier test would point at a stopped context.
     */
    private val session get() = GlobalContext.get().get<AppSession>()

    /** The form, the e-KTP photo and the liveness check, up to the liveness preview. */
    private fun toLivenessPreview(nik: String, phone: String): SignupActivity {
        val activity = signup()
        fillForm(activity, nik, phone)
        val form = activity.page<SignupFragment>()
        // The verification dialog lives in the form's child fragment manager, not the activity's,
        // so both the wait and the click look there.
        ViewApp.waitFor(activity) { form.childFragmentManager.findFragmentByTag("verify_ektp") != null }
        dialogView(form.childFragmentManager, "verify_ektp", R.id.btnVerifyEKTP).performClick()
        ComposeTree.idle(300)

        // The e-KTP photo: the camera app hands back its preview picture.
        tap(activity.page<VerifyEktpGuidanceFragment>().binding.btnContinue)
        // Robolectric records the activity started for a result; if none was started this is null,
        // and the next line fails on it.
        val camera = shadowOf(activity).nextStartedActivityForResult
        // A 200x120 bitmap filled with one colour is enough to pass as the camera's picture.
        val photo = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        // The result is sent back with the same intent that was started, so the activity matches
        // it to its own request.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        ComposeTree.idle(300)
        // Page index 2 of the pager is the photo preview; the two taps that follow move on to the
        // liveness pages.
        assertEquals(2, activity.binding.viewpager.currentItem)
        tap(activity.page<VerifyEktpPhotoPreviewFragment>().binding.btnContinue)
        tap(activity.page<LivenessGuidanceFragment>().binding.btnContinue)

        // The liveness steps pass on the camera's found face.
        ViewApp.waitFor(activity) { activity.binding.viewpager.currentItem == 5 && activity.viewModel.livenessPhoto.isNotEmpty() }
        // The wait above needs both the pager at index 5 and a liveness photo held by the view
        // model before the preview can send it.
        return activity
    }

    /** The steps up to the liveness preview, then on to the OTP page that the verified e-KTP's dialog opens. */
    private fun toOtp(nik: String, phone: String): OTPActivity {
        val activity = toLivenessPreview(nik, phone)
        // The preview sends both photos.
        tap(activity.page<LivenessPreviewFragment>().binding.btnContinue)
        // This status dialog is in the activity's own fragment manager, unlike the form's
        // verify_ektp dialog.
        ViewApp.waitFor(activity) { activity.supportFragmentManager.findFragmentByTag("verify_ektp_status") != null }
        dialogView(activity.supportFragmentManager, "verify_ektp_status", R.id.btnContinue).performClick()
        return ViewApp.next(activity) as OTPActivity
    }

    @Test
    fun signUpWithEktpLivenessAndOtp() {
        // The OTP sent to the phone signs the new user in.
        val otp = toOtp("3171234567890001", "081311112222")
        // Before any OTP is entered, the server has already stored the user under the phone number
        // with statusId 3.
        assertEquals(3, server.store.users.getValue("081311112222").statusId)
        ViewApp.waitFor(otp) { server.store.otps["081311112222"] != null }
        // The code is copied from the store, not typed from the screen, and no button is clicked
        // after it; the test then only waits for the signup_status dialog.
        otp.binding.etOtp.setText(server.store.otps["081311112222"])
        ViewApp.waitFor(otp) { otp.supportFragmentManager.findFragmentByTag("signup_status") != null }
        assertTrue(session.isUserLoggedIn())
        // The success dialog hides its failure buttons (Nanti Saja / Coba Lagi) with their container.
        val shown = texts(otp.supportFragmentManager.findFragmentByTag("signup_status") as DialogFragment)
        assertTrue("Nanti Saja" !in shown && "Coba Lagi" !in shown)
        dialogView(otp.supportFragmentManager, "signup_status", R.id.btnContinue).performClick()
        assertTrue(ViewApp.next(otp) is MainPageActivity)
    }

    /** Back from the liveness preview, page by page, to the form: the form shows again. */
    @Test
    fun backToTheFormAfterThePhotos() {
        val activity = toLivenessPreview("3171234567890004", "081322223333")
        // The pager sits at page 5, so five back presses, one page each, lead to page 0: 5, 4, 3,
        // 2, 1, 0.
        repeat(5) { activity.onBackPressed(); ComposeTree.idle(300) }
        assertEquals(0, activity.binding.viewpager.currentItem)
        assertTrue(activity.page<SignupFragment>().binding.btnContinue.isShown)
    }

    /** Wholly on the screen: not clipped by its boxes or the screen's edge, and not 0 px. */
    private fun assertShown(view: View) {
        val shown = Rect()
        // getGlobalVisibleRect is false when nothing shows; an equal height also rules out a
        // partial clip, so a 48 px view with 10 px off screen gives 38 and fails.
        assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.height && view.height > 0)
    }

    /** On a 411x891dp screen the onboarding's last page shows its sign-up link, and the form its back button and its terms' links. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSignUpLinksShowOnAPhoneScreen() {
        val onboarding = ViewApp.next(ViewApp.launch(), 2500)!!
        val pages = onboarding.findViewById<RecyclerView>(R.id.rvOnboarding)!!
        // With three onboarding pages, last is 2; scrolling there first binds its view holder,
        // which is null while the position is off screen.
        val last = pages.adapter!!.itemCount - 1
        pages.scrollToPosition(last)
        ComposeTree.idle(300)
        val link = pages.findViewHolderForAdapterPosition(last)!!.itemView.findViewById<TextView>(R.id.tvRegistration)!!
        assertShown(link)
        tap(link)
        val signup = ViewApp.next(onboarding) as SignupActivity
        // Among the toolbar's children, exactly one must have a click listener; single() fails on
        // none or on several.
        assertShown((0 until signup.binding.layoutToolbar.toolbar.childCount).map { signup.binding.layoutToolbar.toolbar.getChildAt(it) }
            .single { it.hasOnClickListeners() })
        assertShown(signup.page<SignupFragment>().binding.tvStatement)
    }

    @Test
    fun theFormAndTheServerRefuseWrongData() {
        // A user stored in advance under 081355556666 makes that phone number a duplicate for the
        // third attempt below.
        server.store.users["081355556666"] = User("Ada", "ada@contoh.id", "081355556666", "sandi123")
        val activity = signup()
        // A six-digit NIK, where the other tests use sixteen digits, is refused on the phone with
        // the length warning toast.
        fillForm(activity, "317123", "081377778888")
        assertEquals(activity.getString(R.string.profile_nik_length_warning), ShadowToast.getTextOfLatestToast())
        fillForm(activity, "3171234567890002", "081377778888", rePassword = "sandi124")
        assertEquals(activity.getString(R.string.signup_input_password_warning), ShadowToast.getTextOfLatestToast())

        // This form passes the app's own checks, so the refusal comes from the server and only
        // arrives later, hence the wait for the toast.
        fillForm(activity, "3171234567890002", "081355556666")
        ViewApp.waitFor(activity) { ShadowToast.getTextOfLatestToast() == "Nomor telepon sudah terdaftar" }
        assertEquals("Nomor telepon sudah terdaftar", ShadowToast.getTextOfLatestToast())
        // After the refusal the pager stays on the form at index 0.
        assertEquals(0, activity.binding.viewpager.currentItem)
    }

    @Test
    fun aWrongOtpShowsTheFailedDialog() {
        val otp = toOtp("3171234567890003", "081399990000")
        ViewApp.waitFor(otp) { server.store.otps["081399990000"] != null }
        // Chooses a code sure to differ from the stored one: 111111 if the server sent 000000, and
        // 000000 otherwise.
        otp.binding.etOtp.setText(if (server.store.otps["081399990000"] == "000000") "111111" else "000000")
        ViewApp.waitFor(otp) { otp.supportFragmentManager.findFragmentByTag("signup_status") != null }
        val message = dialogView(otp.supportFragmentManager, "signup_status", R.id.tvStatusMessage) as TextView
        assertEquals("Kode OTP salah", message.text.toString())
        assertTrue(!session.isUserLoggedIn())
    }
}
