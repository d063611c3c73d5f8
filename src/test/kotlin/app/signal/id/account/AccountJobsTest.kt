/*
 * Runs the account flows end to end: each test starts the Compose app under Robolectric, drives
 * its screens with the tap, type and waitFor helpers, and talks to a SignalServer that is started
 * once for the whole class. Codes the app would receive, such as OTPs, are read straight from the
 * server's store. Results are checked on that store's user records or in the app's
 * PreferenceManager. The store outlives each test, so every test uses its own phone number.
 */
package app.signal.id.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.signal.id.ComposeTree
import app.signal.id.ScreenInput
import app.signal.id.data.local.PreferenceManager
import app.signal.id.home.startSignedIn
import java.io.File
import java.net.URL
import java.time.LocalDate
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.SignalServer
import stub.server.User
import stub.server.Vehicle

/** The account jobs from the Compose app's start through its screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The server and its store are shared by all tests of the class.
     */
    companion object {
        private lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Started once, before any test, so every test's app reaches the same running server.
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() {
        // The activity is closed first: close destroys it and idles the main looper for a second,
        // so whatever the screens leave queued runs before Koin's global context is stopped.
        ComposeTree.close()
        stopKoin()
    }

    /** A verified user (KYC and e-mail done, or only KYC at [status] 3) signed in on the app, on the Profile tab. */
    private fun profileTab(phone: String, status: Int = 4): Pair<Activity, User> {
        val app = startSignedIn(server, phone)
        // The record is changed in place after sign-in; getValue throws if no user is stored under
        // phone. For 081100000004 the NIK becomes "317101081100000004".take(16), which is
        // 3171010811000000.
        val user = server.store.users.getValue(phone).apply { nik = "317101$phone".take(16); statusId = status }
        app.tap("Profil")
        app.waitFor("Detail Profil")
        return app to user
    }

    /** The screen's OTP boxes, one digit each. */
    private fun Activity.typeOtp(otp: String) = type(*otp.map { it.toString() }.toTypedArray())

    /**
     * Gives a six-digit code that never equals otp: 000000, or 111111 when otp is itself 000000.
     */
    private fun wrong(otp: String) = if (otp == "000000") "111111" else "000000"

    @Test
    fun registerFromTheStartWithOtpThenKyc() {
        // Grants the camera permission up front, so the KYC camera steps later in the test can use
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val phone = "081100000001"
        // launch also clears the process-wide Voyager and camera stores left over from earlier
        // tests.
        val app = ComposeTree.launch()
        // Runs the splash for 300 ms before its skip button is tapped.
        ComposeTree.idle(300)
        app.tap("Lewati")
        // The welcome text ends with a surrogate pair written as escapes; waitFor needs the whole
        // text of a node to match.
        app.waitFor("Selamat Datang \uD83D\uDC4B")
        app.tap("Daftar")
        app.waitFor("Daftar Akun")
        // The values go into the first five fields in screen order: name, e-mail, phone, password,
        // and the password again.
        app.type("Budi", "budi1@example.com", phone, "rahasia1", "rahasia1")
        app.tap("Simpan")
        app.waitFor("Masukkan Kode OTP")
        // Nothing typed yet: the screen asks for every box.
        app.tap("Lanjutkan")
        app.waitFor("Pastikan mengisi semua OTP")

        // This is the code the server stored for the phone when it sent the OTP; getValue throws
        // if none was sent.
        val otp = server.store.otps.getValue(phone)
        // A wrong code comes first so the error dialog can be checked and then closed with
        // Mengerti.
        app.typeOtp(wrong(otp))
        app.tap("Lanjutkan")
        app.waitFor("Kode OTP salah")
        app.tap("Mengerti")
        // type starts at field 0, so this relies on the OTP boxes being the first fields of the
        // topmost window.
        app.typeOtp(otp)
        app.tap("Lanjutkan")
        app.waitFor("Daftar Akun Berhasil")
        app.tap("Verifikasi Profil")

        app.photographKtpAndFace()
        // Up to 15 seconds, because the camera steps must finish before the form comes back.
        app.waitFor("Dengan masuk dan atau daftar akun, Anda menyetujui S&K yang berlaku.", 15)
        app.type("3171012345678901")
        app.tap("Simpan")
        app.waitFor("Verifikasi akun berhasil!")
        // The NIK typed into the form has to reach the server's record.
        assertEquals("3171012345678901", server.store.users.getValue(phone).nik)
        app.tap("Mengerti")
    }

    /** From the login screen: "Lupa Kata Sandi", the OTP sent to [to] (typed, or the e-mail switch), its check, a new password. */
    private fun Activity.forgotPassword(to: String, byEmail: Boolean, password: String, unknown: String? = null) {
        tap("Lupa Kata Sandi")
        waitFor("Kirim OTP")
        // Switches the form from phone to e-mail. The refusal text checked below depends on this
        // choice.
        if (byEmail) tap("Gunakan Email")
        unknown?.let {
            type(it)
            tap("Kirim OTP")
            waitFor(if (byEmail) "Email tidak terdaftar" else "Nomor telepon tidak terdaftar")
            tap("Mengerti")
        }
        // type writes from field 0 again, so the real address replaces the unknown one in the same
        // field.
        type(to)
        tap("Kirim OTP")
        waitFor("Berhasil mengirimkan OTP")
        tap("Mengerti")
        waitFor("Masukkan Kode OTP")
        // Tapping Masuk with empty boxes first checks the "fill all OTP boxes" message.
        tap("Masuk")
        waitFor("Pastikan mengisi semua OTP")
        // OTPs are keyed by where they were sent: the phone number or the e-mail address.
        val otp = server.store.otps.getValue(to)
        typeOtp(wrong(otp))
        tap("Masuk")
        waitFor("Kode OTP salah")
        tap("Mengerti")
        typeOtp(otp)
        tap("Masuk")
        waitFor("Langkah selanjutnya, silakan atur ulang kata sandi")
        tap("Mengerti")
        waitFor("Atur ulang Kata Sandi Anda")
        // "abc" has 3 characters, below the 6 the screen requires, so the error shows first.
        type("abc", "abc")
        tap("Atur ulang Kata Sandi")
        waitFor("Kata sandi harus minimal 6 karakter")
        type(password, password)
        tap("Atur ulang Kata Sandi")
        waitFor("Atur kata sandi berhasil dilakukan!")
        tap("Mengerti")
        // A successful reset ends back on the login screen, so the next call can start from Lupa
        // Kata Sandi again.
        waitFor("Selamat Datang \uD83D\uDC4B")
    }

    @Test
    fun forgotPasswordByPhoneThenByEmailFromTheLoginScreen() {
        val phone = "081100000003"
        // The user is put directly into the store with a verified phone, so no sign-up is needed.
        val user = User("Sari", "lupa@example.com", phone, "lama123").apply { phoneVerified = true }
        server.store.users[phone] = user
        val app = ComposeTree.launch()
        ComposeTree.idle(300)
        app.tap("Lewati")
        app.waitFor("Selamat Datang \uD83D\uDC4B")

        // Same user twice: by phone (after refusing 089999999999), then by e-mail. Each assert
        // reads the password off the record placed in the store.
        app.forgotPassword(phone, byEmail = false, "baru123", unknown = "089999999999")
        assertEquals("baru123", user.password)
        app.forgotPassword(user.email, byEmail = true, "email12")
        assertEquals("email12", user.password)
    }

    @Test
    fun profileNameAndEmailChangeWithOtp() {
        val (app, user) = profileTab("081100000004")
        app.tap("Detail Profil")
        app.waitFor("Budi Santoso")

        app.tap("Ubah")
        app.waitFor("Ubah Nama Lengkap")
        app.type("Budi Hartono")
        app.tap("Simpan")
        app.waitFor("Ubah nama berhasil dilakukan.")
        assertEquals("Budi Hartono", user.name)
        app.tap("Mengerti")
        app.waitFor("Budi Hartono")

        // index 1 picks the second "Ubah" on the screen, the one for the e-mail.
        app.tap("Ubah", index = 1)
        app.waitFor("Ubah Email")
        app.type("budi.baru@example.com")
        app.tap("Simpan")
        app.waitFor("Masukkan Kode OTP")
        // The OTP for an e-mail change is stored under the new address.
        val otp = server.store.otps.getValue("budi.baru@example.com")
        app.typeOtp(wrong(otp))
        app.tap("Masuk")
        app.waitFor("Kode OTP salah")
        app.tap("Mengerti")
        app.typeOtp(otp)
        app.tap("Masuk")
        app.waitFor("Ubah Email berhasil dilakukan.")
        app.tap("Mengerti")
        app.waitFor("budi.baru@example.com")
        assertEquals("budi.baru@example.com", user.email)
    }

    @Test
    fun emailVerificationFromTheProfileThenANewAddress() {
        // Status 3 makes the profile offer e-mail verification.
        val (app, user) = profileTab("081100000006", status = 3)
        app.tap("Detail Profil")
        app.waitFor("Verifikasi")
        app.tap("Verifikasi")
        app.waitFor("Kirim")
        app.tap("Kirim")
        app.waitFor("Silahkan cek alamat email anda.")
        // Checked right after sending; the comment below explains why a second send is refused.
        assertEquals(true, user.emailVerified)
        app.tap("Mengerti")
        // The stand-in counts the link as followed once sent: a second one is refused.
        app.tap("Kirim Ulang")
        app.waitFor("Email sudah terverifikasi")
        app.tap("Mengerti")

        app.tap("Ganti Email")
        app.typeAt("Email", "budi.lain@example.com")
        app.tap("Verifikasi")
        app.waitFor("Silahkan cek alamat email anda.")
        // The new address is stored and is not yet verified.
        assertEquals("budi.lain@example.com" to false, user.email to user.emailVerified)
    }

    @Test
    fun profilePhotoFromTheGalleryIsServedAtTheProfilesAddress() {
        val (app, _) = profileTab("081100000007")
        app.tap("Detail Profil")
        app.waitFor("Budi Santoso")
        // ComposeTree.click also matches content descriptions; "Profile" is the description of the
        // avatar's control.
        ComposeTree.click(app, "Profile")
        app.waitFor("Galeri")
        // Galeri starts an activity for a result, which is answered below.
        app.tap("Galeri")
        // A 64×64 picture filled with red, saved as PNG in the cache directory.
        val picture = File(app.cacheDir, "foto.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the started intent with RESULT_OK and the picture's file URI, as a gallery
        // would.
        shadowOf(app).receiveResult(shadowOf(app).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The profile the screen reads again after the upload gives the address the avatar loads the picture from.
        val preference = GlobalContext.get().get<PreferenceManager>()
        // waitFor's predicate ignores the screen texts here and polls the stored profile for up to
        // 8 seconds.
        ScreenInput.waitFor(app) { preference.getUserProfile()?.profile_img != null }
        val shown = URL(preference.getUserProfile()!!.profile_img).openStream().use { BitmapFactory.decodeStream(it) }
        // The pixel at the centre (32, 32) must be red: red above 200 and green below 60.
        assertTrue(shown.getPixel(32, 32).let { Color.red(it) > 200 && Color.green(it) < 60 })
        // Reopened, the screen shows the picture loaded from that address (no picked picture is left to show):
        // the avatar is the box around its camera badge, the picture its upper part.
        ComposeTree.click(app, "Back")
        app.waitFor("Keluar")
        app.tap("Detail Profil")
        // A lambda, so the bounds are read anew on each poll, after layout may have moved the
        // avatar.
        val avatar = { ComposeTree.nodes(app).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("camera") }.parent!!.boundsInWindow }
        ScreenInput.waitFor(app) {
            val screen = ComposeTree.save(app, "avatar.png").let { BitmapFactory.decodeFile(it.path) }
            // Samples the avatar's horizontal centre, a quarter of the way down: for top 100 and
            // height 80, y = 120.
            screen.getPixel(avatar().center.x.toInt(), (avatar().top + avatar().height / 4).toInt()).let { Color.red(it) > 200 && Color.green(it) < 60 }
        }
    }

    @Test
    fun changePasswordThenLogOut() {
        val (app, user) = profileTab("081100000002")
        app.tap("Kata Sandi")
        app.waitFor("Ubah Kata Sandi")
        // Three fields in order: old password, new password, confirmation.
        app.type("keliru1", "baru123", "baru123")
        app.tap("Simpan")
        app.waitFor("Kata sandi lama salah")
        app.tap("Mengerti")
        // Only the first field is retyped; the new password and its confirmation keep what was
        // typed above.
        app.type("rahasia123", from = 0)
        app.tap("Simpan")
        app.waitFor("Ubah kata sandi berhasil dilakukan.")
        assertEquals("baru123", user.password)
        app.tap("Mengerti")

        app.waitFor("Keluar")
        app.tap("Keluar")
        app.tap("Ya, Keluar")
        app.waitFor("Selamat Datang \uD83D\uDC4B")
        // Logging out must clear the stored token.
        assertNull(GlobalContext.get().get<PreferenceManager>().getUserToken())
    }

    @Test
    fun addAddressFromTheRegionTableWhilePayingTax() {
        val phone = "081100000005"
        val app = startSignedIn(server, phone)
        // Both changes are made while holding the store's monitor, so code that locks the same
        // object sees them as one step.
        synchronized(server.store) {
            server.store.users.getValue(phone).apply { nik = "3273011201900005"; statusId = 4 }
            // The id is one past the current count.
            server.store.vehicles += Vehicle(
                server.store.vehicles.size + 1, "D", "5005", "AB", "MHKA1BA1JFK005005", "1KR-005005", "Budi Santoso",
                "3273011201900005", 1, "HONDA", "VARIO 125", "SPD MTR SOLO", "HITAM", 18_000_000,
                LocalDate.now().minusDays(10), LocalDate.now().plusYears(2), phone,
            )
        }
        app.tap("Kendaraan")
        app.waitFor("D 5005 AB")
        app.tap("D 5005 AB")
        app.waitFor("Bayar Pajak")
        app.tap("Bayar Pajak")
        app.waitFor("Metode Penerimaan")
        // Delivery is an unlabelled radio button, found by its vertical position next to the
        // label.
        app.tapBeside("Dikirim ke Alamat")
        app.tap("Pilih Alamat")
        app.tap("Tambah Alamat")
        app.waitFor("Tambahkan Alamat Anda")

        // Each field opens a list; the choice is awaited, then tapped, going from province down to
        // postal code.
        for ((field, choice) in listOf("Provinsi" to "Jawa Barat", "Kab/Kota" to "Kota Bandung", "Kecamatan" to "Coblong",
            "Kelurahan" to "Dago", "Kode Pos" to "40135")) {
            app.tap(field)
            app.waitFor(choice)
            app.tap(choice)
        }
        app.typeAt("Label Alamat", "Rumah")
        app.typeAt("Alamat Lengkap", "Jl. Dago 1")
        app.typeAt("Nama Penerima", "Budi")
        // "0811" has 4 digits, below the 10 the form requires, so the error appears; it is then
        // replaced with the full number.
        app.typeAt("Nomor Telepon", "0811")
        app.waitFor("Nomor telepon minimal 10 digit")
        app.typeAt("Nomor Telepon", phone)
        app.tap("SIMPAN")
        app.waitFor("Berhasil menambahkan alamat")
        app.tap("Lanjut")
        // Back on the payment, the stored address (the first, so the main one) is the delivery address.
        app.waitFor("40135")
        app.tap("40135")
        app.waitFor("Rumah - Jl. Dago 1, Kota Bandung 40135")
    }

    @Test
    fun liveChatShowsTheSameTextSentTwiceAsTwoBubbles() {
        val (app, _) = profileTab("081100000031")
        app.tap("Live Chat")
        app.waitFor("Tulis pesanmu...")
        // The same text is sent twice, 300 ms apart.
        repeat(2) {
            app.type("Halo")
            ComposeTree.click(app, "send")
            ComposeTree.idle(300)
        }
        // Exactly two nodes must show "Halo": one bubble per send.
        assertEquals(2, ComposeTree.texts(app).count { it == "Halo" })
    }
}
