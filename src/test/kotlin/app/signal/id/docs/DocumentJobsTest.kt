/*
 * Drives the three document tiles on the home screen through Robolectric, against one SignalServer
 * shared by the whole class. Each document test signs in its own phone number and gives that user
 * one vehicle in the server's store. It then adds a committed and paid tax bill for that vehicle,
 * opens the document for the year of that tax and checks that the download writes a PNG. The last
 * test checks the refusals shown before any document: first with no vehicle, then with an account
 * status the app treats as unverified. All edits to the store go through
 * synchronized(server.store).
 */
package app.signal.id.docs

import android.app.Activity
import app.signal.id.ComposeTree
import app.signal.id.account.tap
import app.signal.id.account.waitFor
import app.signal.id.home.startSignedIn
import app.signal.id.shared.getPlatformDirectory
import java.io.File
import java.time.LocalDate
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.server.SAMSATS
import stub.server.SignalServer
import stub.server.TaxAmounts
import stub.server.TaxBill
import stub.server.Vehicle
import stub.server.commit
import stub.server.pay

/** The digital documents (e-TBPKP, EKD, e-Pengesahan) from the Compose app's home tiles, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DocumentJobsTest {
    /**
     * One server for the class: it starts before the first test and stops after the last one, so
     * users and vehicles from earlier tests stay in its store.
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

    /**
     * Runs after each test. It closes the launched Compose tree and stops Koin, so the next test
     * can start a fresh Koin context through startSignedIn.
     */
    @After
    fun tearDown() {
        ComposeTree.close()
        stopKoin()
    }

    /** The year of the tax that fell due ten days ago, the one paid below. */
    private val year = LocalDate.now().minusDays(10).year.toString()

    /**
     * Polls up to 100 times, idling the Compose tree before each read, and returns the first
     * non-null value. If none comes it throws an AssertionError that names [what]. For example, a
     * file that appears on the 30th round returns on the 30th round.
     */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        repeat(100) {
            ComposeTree.idle(100)
            value()?.let { return it }
        }
        throw AssertionError("no $what")
    }

    /** A verified user signed in on the home tab, holding one motorbike whose tax fell due ten days ago. */
    private fun start(phone: String): Pair<Activity, Vehicle> = startSignedIn(server, phone).let { it to holdVehicle(phone) }

    /**
     * Sets the user's nik to "3200000" plus the phone, cut to 16 characters. For "081300000001"
     * that gives "3200000081300000". The vehicle gets the same value as its owner nik and the
     * phone as its last argument, which pay below relies on through v.owner!!. The id is the
     * store's size plus one, and the plate's middle part is the phone's last four digits.
     */
    private fun holdVehicle(phone: String): Vehicle = synchronized(server.store) {
        server.store.users.getValue(phone).apply { nik = "3200000$phone".take(16); statusId = 4 }
        Vehicle(
            server.store.vehicles.size + 1, "B", phone.takeLast(4), "XY", "MHKA1BA1JFK0$phone", "1KR$phone",
            "BUDI SANTOSO", "3200000$phone".take(16), 1, "HONDA", "VARIO 125", "SPD MTR SOLO", "HITAM", 18_000_000,
            LocalDate.now().minusDays(10), LocalDate.now().plusYears(2), phone,
        ).also { server.store.vehicles += it }
    }

    /** The vehicle's tax committed for the digital document and paid at a bank, as the backend holds it. */
    private fun pay(v: Vehicle) = synchronized(server.store) {
        // The bill id is the number of bills plus one. The amounts are computed for today and the
        // due date is the vehicle's taxDue.
        val bill = TaxBill(server.store.bills.size + 1, v, v.owner!!, TaxAmounts(v, LocalDate.now()), v.taxDue)
        server.store.bills += bill
        // Commits the bill through the first SAMSAT whose areaCode matches the vehicle's. first()
        // throws if the store has no such office.
        bill.commit(1, null, SAMSATS.first { it.areaCode == v.areaCode }, 1)
        bill.pay("Dibayar di BANK BRI")
    }

    /** Opens the document of the paid year from the home tile [tile], then downloads its picture (named [file]). */
    private fun Activity.openAndDownload(tile: String, document: String, download: String, file: String) {
        // Each step waits for its label before tapping, because the tile and the document list
        // load from the server.
        tap(tile)
        waitFor("$document $year")
        tap("$document $year")
        waitFor(download)
        ComposeTree.idle(1000) // the picture's address (image-*)
        tap(download)
        val saved = File(getPlatformDirectory(), file)
        // The file may exist before its bytes are written, so the wait is for a non-zero length
        // rather than for the file alone.
        await(file) { saved.takeIf { it.length() > 0 } }
        // Bytes 1 to 3 of every PNG file are the ASCII letters "PNG", so this checks the format
        // without decoding the picture.
        assertEquals("PNG", String(saved.readBytes(), 1, 3))
    }

    @Test
    fun eTbpkpOfThePaidTaxIsShownAndDownloaded() {
        // Each test uses its own phone number, so its user, vehicle and bill don't clash with
        // those left in the shared store.
        val (app, vehicle) = start("081300000001")
        pay(vehicle)
        // The file name carries the id of the last bill in the store, which is the one pay just
        // appended.
        app.openAndDownload("E-TBPKP", "E-TBPKP", "Download", "tbpkp-${server.store.bills.last().id}.png")
        app.waitFor(vehicle.nrkb)
    }

    @Test
    fun ekdOfThePaidTaxIsShownAndDownloaded() {
        val (app, vehicle) = start("081300000002")
        pay(vehicle)
        // This document's file name is fixed and carries no bill id.
        app.openAndDownload("E-KD", "E-KD", "Download", "E-KD.png")
    }

    @Test
    fun ePengesahanOfThePaidTaxIsShownAndSaved() {
        val (app, vehicle) = start("081300000003")
        pay(vehicle)
        app.openAndDownload("E-Pengesahan", "E-Pengesahan", "Simpan di Galeri", "tax-${server.store.bills.last().id}.png")
        app.waitFor(vehicle.nrkb)
    }

    @Test
    fun documentsNeedAVehicleAndAVerifiedAccount() {
        // This user holds no vehicle yet, and the status is set only after sign-in.
        val app = startSignedIn(server, "081300000004")
        server.store.users.getValue("081300000004").statusId = 4
        app.tap("E-KD")
        app.waitFor("Tidak ada data kendaraan")
        ComposeTree.click(app, "Back")
        app.waitFor("E-Dokumen")

        // holdVehicle sets statusId back to 4, so the status change to 2 must come after it.
        holdVehicle("081300000004")
        // With status 2 and a vehicle held, each of the three tiles shows the unverified-account
        // message instead of its document.
        server.store.users.getValue("081300000004").statusId = 2
        app.tap("E-KD")
        app.waitFor("Akun Anda belum terverifikasi")
        app.tap("Mengerti")
        ComposeTree.click(app, "Back")
        app.waitFor("E-Dokumen")
        app.tap("E-TBPKP")
        app.waitFor("Akun Anda belum terverifikasi")
        app.tap("Mengerti")
        ComposeTree.click(app, "Back")
        app.waitFor("E-Dokumen")
        app.tap("E-Pengesahan")
        app.waitFor("Akun Anda belum terverifikasi")
    }
}
