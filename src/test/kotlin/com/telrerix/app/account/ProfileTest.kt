/*
 * Tests a signed-in user's profile in the View app against a local SignalServer. Each test seeds
 * its own phone with a known password and NIK, logs in through LoginLogoutTest's helpers, and
 * opens the profile page or its update page. Edits go through dialogs tagged "update_profile", OTP
 * screens and started activities, and outcomes are read back from the server's store of users,
 * OTPs and files. Koin is stopped before the server starts and after every test, since
 * SignalApplication starts it again for each test's application.
 */
package com.telrerix.app.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.widget.EditText
import android.widget.TextView
import app.signal.id.ComposeTree
import app.signal.id.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.account.LoginLogoutTest.Companion.dialogView
import com.telrerix.app.account.LoginLogoutTest.Companion.login
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import com.telrerix.app.presentation.otp.view.OTPActivity
import com.telrerix.app.presentation.profile.view.ProfileActivity
import com.telrerix.app.presentation.updatepassword.view.UpdatePasswordActivity
import com.telrerix.app.presentation.updateprofile.view.UpdateProfileActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.SignalServer
import stub.server.User
import java.io.File

/** The profile of a signed-in user: name, photo and password changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ProfileTest {
    /**
     * One server for the class; every test seeds a distinct phone so users do not collide.
     */
    companion object {
        lateinit var server: SignalServer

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

    /**
     * Looked up on each read, so it always comes from the current test's Koin.
     */
    private val session get() = GlobalContext.get().get<AppSession>()

    /** The profile page after logging in from the main page as a new user. */
    private fun profile(phone: String): ProfileActivity {
        // Seeded with a verified phone and a NIK, and a fresh e-mail derived from the phone.
        server.store.users[phone] = User("Dewi Lestari", "dewi$phone@contoh.id", phone, "sandi123").also {
            it.phoneVerified = true
            it.nik = "3171234567890009"
        }
        // login() also passes the first-start onboarding; the wait lasts until the login page
        // finishes.
        val login = login(phone, "sandi123")
        ViewApp.waitFor(login) { login.isFinishing }
        val main = ViewApp.next(login) as MainPageActivity
        ViewApp.click(main, R.id.btnProfile)
        return ViewApp.next(main) as ProfileActivity
    }

    private fun updateProfile(phone: String): UpdateProfileActivity {
        val profile = profile(phone)
        ViewApp.click(profile, R.id.btnUpdateProfile)
        val update = ViewApp.next(profile) as UpdateProfileActivity
        // Waits for the seeded name so the page has loaded before any edit.
        ViewApp.waitFor(update) { "Dewi Lestari" in it }
        return update
    }

    private fun tap(view: View) {
        view.performClick()
        ComposeTree.idle(300)
    }

    /** Types [text] into the open profile field dialog and saves it. */
    private fun save(update: UpdateProfileActivity, text: String) {
        (dialogView(update.supportFragmentManager, "update_profile", R.id.inputName) as EditText).setText(text)
        // The same tagged dialog holds the input and the save button.
        tap(dialogView(update.supportFragmentManager, "update_profile", R.id.btnSave))
    }

    /** A user not yet verified is asked once to verify the e-KTP when the profile opens, not once per start and resume. */
    @Test
    fun openingTheProfileAsksOnceToVerify() {
        // Idling lets any dialogs requested while the profile starts and resumes get added.
        val profile = profile("081400000009")
        ComposeTree.idle(500)
        // List equality fails on a second dialog or a repeated verify dialog.
        assertEquals(listOf("verify_ektp"), profile.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().map { it.tag })
    }

    @Test
    fun changeTheName() {
        val update = updateProfile("081400000001")
        tap(update.binding.btnEditName)
        // An empty name is refused with a toast and leaves the dialog open for the next save.
        save(update, "")
        assertEquals("inputan tidak boleh kosong", ShadowToast.getTextOfLatestToast())

        save(update, "Dewi Anggraini")
        // Waits for the server to store the name, then idles so the success state shows before OK
        // is tapped.
        ViewApp.waitFor(update) { server.store.users.getValue("081400000001").name == "Dewi Anggraini" }
        ComposeTree.idle(500)
        tap(dialogView(update.supportFragmentManager, "update_profile", R.id.btnOK))
        assertTrue(ViewApp.waitFor(update) { "Dewi Anggraini" in it }.contains("Dewi Anggraini"))
    }

    @Test
    fun changeThePassword() {
        val profile = profile("081400000003")
        ViewApp.click(profile, R.id.btnChangePassword)
        val change = ViewApp.next(profile) as UpdatePasswordActivity
        // This local save shadows the class's dialog save and fills all three password fields.
        fun save(old: String, new: String) = change.binding.apply {
            etPassword.setText(old)
            etPasswordNew.setText(new)
            etRePassword.setText(new)
            tap(btnSave)
        }
        // A wrong old password must be refused with a toast.
        save("salah999", "baru5678")
        ViewApp.waitFor(change) { ShadowToast.getTextOfLatestToast() == "Kata sandi lama salah" }
        assertEquals("Kata sandi lama salah", ShadowToast.getTextOfLatestToast())

        save("sandi123", "baru5678")
        // The success dialog appears only after the server accepted the change, and the new
        // password is checked in the store.
        ViewApp.waitFor(change) { change.supportFragmentManager.findFragmentByTag("update_password_success") != null }
        assertEquals("baru5678", server.store.users.getValue("081400000003").password)
        tap(dialogView(change.supportFragmentManager, "update_password_success", R.id.btnOK))
        assertTrue(ViewApp.next(change) is MainPageActivity)
        // Changing the password signs the user out and returns to the main page.
        assertTrue(!session.isUserLoggedIn())
    }

    @Test
    fun uploadAPhotoFromTheGallery() {
        val update = updateProfile("081400000004")
        // Grants both the older storage permission and the newer media one, named by string, so
        // the picker opens on either.
        shadowOf(update.application).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES"
        )
        tap(update.binding.btnAddProfileImage)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The gallery request is captured and answered with a local file instead of a picker.
        val gallery = shadowOf(update).nextStartedActivityForResult
        // A 64 by 64 PNG written to the app's cache serves as the picked image.
        val picture = File(update.cacheDir, "galeri.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(update).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        ViewApp.waitFor(update) { server.store.users.getValue("081400000004").image != null }
        val address = server.store.users.getValue("081400000004").image!!
        // The stored image address ends in "/files/<key>"; the bytes under that key must equal the
        // file sent.
        assertTrue(picture.readBytes().contentEquals(server.store.files[address.substringAfter("/files/")]))
    }

    /** The new e-mail's OTP, then the phone's OTP on the second OTP screen, then back to the main page. */
    @Test
    fun changeTheEmailWithTwoOtps() {
        val phone = "081400000005"
        val update = updateProfile(phone)
        tap(update.binding.btnEditEmail)
        // Saving a new e-mail starts an OTP screen for that address.
        save(update, "dewi.baru@contoh.id")
        val first = ViewApp.next(update, 1500) as OTPActivity
        // Always the wrong code: 111111 if the issued code is 000000, otherwise 000000.
        first.binding.etOtp.setText(if (server.store.otps["dewi.baru@contoh.id"] == "000000") "111111" else "000000")
        ViewApp.waitFor(first) { first.supportFragmentManager.findFragmentByTag("update_profile") != null }
        assertEquals("Verifikasi gagal", (dialogView(first.supportFragmentManager, "update_profile", R.id.tvStatusTitle) as TextView).text)
        // Retrying sends a new code.
        val old = server.store.otps["dewi.baru@contoh.id"]
        // Retry must replace the stored code; the wait compares against the old one.
        tap(dialogView(first.supportFragmentManager, "update_profile", R.id.btnRetry))
        ViewApp.waitFor(first) { server.store.otps["dewi.baru@contoh.id"] != old }
        // With the new code the server changes the user's e-mail.
        first.binding.etOtp.setText(server.store.otps["dewi.baru@contoh.id"])
        ViewApp.waitFor(first) { server.store.users.getValue(phone).email == "dewi.baru@contoh.id" }
        ComposeTree.idle(500)
        // Continuing opens a second OTP screen, this time for the phone.
        tap(dialogView(first.supportFragmentManager, "update_profile", R.id.btnContinue))
        val second = ViewApp.next(first) as OTPActivity
        // Waits until the phone's code has been issued before typing it.
        ViewApp.waitFor(second) { server.store.otps[phone] != null }
        second.binding.etOtp.setText(server.store.otps[phone])
        ViewApp.waitFor(second) { second.supportFragmentManager.findFragmentByTag("update_profile") != null }
        assertEquals(second.getString(R.string.update_profile_verification_phone_success),
            (dialogView(second.supportFragmentManager, "update_profile", R.id.tvStatusTitle) as TextView).text)
        tap(dialogView(second.supportFragmentManager, "update_profile", R.id.btnContinue))
        assertTrue(ViewApp.next(second) is MainPageActivity)
    }

    /** The new phone's OTP, then the e-mail's OTP on the second OTP screen. */
    @Test
    fun changeThePhoneWithTwoOtps() {
        val update = updateProfile("081400000006")
        // Read before the change, since the second OTP goes to this e-mail.
        val email = server.store.users.getValue("081400000006").email
        tap(update.binding.btnEditPhone)
        save(update, "081400000066")
        val first = ViewApp.next(update, 1500) as OTPActivity
        // The code comes in by SMS: the retriever's message ends with the app's hash.
        first.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Kode OTP ${server.store.otps["081400000066"]} berlaku 5 menit.\nFA+9qCX9VSu"))
        // The user is stored under its new phone once the SMS code has been accepted.
        ViewApp.waitFor(first) { "081400000066" in server.store.users }
        ComposeTree.idle(500)
        tap(dialogView(first.supportFragmentManager, "update_profile", R.id.btnContinue))
        val second = ViewApp.next(first) as OTPActivity
        // The second OTP screen sends its code to the e-mail read earlier.
        ViewApp.waitFor(second) { server.store.otps[email] != null }
        second.binding.etOtp.setText(server.store.otps[email])
        ViewApp.waitFor(second) { second.supportFragmentManager.findFragmentByTag("update_profile") != null }
        assertEquals(second.getString(R.string.update_profile_verification_email_success),
            (dialogView(second.supportFragmentManager, "update_profile", R.id.tvStatusTitle) as TextView).text)
    }
}
