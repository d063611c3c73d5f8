package app.signal.id.kendaraan

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.signal.id.ComposeTree
import app.signal.id.MainActivity
import app.signal.id.data.local.PreferenceManager
import app.signal.id.data.state.LoadingState
import app.signal.id.initKoin
import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel.KendaraanViewModel
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.viewModel.TambahKendaraanViewModel
import app.signal.id.presentation.ui.laporjual.LaporJualViewModel
import app.signal.id.presentation.ui.ranmor.CekRanmorViewModel
import app.signal.id.presentation.base.BaseViewModel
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.SignalServer
import stub.server.User
import stub.server.Vehicle

/** The vehicle jobs through the Compose app's view models (as Koin builds them) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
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
            car = Vehicle(
                1, "D", "1234", "ABC", "MHKA1BA1JFK012345", "1KR-123456", "Sari", user.nik!!, 2, "Toyota",
                "Avanza 1.3 G", "Minibus", "Hitam", 150_000_000, LocalDate.now().plusMonths(3), LocalDate.now().minusDays(1),
            )
            server.store.vehicles += car
            GlobalContext.get().get<PreferenceManager>().saveUserToken(server.store.newToken(user))
        }
    }

    @After
    fun tearDown() = stopKoin()

    private inline fun <reified T : BaseViewModel> viewModel(): T = GlobalContext.get().get()

    /** Idles the main looper until [done] holds or the wait runs out. */
    private fun await(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Clicks the nearest clickable node around the first text [text] on the activity's screen. */
    private fun click(activity: Activity, text: String) {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val root = (activity.window.decorView.rootView as android.view.ViewGroup).let { view ->
            generateSequence(listOf<android.view.View>(view)) { views ->
                views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }
                    .takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<ViewRootForTest>().first()
        }
        var node: SemanticsNode? = all(root.semanticsOwner.unmergedRootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun BaseViewModel.error() = (loadingState.value as? LoadingState.ERROR)?.errorMessage.orEmpty()

    @Test
    fun vehicleTabListsHeldVehiclesAndOpensTheDetailFromTheAppStart() {
        car.owner = phone
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GlobalContext.get().get<PreferenceManager>().isFirstLaunch() // past the intro
        ComposeTree.idle(3500)
        click(activity, "Kendaraan")
        ComposeTree.idle(1500)
        assertTrue(ComposeTree.texts(activity).toString(), "D 1234 ABC" in ComposeTree.texts(activity))
        click(activity, "D 1234 ABC")
        ComposeTree.idle(1000)
        val detail = ComposeTree.texts(activity)
        assertTrue(detail.toString(), "Detail Kendaraan" in detail && "MHKA1BA1JFK012345" in detail)
    }

    @Test
    fun addVehicleFromTheRegisterAndRefuseAnUnknownPlate() {
        val model = viewModel<TambahKendaraanViewModel>()
        model.ownership = "0"
        model.addVehicle("3273011201900001", "D", "1234", "ABC", "12345", "", "-")
        await { model.isVehicleAdded.value }
        assertEquals(phone, car.owner)

        model.addVehicle("3273011201900001", "D", "9999", "ZZ", "12345", "", "-")
        await { model.loadingState.value is LoadingState.ERROR }
        assertTrue(model.error(), "tidak terdaftar" in model.error())
    }

    @Test
    fun listDetailFavouriteAndDeleteHeldVehicles() {
        car.owner = phone
        val model = viewModel<KendaraanViewModel>()
        model.fetchVehicle()
        await { model.allVehicles.value != null }
        assertEquals(listOf("D 1234 ABC"), model.allVehicles.value!!.map { it.nrkb_no })
        model.fetchVehicle(1)
        await { model.vehicle.value!!.isEmpty() }
        assertEquals(0, model.vehicle.value!!.size)

        model.fetchDetailVehicle(1)
        await { model.detailVehicle.value != null }
        assertEquals("Mobil", model.detailVehicle.value!!.vehicle_type_name)

        model.updateFavoriteVehicle(1)
        await { model.isUpdateFavoriteSuccess.value }
        model.fetchVehicle()
        await { model.vehicle.value?.singleOrNull()?.is_favorite == true }
        assertEquals(true, model.vehicle.value!!.single().is_favorite)

        model.deleteVehicle(1)
        await { model.isDeleteDone.value }
        assertNull(car.owner)
    }

    @Test
    fun ranmorCheckReadsTheRegisterAndRefusesAWrongChassis() {
        val model = viewModel<CekRanmorViewModel>()
        model.checkRanmor("D", "1234", "ABC", "12345")
        await { model.cekRanmor.value != null }
        val result = model.cekRanmor.value!!
        assertEquals(listOf(false, true, true), listOf(result.status_stnk, result.status_pkb, result.status_swdkllj))

        model.checkRanmor("D", "1234", "ABC", "00000")
        await { model.loadingState.value is LoadingState.ERROR }
        assertTrue(model.error(), "Nomor rangka" in model.error())
    }

    @Test
    fun saleReportIsStoredAndListedAndAnEmptyBuyerIsRefused() {
        car.owner = phone
        val model = viewModel<LaporJualViewModel>()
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
