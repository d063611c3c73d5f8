package app.signal.id.kendaraan

import android.Manifest
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.signal.id.ComposeTree
import app.signal.id.ScreenInput
import app.signal.id.data.local.PreferenceManager
import app.signal.id.data.state.LoadingState
import app.signal.id.initKoin
import app.signal.id.presentation.ui.laporjual.LaporJualViewModel
import app.signal.id.presentation.base.BaseViewModel
import android.os.Looper
import java.time.LocalDate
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
import stub.server.User
import stub.server.Vehicle

/** The vehicle jobs from the Compose app's start through its screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the camera's picture is decoded
class VehicleJobsTest {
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
    private lateinit var car: Vehicle

    @Before
    fun logIn() {
        initKoin()
        val user = User("Sari", "sari@example.com", phone, "rahasia123").apply { nik = "3273011201900001"; statusId = 4 }
        synchronized(server.store) {
            server.store.users[phone] = user
            server.store.vehicles.clear()
            server.store.reports.clear()
            server.store.favorites.clear()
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
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        var row = ComposeTree.nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == plate } }
        while (row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent!!
        row.all().drop(1).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle(500)
    }

    @Test
    fun vehicleTabListsHeldVehiclesAndOpensTheDetailFromTheAppStart() {
        car.owner = phone
        val activity = start()
        ComposeTree.click(activity, "Kendaraan")
        ScreenInput.waitFor(activity, "D 1234 ABC")
        ComposeTree.click(activity, "D 1234 ABC")
        val detail = ScreenInput.waitFor(activity, "Detail Kendaraan")
        assertTrue(detail.toString(), "MHKA1BA1JFK012345" in detail)
    }

    @Test
    fun addVehicleWithTheKtpCameraAfterAnUnknownPlateIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        ComposeTree.click(activity, "Kendaraan")
        ScreenInput.waitFor(activity, "Tambah Kendaraan!")
        ComposeTree.click(activity, "Tambah Kendaraan!")
        ScreenInput.waitFor(activity, "Milik keluarga satu KK")
        ScreenInput.clickBeside(activity, "Milik keluarga satu KK")
        ScreenInput.type(activity, "3273011201900001", "D", "9999", "ABC", "1", "2", "3", "4", "5")
        ScreenInput.clickCheckbox(activity)
        ComposeTree.click(activity, "Simpan")
        val refused = ScreenInput.waitFor(activity, "Gagal")
        assertTrue(refused.toString(), refused.any { "tidak terdaftar" in it })
        ComposeTree.click(activity, "Mengerti")

        // The right plate, then the KTP photo: camera, capture, keep; a new form comes back filled.
        ScreenInput.type(activity, "1234", from = 2)
        ComposeTree.click(activity, "Unggah Foto KTP*")
        ScreenInput.waitFor(activity, "Tutup")
        ScreenInput.clickUnlabelled(activity)
        ScreenInput.waitFor(activity, "Verifikasi Akun")
        ComposeTree.click(activity, "Simpan")
        ScreenInput.waitFor(activity, 10) { "Foto KTP" in ComposeTree.nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        ScreenInput.clickCheckbox(activity)
        ComposeTree.click(activity, "Simpan")
        ScreenInput.waitFor(activity, "Berhasil Tambah Kendaraan")
        assertEquals(phone, car.owner)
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
        assertTrue(car.id in server.store.favorites)
        ComposeTree.click(activity, "Mengerti")
        ComposeTree.idle(1000)

        clickMore(activity, "D 1234 ABC")
        ScreenInput.waitFor(activity, "Hapus dari Favorit")
        ComposeTree.click(activity, "Hapus Kendaraan")
        ScreenInput.waitFor(activity, "Hapus kendaraan D 1234 ABC atas nama Sari?")
        ComposeTree.click(activity, "Hapus")
        ScreenInput.waitFor(activity) { car.owner == null }
        assertTrue(car.id !in server.store.favorites)
    }

    @Test
    fun ranmorCheckFromHomeReadsTheRegisterAndRefusesAWrongChassis() {
        val activity = start()
        ComposeTree.click(activity, "Cek\nRanmor")
        ScreenInput.waitFor(activity, "Cek Kendaraan Anda")
        ScreenInput.type(activity, "D", "1234", "ABC", "0", "0", "0", "0", "0")
        ScreenInput.clickBeside(activity, "Saya menjamin kebenaran data yang diberikan")
        ComposeTree.click(activity, "Cek Kendaraan")
        // A refusal shows no vehicle information.
        ScreenInput.waitFor(activity, "Cek Kendaraan")
        assertTrue(ComposeTree.texts(activity).toString(), "Informasi Kendaraan" !in ComposeTree.texts(activity))

        ScreenInput.type(activity, "1", "2", "3", "4", "5", from = 3)
        ComposeTree.click(activity, "Cek Kendaraan")
        val result = ScreenInput.waitFor(activity, "Informasi Kendaraan")
        assertTrue(result.toString(), "D 1234 ABC" in result && "MHKA1BA1JFK012345" in result)
    }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun BaseViewModel.error() = (loadingState.value as? LoadingState.ERROR)?.errorMessage.orEmpty()

    @Test
    fun saleReportIsStoredAndListedAndAnEmptyBuyerIsRefused() {
        car.owner = phone
        val model = GlobalContext.get().get<LaporJualViewModel>()
        model.fetchCity(32)
        await { model.dataCity.value != null }
        val city = model.dataCity.value!!.first().city_id
        model.storeReportSelling(1, "Budi", "081211112222", "01-06-2025", city, "aW1hZ2U=")
        await { model.isStoreSellingDone.value }
        model.getReportSelling()
        await { model.dataReport.value != null }
        assertEquals("D 1234 ABC", model.dataReport.value!!.single().nrkb_no)

        model.clearState()
        model.storeReportSelling(1, "", "081211112222", "01-06-2025", city, "aW1hZ2U=")
        await { model.loadingState.value is LoadingState.ERROR }
        assertTrue(model.error(), "belum lengkap" in model.error())
    }
}
