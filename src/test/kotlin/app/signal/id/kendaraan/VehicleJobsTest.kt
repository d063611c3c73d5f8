/*
 * Drives the vehicle screens of the app through Robolectric against one SignalServer shared by the
 * class. Before each test, logIn stores the user and a fresh car, clears the vehicles, reports and
 * favourites, and saves a token so the app opens signed in past the intro. Tests that need the car
 * listed as held set car.owner first. The helpers clickMore and clickOuter reach controls that
 * have no label of their own by walking the Compose semantics tree from a node whose text is
 * known. Server effects are checked directly on the store and on the shared car object.
 */
package app.signal.id.kendaraan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.signal.id.ComposeTree
import app.signal.id.ScreenInput
import app.signal.id.data.local.PreferenceManager
import app.signal.id.initKoin
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.server.SignalServer
import stub.server.TaxAmounts
import stub.server.TaxBill
import stub.server.User
import stub.server.Vehicle

/** The vehicle jobs from the Compose app's start through its screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the camera's picture is decoded
class VehicleJobsTest {
    /**
     * One server for the class; logIn clears its vehicles, reports and favourites before each
     * test.
     */
    companion object {
        private lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val phone = "081298765432"
    /**
     * Rebuilt in logIn before every test, so a change one test makes to its owner doesn't carry
     * into the next.
     */
    private lateinit var car: Vehicle

    @Before
    fun logIn() {
        // Koin must be started before the PreferenceManager can be fetched below.
        initKoin()
        val user = User("Sari", "sari@example.com", phone, "rahasia123").apply { nik = "3273011201900001"; statusId = 4 }
        synchronized(server.store) {
            server.store.users[phone] = user
            server.store.vehicles.clear()
            server.store.reports.clear()
            server.store.favorites.clear()
            // The car starts with no owner. Its owner nik equals the user's nik, and its chassis
            // ends in "12345", which the forms below type.
            car = Vehicle(
                1, "D", "1234", "ABC", "MHKA1BA1JFK012345", "1KR-123456", "Sari", user.nik!!, 2, "Toyota",
                "Avanza 1.3 G", "Minibus", "Hitam", 150_000_000, LocalDate.now().plusMonths(3), LocalDate.now().minusDays(1),
            )
            server.store.vehicles += car
            GlobalContext.get().get<PreferenceManager>().run {
                saveUserToken(server.store.newToken(user))
                isFirstLaunch() // past the intro
            }
        }
    }

    @After
    fun tearDown() {
        ComposeTree.close()
        stopKoin()
    }

    /** Starts the app (splash, then the signed-in Home tab). */
    private fun start(): Activity = ComposeTree.launch().also { ComposeTree.idle(4000) }

    /** Clicks the untitled "more" icon on the list row that shows [plate]. */
    private fun clickMore(activity: Activity, plate: String) {
        // Lists a node and all its descendants, depth first.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Finds the first node whose text equals [plate], then climbs to its nearest clickable
        // ancestor, the row. parent!! throws if no ancestor is clickable.
        var row = ComposeTree.nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == plate } }
        while (row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent!!
        // drop(1) leaves out the row itself. The first clickable descendant without text is the
        // icon, and its click action is invoked directly.
        row.all().drop(1).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle(500)
    }

    @Test
    fun vehicleTabListsHeldVehiclesAndOpensTheDetailFromTheAppStart() {
        // Without an owner the car isn't one of the user's vehicles on the Kendaraan tab.
        car.owner = phone
        val activity = start()
        ComposeTree.click(activity, "Kendaraan")
        ScreenInput.waitFor(activity, "D 1234 ABC")
        ComposeTree.click(activity, "D 1234 ABC")
        val detail = ScreenInput.waitFor(activity, "Detail Kendaraan")
        assertTrue(detail.toString(), "MHKA1BA1JFK012345" in detail)
        // The detail lists each label followed by its value, so the text right after "Tipe" is the
        // car's type.
        assertEquals(detail.toString(), "Avanza 1.3 G", detail[detail.indexOf("Tipe") + 1])
    }

    @Test
    fun addVehicleWithTheKtpCameraAfterAnUnknownPlateIsRefused() {
        // Grants the camera permission up front, so the camera opens later without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        ComposeTree.click(activity, "Kendaraan")
        ScreenInput.waitFor(activity, "Tambah Kendaraan!")
        ComposeTree.click(activity, "Tambah Kendaraan!")
        ScreenInput.waitFor(activity, "Milik keluarga satu KK")
        ScreenInput.clickBeside(activity, "Milik keluarga satu KK")
        // Fills the fields in order: the NIK, the three plate parts, then five boxes. The five
        // boxes are typed with "12345", the last five characters of the car's chassis. The plate
        // number 9999 matches no vehicle in the store, so the server refuses it.
        ScreenInput.type(activity, "3273011201900001", "D", "9999", "ABC", "1", "2", "3", "4", "5")
        ScreenInput.clickCheckbox(activity)
        ComposeTree.click(activity, "Simpan")
        val refused = ScreenInput.waitFor(activity, "Gagal")
        assertTrue(refused.toString(), "Kendaraan dengan nomor polisi tersebut tidak terdaftar" in refused)
        assertTrue(server.store.vehicles.none { it.owner == phone })
        ComposeTree.click(activity, "Mengerti")

        // The right plate, then the KTP photo: camera, capture, keep; a new form comes back filled.
        ScreenInput.type(activity, "1234", from = 2)
        ComposeTree.click(activity, "Unggah Foto KTP*")
        ScreenInput.waitFor(activity, "Tutup")
        ScreenInput.clickUnlabelled(activity)
        ScreenInput.waitFor(activity, "Verifikasi Akun")
        ComposeTree.click(activity, "Simpan")
        // The photo is shown back in the form, and the test waits for a node whose content
        // description includes "Foto KTP".
        ScreenInput.waitFor(activity, 10) { "Foto KTP" in ComposeTree.nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        ScreenInput.clickCheckbox(activity)
        ComposeTree.click(activity, "Simpan")
        ScreenInput.waitFor(activity, "Berhasil Tambah Kendaraan")
        // Adding the vehicle sets the owner on the very car object held in the store.
        assertEquals(phone, car.owner)
    }

    /** An account whose e-mail isn't verified yet: the add-vehicle form (from the sale report) sends it to the e-mail's verification. */
    @Test
    fun addVehicleWithTheEmailUnverifiedOpensTheEmailVerification() {
        server.store.users.getValue(phone).statusId = 3
        car.owner = phone
        val activity = start()
        ComposeTree.click(activity, "Lapor\nJual")
        ScreenInput.waitFor(activity, "Data Tidak Ada")
        ComposeTree.click(activity, "Lapor Sekarang")
        ScreenInput.waitFor(activity, "+ Daftarkan kendaraan yang lain")
        ComposeTree.click(activity, "+ Daftarkan kendaraan yang lain")
        ScreenInput.waitFor(activity, "Verifikasi Sekarang")
        ComposeTree.click(activity, "Verifikasi Sekarang")
        val shown = ScreenInput.waitFor(activity, "Verifikasi Email")
        assertTrue(shown.toString(), "Verifikasi Akun" !in shown)
    }

    @Test
    fun favouriteThenDeleteAVehicleFromTheList() {
        car.owner = phone
        val activity = start()
        ComposeTree.click(activity, "Kendaraan")
        ScreenInput.waitFor(activity, "D 1234 ABC")
        clickMore(activity, "D 1234 ABC")
        ComposeTree.click(activity, "Tandai sebagai Favorit")
        ScreenInput.waitFor(activity, "Kendaraan berhasil ditandai sebagai favorit")
        // The favourite is stored by vehicle id.
        assertTrue(car.id in server.store.favorites)
        ComposeTree.click(activity, "Mengerti")
        ComposeTree.idle(1000)

        clickMore(activity, "D 1234 ABC")
        // The menu now offers "Hapus dari Favorit", which shows the list took up the favourite
        // before the delete.
        ScreenInput.waitFor(activity, "Hapus dari Favorit")
        ComposeTree.click(activity, "Hapus Kendaraan")
        ScreenInput.waitFor(activity, "Hapus kendaraan D 1234 ABC atas nama Sari?")
        ComposeTree.click(activity, "Hapus")
        // Deleting clears the car's owner in the store and drops its favourite entry.
        ScreenInput.waitFor(activity) { car.owner == null }
        assertTrue(car.id !in server.store.favorites)
    }

    @Test
    fun ranmorCheckFromHomeReadsTheRegisterAndRefusesAWrongChassis() {
        // The car has no owner here; the check reads the register by plate and chassis.
        val activity = start()
        ComposeTree.click(activity, "Cek\nRanmor")
        ScreenInput.waitFor(activity, "Cek Kendaraan Anda")
        // Five zeros don't match the chassis's last five characters "12345", so the server refuses
        // the check.
        ScreenInput.type(activity, "D", "1234", "ABC", "0", "0", "0", "0", "0")
        ScreenInput.clickBeside(activity, "Saya menjamin kebenaran data yang diberikan")
        ComposeTree.click(activity, "Cek Kendaraan")
        // A refusal shows the server's reason and no vehicle information.
        val refused = ScreenInput.waitFor(activity, "Nomor rangka tidak sesuai dengan data kendaraan")
        assertTrue(refused.toString(), "Informasi Kendaraan" !in refused)

        // Replaces the five boxes from field index 3 onward, keeping the plate as typed.
        ScreenInput.type(activity, "1", "2", "3", "4", "5", from = 3)
        ComposeTree.click(activity, "Cek Kendaraan")
        val result = ScreenInput.waitFor(activity, "Informasi Kendaraan")
        assertTrue(result.toString(), "D 1234 ABC" in result && "MHKA1BA1JFK012345" in result)
    }

    @Test
    fun transactionsTabFiltersByStatusAndVehicleType() {
        // A second vehicle, of type "Sepeda Motor", held by the same phone.
        val motor = Vehicle(
            2, "D", "5678", "XY", "MH1JM1234K0000001", "JM1-000001", "Sari", car.ownerNik, 1, "Honda",
            "Vario 125", "Sepeda Motor", "Merah", 20_000_000, LocalDate.now().plusMonths(3), LocalDate.now().plusYears(2), phone,
        )
        synchronized(server.store) {
            server.store.bills.clear()
            // Only the car's bill, with status 8, is expected to remain under the "Selesai"
            // filter, while the motor's bill has status 7.
            server.store.bills += TaxBill(1, car, phone, TaxAmounts(car, LocalDate.now()), car.taxDue).apply { status = 8 }
            server.store.bills += TaxBill(2, motor, phone, TaxAmounts(motor, LocalDate.now()), motor.taxDue).apply { status = 7 }
        }
        val activity = start()
        ComposeTree.click(activity, "Transaksi")
        ScreenInput.waitFor(activity) { "D 1234 ABC" in it && "D 5678 XY" in it }
        ComposeTree.click(activity, "Semua Status")
        ScreenInput.clickInPopup("Selesai")
        ScreenInput.waitFor(activity) { "D 1234 ABC" in it && "D 5678 XY" !in it }
        ComposeTree.click(activity, "Semua Kendaraan")
        ScreenInput.clickInPopup("Sepeda Motor")
        // A status of "Selesai" together with the motorbike type matches neither bill, so both
        // plates disappear.
        ScreenInput.waitFor(activity) { "D 1234 ABC" !in it && "D 5678 XY" !in it }
        // The status dropdown now shows its chosen label, so it is reopened by clicking "Selesai".
        ComposeTree.click(activity, "Selesai")
        ScreenInput.clickInPopup("Semua Status")
        ScreenInput.waitFor(activity) { "D 1234 ABC" !in it && "D 5678 XY" in it }
    }

    /** Clicks the clickable that holds the disabled field showing [text] (the field itself takes no click). */
    private fun clickOuter(activity: Activity, text: String) {
        // Finds the field by its text, then climbs to the node marked Disabled. The search for a
        // clickable starts strictly above that node, and each parent!! throws if the tree runs
        // out.
        var node = ComposeTree.nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node.config.getOrNull(SemanticsProperties.Disabled) == null) node = node.parent!!
        node = node.parent!!
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle(500)
    }

    @Test
    fun saleReportFromHomeWithAGalleryPhotoAfterTheFormAndTheServerRefuseGaps() {
        car.owner = phone
        val activity = start()
        ComposeTree.click(activity, "Lapor\nJual")
        ScreenInput.waitFor(activity, "Data Tidak Ada")
        ComposeTree.click(activity, "Lapor Sekarang")
        ScreenInput.waitFor(activity, "Informasi Kendaraan Anda")
        ComposeTree.idle(1000)

        // The form checks its own fields first: nothing is sent while they are empty.
        ScreenInput.clickBeside(activity, "Saya menjamin kebenaran dan keaslian data yang diberikan.")
        ComposeTree.click(activity, "Kirim")
        val gaps = ScreenInput.waitFor(activity, "Nomor telepon tidak valid")
        assertTrue(gaps.toString(), "Bukti pembelian wajib diunggah" in gaps)

        ComposeTree.click(activity, "Pilih Kendaraan")
        ScreenInput.clickInPopup("D 1234 ABC")
        // Types the buyer's name and phone into the first two fields.
        ScreenInput.type(activity, "Budi", "081211112222")
        // West of UTC, the picker's day (today in UTC, the day it opens on) is still the day sent.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            clickOuter(activity, "Tanggal Transaksi")
            ScreenInput.waitFor(activity, "Konfirmasi")
            ComposeTree.click(activity, "Konfirmasi")
            ComposeTree.idle(500)
        } finally {
            TimeZone.setDefault(zone)
        }

        // The proof of purchase comes from the gallery: the picker's result is handed back as the system would.
        ComposeTree.click(activity, "Bukti Pembelian*")
        ScreenInput.waitFor(activity, "Galeri")
        ComposeTree.click(activity, "Galeri")
        ComposeTree.idle(500)
        // The gallery choice started an activity for result. That intent is answered with a 64 by
        // 64 PNG written to the cache directory.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val picture = File(activity.cacheDir, "bukti.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        ScreenInput.waitFor(activity) { "Bukti pembelian wajib diunggah" !in it }

        // No city chosen: the form lets it through and the server refuses the report.
        ComposeTree.click(activity, "Kirim")
        // With no province or city chosen, the form sends the report and the server refuses it, so
        // the store stays empty.
        val refused = ScreenInput.waitFor(activity, "Ups, Pengiriman Laporan Gagal")
        assertTrue(refused.toString(), "Data laporan belum lengkap" in refused)
        ComposeTree.click(activity, "Mengerti")
        assertTrue(server.store.reports.isEmpty())

        ComposeTree.click(activity, "Provinsi")
        ScreenInput.waitFor(activity, "Jawa Barat")
        ComposeTree.click(activity, "Jawa Barat")
        ComposeTree.idle(1000)
        ComposeTree.click(activity, "Kota/Kabupaten")
        ScreenInput.waitFor(activity, "Kota Bandung")
        ComposeTree.click(activity, "Kota Bandung")
        ComposeTree.idle(500)
        // A buyer's phone too short to be one: its message shows and nothing is sent.
        ScreenInput.type(activity, "08121", from = 1)
        ComposeTree.click(activity, "Kirim")
        ScreenInput.waitFor(activity, "Nomor telepon tidak valid")
        ComposeTree.idle(1500)
        assertTrue(server.store.reports.isEmpty())
        ScreenInput.type(activity, "081211112222", from = 1)
        ComposeTree.click(activity, "Kirim")
        ScreenInput.waitFor(activity, "Laporan Anda berhasil dikirim")
        ComposeTree.click(activity, "Lihat Status")
        val status = ScreenInput.waitFor(activity, "D 1234 ABC")
        assertTrue(status.toString(), "Proses" in status)
        // single() fails if there are no reports or more than one.
        val report = server.store.reports.single()
        // Checks the buyer name typed above and the city id stored for the chosen Kota Bandung.
        assertEquals("Budi" to 3273, report.buyerName to report.cityId)
        assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), report.sellingDate)
    }
}
