/*
 * Drives the Compose app's tax screens under Robolectric against a SignalServer that is started
 * once for the class, seeding its store directly and reading it back to check what the app did.
 * Each test gets a fresh Koin from @Before and seeds a user and a vehicle with userWithVehicle,
 * which also saves that user's token in PreferenceManager. The test then either launches the app
 * through ComposeTree and clicks its visible texts, or calls the view models straight from Koin,
 * as checkAndCommit does. Results arrive asynchronously, so every read waits first through await
 * or ScreenInput.waitFor. @After closes the launched app and stops Koin, so the next initKoin
 * starts empty.
 */
package app.signal.id.tax

import android.Manifest
import android.app.Activity
import android.os.Looper
import app.signal.id.account.photographKtpAndFace
import app.signal.id.account.tap
import app.signal.id.account.type
import app.signal.id.account.waitFor
import app.signal.id.ComposeTree
import app.signal.id.ScreenInput
import app.signal.id.data.local.PreferenceManager
import app.signal.id.domain.model.response.vehicle.Vehicle as AppVehicle
import app.signal.id.initKoin
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel
import app.signal.id.presentation.ui.pajak.second.viewmodel.PembayaranPajakViewModel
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.SignalServer
import stub.server.User
import stub.server.Vehicle
import stub.server.pay

