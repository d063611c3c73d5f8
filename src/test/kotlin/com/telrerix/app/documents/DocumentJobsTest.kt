package com.telrerix.app.documents

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.signal.id.R
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.presentation.showfullimage.view.ShowFullImageActivity
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.SignalServer

/** The paid documents (e-TBPKP, EKD, e-Pengesahan) of a bill paid through the server's proof of payment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class DocumentJobsTest {
    lateinit var server: SignalServer

    /** A server of its own for each test, with one user, one car and its bill. */
    @Before
    fun startServer() { server = SignalServer().start() }

    /** Each test's SignalApplication starts Koin anew. */
    @After
    fun stop() { server.stop(); stopKoin() }

    /** The car's tax checked and committed, then paid: no View screen pays, so the payment's proof
     * goes to the server's upload-bukti-bayar as a payment channel would send it. */
    fun payTheBill(): Int {
        val token = GlobalContext.get().get<AppSession>().userToken!!.token
        fun call(function: String, vararg data: Pair<String, Any>) = synchronized(server.store) {
            server.handlers.getValue(function).handle(JsonObject(data.associate { (k, v) ->
                k to if (v is Int) JsonPrimitive(v) else JsonPrimitive(v.toString())
            }), token)
        }
        call("checkvehicle", "vehicle_id" to 1)
        val id = synchronized(server.store) { server.store.bills.single().id }
        call("commit", "tax_history_id" to id)
        assertTrue(call("upload-bukti-bayar", "tax_history_id" to id, "file" to "bukti-bayar.jpg").status)
        return id
    }

    /** From the home page's service tile: pick the plate, then the year in the history, to the document's page. */
    private fun openDocument(tile: Int): Activity {
        val main = signedIn(server)
        val bill = payTheBill()
        ViewApp.click(main, tile)
        val documents = ViewApp.next(main)!!
        val plate = documents.findViewById<AutoCompleteTextView>(R.id.atvNRKB)!!
        ViewApp.waitFor(documents) { plate.adapter?.count == 1 }
        plate.onItemClickListener.onItemClick(ListView(documents).apply { adapter = plate.adapter }, null, 0, 0)
        ViewApp.waitFor(documents) { documents.findViewById<RecyclerView>(R.id.rvHistory)?.adapter?.itemCount == 1 }
        val history = documents.findViewById<RecyclerView>(R.id.rvHistory)!!
        ViewApp.waitFor(documents, 2) { history.findViewHolderForAdapterPosition(0) != null }
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ViewApp.waitFor(documents) { synchronized(server.store) { server.store.files.keys.any { it.endsWith("-$bill.png") } } }
        return documents
    }

    /** The document's page shows its title with the year (and the [vehicle]'s lines where it lists them), and its picture was asked for (the server drew it). */
    private fun assertShown(documents: Activity, kind: String, title: String, vararg vehicle: String) {
        assertTrue(synchronized(server.store) { "$kind-1.png" in server.store.files })
        val year = synchronized(server.store) { server.store.bills.single().due.year }
        assertTrue(ViewApp.texts(documents).containsAll(listOf("$title $year", *vehicle)))
    }

    @Test
    fun etbpkp() = assertShown(openDocument(R.id.btnETBPKP), "tbpkp", "E-TBPKP", "B 1234 XYZ", "BUDI SANTOSO")

    @Test
    fun ekd() = assertShown(openDocument(R.id.btnEKD), "kd", "E-KD")

    @Test
    fun ePengesahan() = assertShown(openDocument(R.id.btnPengesahan), "tax", "E-Pengesahan STNK", "B 1234 XYZ", "BUDI SANTOSO")
}

/** The paid transaction's e-TBPKP, from the transaction list's detail, shown full screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class FullImageTest {
    private val jobs = DocumentJobsTest()

    @Before
    fun startServer() = jobs.startServer()

    @After
    fun stop() = jobs.stop()

    @Test
    fun transactionReceiptFullScreen() {
        val main = signedIn(jobs.server)
        val bill = jobs.payTheBill()
        ViewApp.click(main, R.id.btnTransactionMenu)
        val list = main.findViewById<RecyclerView>(R.id.rvTransactionList)
        ViewApp.waitFor(main) { list?.adapter?.itemCount == 1 }
        list!!.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = ViewApp.next(main)!!
        val receipt = detail.findViewById<ImageView>(R.id.imgETBPKP)!!
        ViewApp.waitFor(detail) { receipt.hasOnClickListeners() }
        assertTrue(receipt.hasOnClickListeners())
        ViewApp.click(detail, R.id.imgETBPKP)
        val full = ViewApp.next(detail) as ShowFullImageActivity
        assertTrue(full.intent.getStringExtra("image_full_screen")!!.endsWith("/files/tbpkp-$bill.png"))
        ViewApp.waitFor(full) { full.binding.imageFull.drawable != null }
        assertNotNull(full.binding.imageFull.drawable)
    }
}
