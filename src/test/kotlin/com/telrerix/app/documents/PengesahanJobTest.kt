/*
 * Walks the Pengesahan flow from the main page against a stub SignalServer shared by the class:
 * picking the car's plate, choosing whether the TBPKP is taken at the Samsat or sent, then the
 * summary and what follows it. The store's bills and vehicles are emptied before each test, and
 * Koin is stopped after each one, so signedIn starts every test from a fresh application. The
 * assertions read both the screen's texts and the bill the server stored. chooseAcceptance holds
 * the steps shared up to the summary or shipping page, and the first test spells them out to check
 * each screen on the way.
 */
package com.telrerix.app.documents

import android.widget.AutoCompleteTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.signal.id.R
import com.telrerix.app.ViewApp
import com.telrerix.app.SignalApplication
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailFragment
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailPayment
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanResumeFragment
import com.telrerix.app.presentation.pengesahan.fragments.ShippingFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.server.SignalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class PengesahanJobTest {
    /**
     * Started once for the class; the emptyStore step before each test keeps one test's bill from
     * making another's single() call fail.
     */
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() { server = SignalServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Each test starts with no car and no bill of an earlier test. */
    @Before
    fun emptyStore() = synchronized(server.store) { server.store.bills.clear(); server.store.vehicles.clear() }

    /** Each test's SignalApplication starts Koin anew. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun taxValidationWithoutDeliveryGivesABillCode() {
        val main = signedIn(server)
        ViewApp.click(main, R.id.btnPengesahanCircle)
        val plate = main.findViewById<AutoCompleteTextView>(R.id.selectorRNKB)!!
        ViewApp.waitFor(main) { plate.adapter?.count == 1 }
        // Next with no plate picked is refused on the screen.
        ViewApp.click(main, R.id.btnNext)
        assertTrue(ViewApp.texts(main).contains(main.getString(R.string.nrkb_select_nrkb_error)))
        // The adapter was waited on until it held exactly one item, so position 0 is the car's
        // plate.
        plate.onItemClickListener.onItemClick(null, null, 0, 0) // the user picks the plate
        ViewApp.click(main, R.id.btnNext)
        val detail = main.waitPage<PengesahanDetailFragment>()
        assertTrue(ViewApp.texts(main).containsAll(listOf("B 1234 XYZ", "SAMSAT Jakarta Pusat")))
        // Taking the TBPKP at the Samsat ("commit", no delivery) leads to the summary.
        ViewApp.click(main, R.id.radioNo)
        ViewApp.click(main, R.id.btnNext)
        // The confirmation dialog belongs to the detail fragment's child fragment manager; the
        // first DialogFragment there is clicked.
        clickIn(detail.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first(), R.id.btnNext)
        val resume = main.waitPage<PengesahanResumeFragment>()
        assertTrue(ViewApp.texts(main).containsAll(listOf("BUDI SANTOSO", "MHKA1234567890")))
        clickIn(resume, R.id.btnNext)
        ViewApp.waitFor(main) { main.supportFragmentManager.fragments.any { it is DialogFragment } }
        // single() also checks that committing created exactly one bill; its status must be 2.
        val bill = synchronized(server.store) { server.store.bills.single() }
        assertEquals(2, bill.status)
        // The success dialog leads to the bank choice with the bill code, then the payment detail.
        clickIn(main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first(), R.id.btnContinue)
        val bank = main.waitPage<PengesahanBankFragment>()
        // The bill code shown on the bank page must match the one the server stored.
        assertTrue(ViewApp.texts(main).contains(bill.billCode))
        clickIn(bank, R.id.btnNext)
        main.waitPage<PengesahanDetailPayment>()
        // TaxConfirm shows the deadline hour as kk (24:10 just after midnight), so the test reads it the same way.
        val deadline = bill.expire!!.format(java.time.format.DateTimeFormatter.ofPattern("kk:mm"))
        // The deadline is matched with endsWith, so the screen's line may carry text before the
        // time.
        assertTrue(ViewApp.texts(main).let { bill.billCode in it && it.any { t -> t.endsWith(deadline) } })
    }

    /** From the main page's Pengesahan button: the car's plate picked, the TBPKP taken at the Samsat
     * ([choice] radioNo) or sent (radioYes), confirmed. */
    private fun chooseAcceptance(main: MainPageActivity, choice: Int) {
        ViewApp.click(main, R.id.btnPengesahanCircle)
        val plate = main.findViewById<AutoCompleteTextView>(R.id.selectorRNKB)!!
        ViewApp.waitFor(main) { plate.adapter?.count == 1 }
        plate.onItemClickListener.onItemClick(null, null, 0, 0)
        ViewApp.click(main, R.id.btnNext)
        val detail = main.waitPage<PengesahanDetailFragment>()
        ViewApp.click(main, choice)
        ViewApp.click(main, R.id.btnNext)
        clickIn(detail.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first(), R.id.btnNext)
    }

    @Test
    fun taxValidationForAnAreaWithoutSamsatIsRefused() {
        // Unlike the other tests, this one signs in with a second argument, and the server then
        // answers with its refusal message for the vehicle's area.
        val main = signedIn(server, "AB")
        chooseAcceptance(main, R.id.radioNo)
        clickIn(main.waitPage<PengesahanResumeFragment>(), R.id.btnNext)
        // The server's refusal is shown, and the summary stays.
        ViewApp.waitFor(main) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Belum ada Samsat untuk wilayah kendaraan ini", ShadowToast.getTextOfLatestToast())
        // After the refusal the current page is still the summary, so the user can try again from
        // there.
        assertTrue(main.page() is PengesahanResumeFragment)
    }

    @Test
    fun taxValidationWithDeliveryQuotesTheCourier() {
        val main = signedIn(server)
        // Sending the TBPKP to an address leads to the shipping form.
        chooseAcceptance(main, R.id.radioYes)
        val shipping = main.waitPage<ShippingFragment>()
        val form = shipping.binding
        // Next on the empty form puts the error on the Samsat field's layout, and the assertion
        // reads that error.
        ViewApp.click(main, R.id.btnNext) // an empty form is refused field by field
        assertEquals(main.getString(R.string.nrkb_error_selected_samsat), form.layoutSelectSamsat.error)
        fun pick(selector: AutoCompleteTextView) {
            ViewApp.waitFor(main) { (selector.adapter?.count ?: 0) > 0 }
            selector.onItemClickListener.onItemClick(null, null, 0, 0)
            // The condition never holds, so this call only lets the app keep running for a while
            // before the next pick.
            ViewApp.waitFor(main, 1) { false }
        }
        pick(form.selectorSamsat)
        pick(form.selectorProvinsi)
        pick(form.selectorCity)
        form.etReceiverName.setText("Budi Santoso"); form.etNoHp.setText("081234567890")
        form.etAddress.setText("Jl. Merdeka 1"); form.etSubDistrict.setText("Gambir"); form.etUrbanVillage.setText("Gambir")
        form.etPosCode.setText("10110")
        ViewApp.click(main, R.id.etShipmentType)
        ViewApp.waitFor(main) { shipping.childFragmentManager.findFragmentByTag("shipping_type") != null }
        val sheet = shipping.childFragmentManager.findFragmentByTag("shipping_type") as DialogFragment
        val services = sheet.requireView().findViewById<RecyclerView>(R.id.rvShippingType)!!
        // Without a measure and layout pass the RecyclerView binds no view holders, and position 0
        // would come back null.
        services.measure(0, 0); services.layout(0, 0, 1000, 2000)
        services.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        clickIn(sheet, R.id.btnSelect)
        ViewApp.waitFor(main) { !form.etShipmentType.text.isNullOrEmpty() }
        ViewApp.click(main, R.id.btnNext)
        val resume = main.waitPage<PengesahanResumeFragment>()
        clickIn(resume, R.id.btnNext)
        // The quote is stored after the summary is confirmed, so the test waits for it before
        // reading the bill.
        ViewApp.waitFor(main) { synchronized(server.store) { server.store.bills.singleOrNull()?.quote != null } }
        val bill = synchronized(server.store) { server.store.bills.single() }
        // A bill with delivery stores acceptanceType 2.
        assertEquals(2, bill.acceptanceType)
        // The value waitFor returns must be non-empty, meaning a dialog has appeared on the main
        // page.
        assertTrue(ViewApp.waitFor(main) { main.supportFragmentManager.fragments.any { it is DialogFragment } }.isNotEmpty())
    }
}