/** The tax jobs from the Compose app's start through its screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TaxJobsTest {
    /**
     * The server and its store live for the whole class, so users and vehicles pile up across
     * tests; each test seeds its own phone number to keep its records apart.
     */
    companion object {
        lateinit var server: SignalServer

        /**
         * Runs once before any test, so every test talks to the same running server.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignalServer().start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        /** Polls the main looper until [done] holds (view-model results arrive asynchronously). */
        fun await(what: String, done: () -> Boolean) {
            // Gives up after 200 rounds of a 50 ms sleep, about ten seconds plus looper time.
            // Idling the main looper first runs the posted tasks that set view-model values, so
            // done() sees them.
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(50)
            }
            // An AssertionError fails the test with the label of the step that never finished.
            throw AssertionError("timed out waiting for $what")
        }

        /** A user with a session and one motorbike whose tax fell due ten days ago. */
        fun userWithVehicle(phone: String, verified: Boolean = true, area: String = "B", tnkb: String = phone.takeLast(4)): Vehicle {
            // The user, the vehicle and the token are all added while holding the store's monitor,
            // the same lock the tests take when they read bills or mark one paid.
            val token = synchronized(server.store) {
                val user = User("Budi", "$phone@example.com", phone, "rahasia123").apply {
                    // statusId is 4 when verified is true and 2 otherwise; no caller in this class
                    // passes false.
                    phoneVerified = true
                    statusId = if (verified) 4 else 2
                }
                // Users are keyed by phone, so seeding the same phone twice replaces the user but
                // keeps both vehicles, each owned by that phone. The pay test relies on this for
                // one owner with two plates.
                server.store.users[phone] = user
                // The id is the list size plus one, so ids count up from 1 in insertion order. The
                // chassis, engine and NIK numbers embed the phone so each seed is distinct. With
                // phone 081200000001 the default plate number is takeLast(4) = 0001. Tax fell due
                // ten days ago and the second date is two years ahead.
                server.store.vehicles += Vehicle(
                    server.store.vehicles.size + 1, area, tnkb, "XY", "MHKA1BA1JFK0$phone", "1KR$phone",
                    "BUDI HARTONO", "320000$phone", 1, "HONDA", "VARIO 125", "SPD MTR SOLO", "HITAM", 18_000_000,
                    LocalDate.now().minusDays(10), LocalDate.now().plusYears(2), phone,
                )
                // The token is issued for the user just stored and carried out of the lock as the
                // block's value.
                server.store.newToken(user)
            }
            // Needs Koin already started, which @Before does. The saved token makes the next
            // launch a signed-in one; the guest helpers clear it again.
            GlobalContext.get().get<PreferenceManager>().saveUserToken(token)
            // Returns the stored object itself, so callers that change taxDue or owner on it
            // change what the server sees.
            return server.store.vehicles.last()
        }

        /**
         * Maps the server's record onto the app's vehicle model in its constructor order, passing
         * false and a fixed kind text for the two fields the server record does not supply.
         */
        fun appVehicle(v: Vehicle) =
            AppVehicle(v.id, v.machineNo, v.nrkb, v.ownerName, false, v.brand, v.brandType, v.chassisNo, v.color, v.model, "SEPEDA MOTOR")

        /** Check tax and commit it with home delivery paid by virtual account; the confirmation's bill code. */
        fun checkAndCommit(vehicle: Vehicle): String {
            // The UI is skipped: the view models come straight from Koin and are driven by calls,
            // not clicks.
            val pajak = GlobalContext.get().get<PajakViewModel>()
            pajak.checkVehicle(appVehicle(vehicle))
            // The tax check's result lands in a LiveData named like the method; polling until it
            // is non-null is what orders the calls below.
            await("check-tax") { pajak.checkVehicle.value != null }
            // This tax id from the check feeds both the delivery request and the commit.
            val taxId = pajak.checkVehicle.value!!.tax_history_id!!

            val pay = GlobalContext.get().get<PembayaranPajakViewModel>()
            // Delivery options are fetched for the checked tax, and the first option offered is
            // the one used.
            pay.fetchDeliveryService("40115", 1, taxId)
            await("delivery services") { pay.deliveryServices.value != null }
            val service = pay.deliveryServices.value!!.first()
            // The commit takes the chosen option's service id and samsat id, so it can only run
            // after the delivery list has arrived.
            pay.fetchTaxCommit(2, taxId, 1, service.service_id!!, 1, service.samsat_id!!)
            await("tax-commit") { pay.taxConfirm.value != null }
            val confirm = pay.taxConfirm.value!!
            // The grand total must be the tax 524,200 plus 2,500 plus the chosen delivery fee.
            // With a fee of 10,000 that would be 536,700.
            assertEquals(524_200 + 2_500 + service.total_delivery!!, confirm.grand_total)
            // The bill code comes from the confirmation; the transactions test ignores it and
            // finds the bill in the store by its vehicle.
            return confirm.bill_code!!
        }
    }

    /**
     * Every GlobalContext lookup in the helpers depends on this running before the test body;
     * tearDown stops Koin again.
     */
    @Before
    fun koin() = initKoin()

    /** A guest past the intro, from the home's "Cek Pajak" to the check form. */
    private fun guestCheckTax(): Activity {
        // Runs after userWithVehicle in the guest tests, so the token that seeding saved is
        // dropped and the app starts signed out.
        GlobalContext.get().get<PreferenceManager>().run { clearUserToken(); isFirstLaunch() } // a guest past the intro
        val activity = ComposeTree.launch()
        // Lets the start screens finish before the first click.
        ComposeTree.idle(4000)
        // The home tile's label spans lines, so it is matched with its line breaks. The plain "Cek
        // Pajak" clicked next is the button on the screen the tile opens.
        ComposeTree.click(activity, "Cek\nPajak")
        ScreenInput.waitFor(activity, "Cek Pajak")
        ComposeTree.click(activity, "Cek Pajak")
        ScreenInput.waitFor(activity, "Cek Pajak Kendaraan")
        return activity
    }

    /** A guest checks the tax of [vehicle] (by its plate, chassis number and owner NIK) and asks to add it. */
    private fun guestAddsVehicle(vehicle: Vehicle): Activity {
        val app = guestCheckTax()
        // Typed in form order: area code, plate number, back letters, the last five characters of
        // the chassis number, and the owner's NIK.
        ScreenInput.type(app, vehicle.areaCode, vehicle.tnkbNo, vehicle.serialBackCode, vehicle.chassisNo.takeLast(5), vehicle.ownerNik)
        ComposeTree.click(app, "Cek Pajak")
        ScreenInput.waitFor(app, "Informasi Pajak Kendaraan")
        // What follows the tap differs with the vehicle's owner (registration or sign-in), so
        // callers do their own waiting.
        app.tap("Tambah Kendaraan")
        return app
    }

    @After
    fun tearDown() {
        // Closes the launched app before Koin is stopped.
        ComposeTree.close()
        stopKoin()
    }

    @Test
    fun checkTaxWithoutLoggingInFromTheGuestHome() {
        // The seeded token is cleared inside guestCheckTax, so the check runs as a guest even
        // though the vehicle has an owner account.
        val vehicle = userWithVehicle("081200000001")
        val activity = guestCheckTax()
        // Everything matches except the NIK, so the server refuses with the NIK message.
        ScreenInput.type(activity, "B", vehicle.tnkbNo, "XY", vehicle.chassisNo.takeLast(5), "3299999999999999")
        ComposeTree.click(activity, "Cek Pajak")
        val refused = ScreenInput.waitFor(activity, "Gagal")
        assertTrue(refused.toString(), "NIK pemilik tidak sesuai" in refused)
        ComposeTree.click(activity, "Mengerti")

        // Types the right NIK starting at field index 4, the NIK's place in the earlier call,
        // leaving the other four inputs as typed.
        ScreenInput.type(activity, vehicle.ownerNik, from = 4)
        ComposeTree.click(activity, "Cek Pajak")
        // 1.5% of 18,000,000, opsen 66%, a month late (2% each), SWDKLLJ with its late fee; due ten days ago.
        val detail = ScreenInput.waitFor(activity, "Informasi Pajak Kendaraan")
        // From the breakdown above, 1.5% of 18,000,000 is 270,000 and the 66% opsen adds 178,200,
        // giving 448,200; the other 76,000 of 524,200 is the late charges and SWDKLLJ. The due
        // date must appear in LocalDate's ISO form.
        assertTrue(detail.toString(), "Rp 524.200" in detail && vehicle.nrkb in detail && vehicle.taxDue.toString() in detail)
    }

    @Test
    fun guestChecksTaxInTheHomesCheckDialog() {
        // The user is seeded only to register the vehicle; the token is cleared on the next line.
        val vehicle = userWithVehicle("081200000004")
        GlobalContext.get().get<PreferenceManager>().run { clearUserToken(); isFirstLaunch() }
        val activity = ComposeTree.launch()
        ComposeTree.idle(4000)
        // The short "Cek" label opens the home's check dialog, not the separate check screen.
        ComposeTree.click(activity, "Cek")
        ScreenInput.waitFor(activity, "Pengajuan Pajak Kendaraan")
        // "00000" cannot match the chassis digits this seed embeds, so the refusal is about the
        // chassis number.
        ScreenInput.type(activity, "B", vehicle.tnkbNo, "XY", "00000", vehicle.ownerNik)
        ComposeTree.click(activity, "Cek Pajak")
        assertTrue(ScreenInput.waitFor(activity, "Gagal").toString(), "Nomor rangka tidak sesuai" in ComposeTree.texts(activity))
        ComposeTree.click(activity, "Mengerti")

        // Replaces only the chassis field, at index 3, with its real last five characters.
        ScreenInput.type(activity, vehicle.chassisNo.takeLast(5), from = 3)
        ComposeTree.click(activity, "Cek Pajak")
        val detail = ScreenInput.waitFor(activity, "Informasi Pajak Kendaraan")
        assertTrue(detail.toString(), "Rp 524.200" in detail && vehicle.nrkb in detail && vehicle.taxDue.toString() in detail)
    }

    @Test
    fun payTaxFromHomeGivesABillCodeAndRefusesATaxNotYetDue() {
        // Both vehicles belong to one phone. The first gets plate 0002 by default and then has its
        // due date moved a year ahead on the stored object; the second gets 2002 and stays
        // overdue.
        val notDue = userWithVehicle("081200000002", area = "D").apply { taxDue = LocalDate.now().plusYears(1) }
        val due = userWithVehicle("081200000002", area = "D", tnkb = "2002")
        // The token is kept here, so the app starts as the second seed's user, who owns both
        // vehicles.
        GlobalContext.get().get<PreferenceManager>().isFirstLaunch()
        val activity = ComposeTree.launch()
        ComposeTree.idle(4000)
        ComposeTree.click(activity, "Pajak\nKendaraan\nTerdaftar")
        // Both plates must be listed before either is clicked.
        ScreenInput.waitFor(activity) { notDue.nrkb in it && due.nrkb in it }
        ComposeTree.click(activity, notDue.nrkb)
        val refused = ScreenInput.waitFor(activity, "Gagal")
        // The refusal names the plate and the moved due date in ISO form.
        assertTrue(refused.toString(), "Pajak kendaraan ${notDue.nrkb} belum jatuh tempo (${notDue.taxDue})" in refused)
        ComposeTree.click(activity, "Mengerti")

        ComposeTree.click(activity, due.nrkb)
        ScreenInput.waitFor(activity, "Cek Pajak Kendaraan")
        ComposeTree.click(activity, "Bayar Sekarang")
        ScreenInput.waitFor(activity, "Dokumen Digital")
        // clickBeside clicks the control next to the label, not the label itself.
        ScreenInput.clickBeside(activity, "Dokumen Digital")
        ScreenInput.waitFor(activity, "SAMSAT Kota Bandung I")
        ComposeTree.click(activity, "Lihat Semua")
        ScreenInput.waitFor(activity, "Virtual Account")
        ScreenInput.clickBeside(activity, "Virtual Account")
        ScreenInput.waitFor(activity, "BANK BRI")
        ScreenInput.clickBeside(activity, "BANK BRI")
        ComposeTree.click(activity, "Pilih")
        ComposeTree.click(activity, "Bayar Sekarang")
        // single() also checks that exactly one bill exists for this vehicle, read under the
        // store's lock.
        val bill = synchronized(server.store) { server.store.bills.single { it.vehicle == due } }
        // The bill code may be set after the bill appears, so the wait checks it for null on each
        // poll.
        val shown = ScreenInput.waitFor(activity) { texts -> texts.any { bill.billCode != null && bill.billCode!! in it } }
        // The status is checked as 2 once the bill code is shown.
        assertEquals(2, bill.status)
        assertTrue(shown.toString(), shown.any { "Cek Status Pembayaran" in it })
    }

    @Test
    fun transactionsTabShowsAnUnpaidBillThenItsPaymentThenTracksAndAcceptsTheDelivery() {
        val vehicle = userWithVehicle("081200000003")
        // The bill is committed through the view models before the app starts, so the transactions
        // tab has an unpaid bill to show.
        checkAndCommit(vehicle)
        // The token saved by seeding stays, so the tab belongs to the vehicle's owner.
        GlobalContext.get().get<PreferenceManager>().isFirstLaunch()
        val activity = ComposeTree.launch()
        ComposeTree.idle(4000)
        ComposeTree.click(activity, "Transaksi")
        ScreenInput.waitFor(activity) { vehicle.nrkb in it }
        ComposeTree.click(activity, vehicle.nrkb)
        ScreenInput.waitFor(activity, "Cek Status Pembayaran")
        ComposeTree.click(activity, "Cek Status Pembayaran")
        // Checked before any payment, the status is refused as not yet received.
        ScreenInput.waitFor(activity, "Pembayaran Gagal").let { assertTrue(it.toString(), "Pembayaran belum diterima" in it) }
        ComposeTree.click(activity, "Mengerti")

        // The bank's channel reports the payment; the paid bill leads on to the transaction's detail.
        synchronized(server.store) { server.store.bills.single { it.vehicle == vehicle }.pay("Dibayar di BANK BRI") }
        // The same button, after the store marked the bill paid, now reports success.
        ComposeTree.click(activity, "Cek Status Pembayaran")
        ScreenInput.waitFor(activity, "Pembayaran Berhasil")
        ComposeTree.click(activity, "Mengerti")
        ScreenInput.waitFor(activity, "Dokumen Diproses")
        ScreenInput.waitFor(activity, "Rp 524.200")
        ComposeTree.click(activity, "Lacak Pengiriman")
        // Tracking shows a delivery stage and a payment stage.
        val tracking = ScreenInput.waitFor(activity) { "PENGIRIMAN" in it }
        assertTrue(tracking.toString(), "PEMBAYARAN" in tracking)
        ComposeTree.click(activity, "Tutup")
        ComposeTree.click(activity, "Dokumen Diterima")
        // Accepting hides the button while the plate stays on screen.
        ScreenInput.waitFor(activity) { "Dokumen Diterima" !in it && vehicle.nrkb in it }
        // The bill's status is read back as 8 after the delivery is accepted.
        assertEquals(8, server.store.bills.single { it.vehicle == vehicle }.status)
    }

    @Test
    fun submissionForAnotherOwnersVehicleFromTheGuestCheckToItsBillCode() {
        // The camera is granted for the KTP and face photographs taken later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Clearing the owner makes the added vehicle one with no account, so the guest is offered
        // registration instead of sign-in.
        val vehicle = userWithVehicle("081200000008", area = "D").apply { owner = null }
        val phone = "081200000009"
        val app = guestAddsVehicle(vehicle)
        app.waitFor("Daftar")
        app.tap("Daftar")
        app.waitFor("Masukkan data lengkap pemilik kendaraan")
        app.type("Sinta", "sinta@example.com", phone, "rahasia123", "rahasia123")
        app.tap("Lanjutkan")
        app.waitFor("Masukkan Kode OTP")

        // The OTP is read from the store, keyed by the new user's phone.
        val otp = server.store.otps.getValue(phone)
        // Raises each digit by one modulo 10, which is always wrong but keeps the length; a code
        // 4097 becomes 5108.
        app.type(*otp.map { ((it - '0' + 1) % 10).toString() }.toTypedArray())
        app.tap("Verifikasi Sekarang")
        assertTrue(app.waitFor("Gagal").toString(), "Kode OTP salah" in ComposeTree.texts(app))
        app.tap("Mengerti")
        // The real code, digit by digit, after the refusal is dismissed.
        app.type(*otp.map { it.toString() }.toTypedArray())
        app.tap("Verifikasi Sekarang")
        app.waitFor("Daftar Akun Berhasil")
        app.tap("Verifikasi Profil")

        app.photographKtpAndFace()
        // Waits longer here than the default.
        app.waitFor("Lanjut", 15)
        app.tap("Lanjut")
        app.waitFor("Verifikasi data berhasil!")
        // Verification makes the newly registered phone the vehicle's owner in the store.
        assertEquals(phone, vehicle.owner)
        app.tap("Lanjutkan")

        app.waitFor("Dokumen Digital")
        ScreenInput.clickBeside(app, "Dokumen Digital")
        app.waitFor("SAMSAT Kota Bandung I")
        app.tap("Lihat Semua")
        app.waitFor("Virtual Account")
        ScreenInput.clickBeside(app, "Virtual Account")
        app.waitFor("BANK BRI")
        ScreenInput.clickBeside(app, "BANK BRI")
        app.tap("Pilih")
        app.tap("Bayar Sekarang")
        app.waitFor("Kode Bayar Sudah Tersedia")
        // The bill for this vehicle must be the only one and have status 2.
        assertEquals(2, server.store.bills.single { it.vehicle == vehicle }.status)
    }

    @Test
    fun ownerOfTheVehicleLogsInFromTheGuestCheckAndReachesItsPayment() {
        // The vehicle keeps its owner, so the guest is told an account exists and is sent to sign
        // in.
        val vehicle = userWithVehicle("081200000011", area = "D")
        val app = guestAddsVehicle(vehicle)
        app.waitFor("Kendaraan ini sudah memiliki Akun,\nsilahkan Masuk")
        app.tap("Masuk")
        app.waitFor("Selamat Datang \uD83D\uDC4B")
        // A wrong password is refused first; the right one follows.
        app.type("081200000011", "salah12345")
        app.tap("Masuk")
        assertTrue(app.waitFor("Gagal").toString(), "Nomor telepon atau kata sandi salah" in ComposeTree.texts(app))
        app.tap("Mengerti")
        app.type("081200000011", "rahasia123")
        app.tap("Masuk")
        // After signing in, the owner confirms continuing and reaches the payment screen with the
        // plate shown.
        app.waitFor("Ya, Lanjutkan")
        app.tap("Ya, Lanjutkan")
        app.waitFor("Dokumen Digital")
        assertTrue(vehicle.nrkb in ComposeTree.texts(app))
    }
}
