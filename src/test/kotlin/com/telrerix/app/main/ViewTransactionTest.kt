package com.telrerix.app.main

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.signal.id.ComposeTree
import app.signal.id.R
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.presentation.tracking.view.TrackingActivity
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity
import com.google.android.material.tabs.TabLayout
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stub.server.SignalServer

/** A committed tax from the transaction tab: its detail, the payment check, tracking and the document's receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ViewTransactionTest {
    private lateinit var server: SignalServer

    /** A server of its own for each test: one user, one car, one committed tax. */
    @Before
    fun startServer() { server = SignalServer().start() }

    @After
    fun stop() { server.stop(); stopKoin() }

    @Test
    fun detailPaymentTrackingAndReceipt() {
        val main = signIn(server)
        val id = commitTax(server)
        val taxCode = synchronized(server.store) { server.store.bills.single().taxCode!! }

        ViewApp.click(main, R.id.btnTransactionMenu)
        ViewApp.waitFor(main) { texts -> texts.any { "B 1234 XYZ" in it } }
        clickItem(main, R.id.rvTransactionList)
        val detail = ViewApp.next(main) as TransactionDetailActivity
        assertTrue(ViewApp.waitFor(detail) { "No. Registrasi $taxCode" in it }.containsAll(listOf("Terdaftar", "B 1234 XYZ", "Cek Status")))

        // Not paid yet: the check says so; paid at a channel, the next check says it was received.
        ViewApp.click(detail, R.id.btnConfirm)
        assertTrue("Pembayaran Gagal" in texts(dialog(detail, "transaction_detail")!!))
        click(dialog(detail, "transaction_detail")!!, R.id.btnContinue)
        assertTrue(call(server, "upload-bukti-bayar", "tax_history_id" to id, "file" to "bukti-bayar.jpg").status)
        ViewApp.click(detail, R.id.btnConfirm)
        assertTrue("Pembayaran Berhasil" in texts(dialog(detail, "transaction_detail")!!))
        click(dialog(detail, "transaction_detail")!!, R.id.btnContinue)

        // Pulled to refresh: the digital document is issued; tracking lists the three steps so far.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(detail.binding.pullToRefresh, "mListener").onRefresh()
        val paid = java.text.SimpleDateFormat("dd MMMM yyyy", java.util.Locale("id", "ID")).format(java.util.Date())
        assertTrue(ViewApp.waitFor(detail) { "Konfirmasi Diterima" in it }.contains(paid))
        ViewApp.click(detail, R.id.btnTracking)
        val tracking = ViewApp.next(detail) as TrackingActivity
        val events = tracking.findViewById<RecyclerView>(R.id.rvTracking)!!
        ViewApp.waitFor(tracking) { events.adapter?.itemCount == 3 }
        assertTrue("PENDAFTARAN" in ViewApp.texts(tracking))

        // The document received: the transaction is done and the survey sheet opens.
        ViewApp.click(detail, R.id.btnConfirm)
        assertTrue("Bagaimana pengalaman Anda?" in texts(dialog(detail, "survey")!!))
        assertEquals(8, synchronized(server.store) { server.store.bills.single().status })
    }

    /** Sent to the done tab, as after a finished transaction: that tab is selected, and the in-progress tab then lists the bill. */
    @Test
    fun doneTabThenInProgressTab() {
        val main = signIn(server)
        commitTax(server)
        main.onResultDialog("direct_to_transaction_done")
        ComposeTree.idle(1000)
        val tabs = main.findViewById<TabLayout>(R.id.tbTransaction)!!
        assertEquals(2, tabs.selectedTabPosition)
        tabs.getTabAt(0)!!.select()
        assertTrue(ViewApp.waitFor(main) { texts -> texts.any { "B 1234 XYZ" in it } }.any { "B 1234 XYZ" in it })
    }

    /** The detail counts down the time left to pay; when it runs out, the detail shows the expired state. */
    @Test
    fun countdownRunsOutOnTheDetail() {
        val main = signIn(server)
        commitTax(server)
        ViewApp.click(main, R.id.btnTransactionMenu)
        ViewApp.waitFor(main) { texts -> texts.any { "B 1234 XYZ" in it } }
        // The app reads the time limit as Jakarta's time.
        synchronized(server.store) { server.store.bills.single().expire = LocalDateTime.now(ZoneId.of("Asia/Jakarta")).plusSeconds(6) }
        clickItem(main, R.id.rvTransactionList)
        val detail = ViewApp.next(main) as TransactionDetailActivity
        ViewApp.waitFor(detail, 3) { detail.binding.tvTicker.text.startsWith("0:0:") }
        assertTrue(detail.binding.tvTicker.text.toString(), detail.binding.tvTicker.text.startsWith("0:0:"))
        assertTrue(ViewApp.waitFor(detail) { "Transaksi Kedaluwarsa" in it }.contains("Transaksi Kedaluwarsa"))
    }

    /** A bill whose payment time ran out: the expired tab, the detail's expired state, and its action back to the main page. */
    @Test
    fun expiredTransaction() {
        val main = signIn(server)
        commitTax(server)
        synchronized(server.store) { server.store.bills.single().expire = LocalDateTime.now().minusMinutes(1) }

        ViewApp.click(main, R.id.btnTransactionMenu)
        ViewApp.waitFor(main, 3) { false }
        main.findViewById<TabLayout>(R.id.tbTransaction)!!.getTabAt(1)!!.select()
        ViewApp.waitFor(main) { texts -> texts.any { "B 1234 XYZ" in it } }
        clickItem(main, R.id.rvTransactionList)
        val detail = ViewApp.next(main) as TransactionDetailActivity
        assertTrue(ViewApp.waitFor(detail) { "Transaksi Kedaluwarsa" in it }.contains("Informasi Transaksi"))
        ViewApp.click(detail, R.id.btnConfirm)
        assertTrue(ViewApp.next(detail) is MainPageActivity)
        assertTrue(detail.isFinishing)
    }
}
