package com.telrerix.app.documents

import android.widget.AutoCompleteTextView
import androidx.fragment.app.DialogFragment
import app.signal.id.R
import com.telrerix.app.ViewApp
import com.telrerix.app.SignalApplication
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailFragment
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailPayment
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanResumeFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.SignalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class PengesahanJobTest {
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() { server = SignalServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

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
        plate.onItemClickListener.onItemClick(null, null, 0, 0) // the user picks the plate
        ViewApp.click(main, R.id.btnNext)
        val detail = main.waitPage<PengesahanDetailFragment>()
        assertTrue(ViewApp.texts(main).containsAll(listOf("B 1234 XYZ", "SAMSAT Jakarta Pusat")))
        // Taking the TBPKP at the Samsat ("commit", no delivery) leads to the summary.
        ViewApp.click(main, R.id.radioNo)
        ViewApp.click(main, R.id.btnNext)
        clickIn(detail.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first(), R.id.btnNext)
        val resume = main.waitPage<PengesahanResumeFragment>()
        assertTrue(ViewApp.texts(main).containsAll(listOf("BUDI SANTOSO", "MHKA1234567890")))
        clickIn(resume, R.id.btnNext)
        ViewApp.waitFor(main) { main.supportFragmentManager.fragments.any { it is DialogFragment } }
        val bill = synchronized(server.store) { server.store.bills.single() }
        assertEquals(2, bill.status)
        // The success dialog leads to the bank choice with the bill code, then the payment detail.
        clickIn(main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first(), R.id.btnContinue)
        val bank = main.waitPage<PengesahanBankFragment>()
        assertTrue(ViewApp.texts(main).contains(bill.billCode))
        clickIn(bank, R.id.btnNext)
        main.waitPage<PengesahanDetailPayment>()
        val deadline = bill.expire!!.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"))
        assertTrue(ViewApp.texts(main).let { bill.billCode in it && it.any { t -> t.endsWith(deadline) } })
    }
}
