package app.signal.id.tax

import android.os.Looper
import app.signal.id.ComposeTree
import app.signal.id.ScreenInput
import app.signal.id.data.local.PreferenceManager
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.vehicle.Vehicle as AppVehicle
import app.signal.id.initKoin
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel
import app.signal.id.presentation.ui.pajak.second.viewmodel.PembayaranPajakViewModel
import app.signal.id.presentation.ui.pengajuanpajak.PengajuanPajakOrangLainViewModel
import app.signal.id.presentation.ui.transaksi.listTransaksi.TransaksiViewModel
import java.time.LocalDate
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.SignalServer
import stub.server.User
import stub.server.Vehicle

/** The tax jobs through the Compose app's view models (as Koin builds them) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TaxJobsTest {
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        /** Polls the main looper until [done] holds (view-model results arrive asynchronously). */
        fun await(what: String, done: () -> Boolean) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(50)
            }
            throw AssertionError("timed out waiting for $what")
        }

        /** A user with a session and one motorbike whose tax fell due ten days ago. */
        fun userWithVehicle(phone: String, verified: Boolean = true): Vehicle {
            val token = synchronized(server.store) {
                val user = User("Budi", "$phone@example.com", phone, "rahasia123").apply {
                    phoneVerified = true
                    statusId = if (verified) 4 else 2
                }
                server.store.users[phone] = user
                server.store.vehicles += Vehicle(
                    server.store.vehicles.size + 1, "B", phone.takeLast(4), "XY", "MHKA1BA1JFK0$phone", "1KR$phone",
                    "BUDI HARTONO", "320000$phone", 1, "HONDA", "VARIO 125", "SPD MTR SOLO", "HITAM", 18_000_000,
                    LocalDate.now().minusDays(10), LocalDate.now().plusYears(2), phone,
                )
                server.store.newToken(user)
            }
            GlobalContext.get().get<PreferenceManager>().saveUserToken(token)
            return server.store.vehicles.last()
        }

        fun appVehicle(v: Vehicle) =
            AppVehicle(v.id, v.machineNo, v.nrkb, v.ownerName, false, v.brand, v.brandType, v.chassisNo, v.color, v.model, "SEPEDA MOTOR")

        /** Check tax and commit it with home delivery paid by virtual account; the confirmation's bill code. */
        fun checkAndCommit(vehicle: Vehicle): String {
            val pajak = GlobalContext.get().get<PajakViewModel>()
            pajak.checkVehicle(appVehicle(vehicle))
            await("check-tax") { pajak.checkVehicle.value != null }
            val taxId = pajak.checkVehicle.value!!.tax_history_id!!

            val pay = GlobalContext.get().get<PembayaranPajakViewModel>()
            pay.fetchDeliveryService("40115", 1, taxId)
            await("delivery services") { pay.deliveryServices.value != null }
            val service = pay.deliveryServices.value!!.first()
            pay.fetchTaxCommit(2, taxId, 1, service.service_id!!, 1, service.samsat_id!!)
            await("tax-commit") { pay.taxConfirm.value != null }
            val confirm = pay.taxConfirm.value!!
            assertEquals(524_200 + 2_500 + service.total_delivery!!, confirm.grand_total)
            return confirm.bill_code!!
        }
    }

    @Before
    fun koin() = initKoin()

    @After
    fun tearDown() {
        ComposeTree.close()
        stopKoin()
    }

    @Test
    fun checkTaxWithoutLoggingInFromTheGuestHome() {
        val vehicle = userWithVehicle("081200000001")
        GlobalContext.get().get<PreferenceManager>().run { clearUserToken(); isFirstLaunch() } // a guest past the intro
        val activity = ComposeTree.launch()
        ComposeTree.idle(4000)
        ComposeTree.click(activity, "Cek\nPajak")
        ScreenInput.waitFor(activity, "Cek Pajak")
        ComposeTree.click(activity, "Cek Pajak")
        ScreenInput.waitFor(activity, "Cek Pajak Kendaraan")
        ScreenInput.type(activity, "B", vehicle.tnkbNo, "XY", vehicle.chassisNo.takeLast(5), "3299999999999999")
        ComposeTree.click(activity, "Cek Pajak")
        val refused = ScreenInput.waitFor(activity, "Gagal")
        assertTrue(refused.toString(), refused.any { "NIK pemilik tidak sesuai" in it })
        ComposeTree.click(activity, "Mengerti")

        ScreenInput.type(activity, vehicle.ownerNik, from = 4)
        ComposeTree.click(activity, "Cek Pajak")
        // 1.5% of 18,000,000, opsen 66%, a month late (2% each), SWDKLLJ with its late fee.
        val detail = ScreenInput.waitFor(activity, "Informasi Pajak Kendaraan")
        assertTrue(detail.toString(), "Rp 524.200" in detail && vehicle.nrkb in detail)
    }

    @Test
    fun payTaxGivesABillCodeAndRefusesATaxNotYetDue() {
        val vehicle = userWithVehicle("081200000002")
        val pay = GlobalContext.get().get<PembayaranPajakViewModel>()
        pay.fetchAcceptanceType(); pay.fetchPaymentMethod(); pay.fetchDeliveryType()
        await("choices") { pay.acceptanceTypes.value != null && pay.paymentMethod.value != null && pay.deliveryTypes.value != null }
        assertEquals(listOf(1, 2), pay.acceptanceTypes.value!!.map { it.acceptance_type_id })

        val billCode = checkAndCommit(vehicle)
        assertTrue(billCode, billCode.startsWith(LocalDate.now().toString().replace("-", "")))

        // The commit moved nothing on: a second check finds the open transaction.
        val pajak = GlobalContext.get().get<PajakViewModel>()
        pajak.checkVehicle(appVehicle(vehicle))
        await("second check") { pajak.loadingState.value is LoadingState.ERROR }
        assertTrue((pajak.loadingState.value as LoadingState.ERROR).errorMessage!!.contains("belum selesai"))
    }

    @Test
    fun transactionIsPaidByItsProofThenDeliveredAndTracked() {
        val vehicle = userWithVehicle("081200000003")
        val billCode = checkAndCommit(vehicle)
        val trx = GlobalContext.get().get<TransaksiViewModel>()
        trx.fetchTransaksi()
        await("get-transaction") { trx.transaction.value != null }
        val row = trx.transaction.value!!.single()
        assertEquals(2, row.tax_status_id)

        trx.checkStatusPayment(billCode)
        await("not paid yet") { trx.isPaymentUnsuccess.value }
        trx.clearState()

        trx.uploadBuktiBayar(row.tax_history_id!!, "aGVsbG8=")
        await("upload-bukti-bayar") { trx.isUploadDone.value }
        trx.checkStatusPayment(billCode)
        await("paid") { trx.isPaymentSuccess.value }
        assertEquals(LocalDate.now().minusDays(10).plusYears(1), vehicle.taxDue)

        trx.fetchTracking(row.tax_code!!)
        await("tracking") { trx.tracking.value != null }
        assertEquals(listOf("PENDAFTARAN", "PEMBAYARAN", "PENGIRIMAN"), trx.tracking.value!!.map { it.eventName })

        trx.deliveryAccepted(row.tax_code!!)
        await("deliveryaccepted") { trx.isDeliveryAccepted.value }
        trx.fetchDetailTransaksi(row.tax_history_id!!)
        await("detail") { trx.detailtransaction.value?.tax_status_id == 8 }
    }

    @Test
    fun submissionForAnotherOwnersVehicleRegistersVerifiesAndChecksItsTax() {
        val vehicle = userWithVehicle("081200000008").apply { owner = null }
        val vm = GlobalContext.get().get<PengajuanPajakOrangLainViewModel>()
        vm.submissionRegister("Sinta", "sinta@example.com", "081200000009", "rahasia123", "rahasia123", vehicle.ownerNik)
        await("submission/register") { vm.isRegisterSuccess.value }
        vm.getRegisterOtp("081200000009")
        await("submission/generate-otp") { server.store.otps["081200000009"] != null && vm.loadingState.value !is LoadingState.LOADING }
        vm.submissionValidateOtp(server.store.otps.getValue("081200000009"), "081200000009")
        await("submission/validate-otp") { vm.isValidateDone.value }
        assertEquals(vehicle.id, vm.dataValidate.value!!.vehicle_id)

        vm.submissionKYC(vehicle.ownerNik, "a3Rw", "ZmFjZQ==")
        await("submission/kyc") { vm.isVerifikasiDone.value }
        vm.submissionSecondCheckTax(vehicle.id)
        await("second-check-tax") { vm.dataSecondCheckTax.value != null }
        assertEquals(524_200, vm.dataSecondCheckTax.value!!.tax_total)

        // A second registration with the same phone number is told to log in instead.
        vm.clearState()
        vm.submissionRegister("Sinta", "sinta@example.com", "081200000009", "rahasia123", "rahasia123", vehicle.ownerNik)
        await("already registered") { vm.isRegisteredAccount.value }
    }
}
