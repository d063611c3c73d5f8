/*
 * Takes a single committed tax bill through proof of payment and delivery acceptance using direct
 * server calls, then checks the survey that the finished transaction offers. surveySheet opens the
 * transaction tab, picks the done tab, opens the first item's detail and taps its confirm button
 * to get the sheet tagged "survey". The test then covers the star path to SurveyActivity, the
 * refusal of a survey without stars and of a second survey, and the sheet's store button on its
 * first and second press.
 */
package com.telrerix.app.main

import android.content.Intent
import android.widget.EditText
import android.widget.RatingBar
import app.signal.id.R
import com.google.android.material.tabs.TabLayout
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import com.telrerix.app.presentation.survey.view.SurveyActivity
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.server.SignalServer

/** A finished transaction's survey (stars and a review sent to the server) and the in-app review of the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ViewSurveyTest {
    companion object {
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() { server = SignalServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun stopApp() = stopKoin()

    /** The done tab's transaction, its "Kirim Ulasan" opening the survey sheet. */
    private fun surveySheet(main: MainPageActivity): Pair<TransactionDetailActivity, androidx.fragment.app.DialogFragment> {
        ViewApp.click(main, R.id.btnTransactionMenu)
        // A waitFor with an always-false predicate only lets the app run for its bound. It is used
        // here as a pause before tab 2, the done tab, is selected.
        ViewApp.waitFor(main, 3) { false }
        main.findViewById<TabLayout>(R.id.tbTransaction)!!.getTabAt(2)!!.select()
        ViewApp.waitFor(main) { texts -> texts.any { "B 1234 XYZ" in it } }
        clickItem(main, R.id.rvTransactionList)
        val detail = ViewApp.next(main) as TransactionDetailActivity
        ViewApp.waitFor(detail) { "Kirim Ulasan" in it }
        ViewApp.click(detail, R.id.btnConfirm)
        // The detail is returned as well, because later steps tap its confirm button again and
        // read the activity it starts.
        return detail to dialog(detail, "survey")!!
    }

    @Test
    fun starsAndReviewThenInAppReview() {
        val main = signIn(server)
        val id = commitTax(server)
        // These calls replay the payment steps in order: the proof is uploaded first, then
        // delivery is accepted using the tax code the bill holds after the commit.
        assertTrue(call(server, "upload-bukti-bayar", "tax_history_id" to id, "file" to "bukti-bayar.jpg").status)
        val taxCode = synchronized(server.store) { server.store.bills.single().taxCode!! }
        assertTrue(call(server, "deliveryaccepted", "tax_code" to taxCode).status)

        // A star on the sheet opens the survey page; sent without stars, the server refuses it.
        val (detail, sheet) = surveySheet(main)
        // Setting a rating on the sheet is enough to start SurveyActivity; no button is pressed.
        sheet.requireView().findViewById<RatingBar>(R.id.ratingSurvey)!!.rating = 4f
        val survey = ViewApp.next(detail) as SurveyActivity
        ViewApp.click(survey, R.id.btnSendSurvey)
        ViewApp.waitFor(survey) { ShadowToast.getTextOfLatestToast() == "Penilaian harus 1 sampai 5" }
        assertEquals("Penilaian harus 1 sampai 5", ShadowToast.getTextOfLatestToast())

        // The survey page's own rating is set here, since the first send carried no stars.
        survey.findViewById<RatingBar>(R.id.ratingSurvey)!!.rating = 4f
        survey.findViewById<EditText>(R.id.etSurvey)!!.setText("Cepat dan mudah")
        ViewApp.click(survey, R.id.btnSendSurvey)
        val done = dialog(survey, "transaction_detail")!!
        assertTrue("Transaksi Selesai" in texts(done))
        // The stored bill now holds the four stars and the review text exactly as they were sent.
        assertEquals(4 to "Cepat dan mudah", synchronized(server.store) { server.store.bills.single().let { it.rating to it.review } })
        click(done, R.id.btnContinue)
        assertTrue(ViewApp.next(survey) is MainPageActivity)

        // One survey a transaction: a second one is refused.
        ViewApp.click(detail, R.id.btnConfirm)
        dialog(detail, "survey")!!.requireView().findViewById<RatingBar>(R.id.ratingSurvey)!!.rating = 5f
        val again = ViewApp.next(detail) as SurveyActivity
        again.findViewById<RatingBar>(R.id.ratingSurvey)!!.rating = 5f
        ViewApp.click(again, R.id.btnSendSurvey)
        ViewApp.waitFor(again) { ShadowToast.getTextOfLatestToast() == "Ulasan untuk transaksi ini sudah dikirim" }
        assertEquals("Ulasan untuk transaksi ini sudah dikirim", ShadowToast.getTextOfLatestToast())

        // The sheet's store button: the first time the review is noted and the user goes home; then it opens the store page.
        ViewApp.click(detail, R.id.btnConfirm)
        click(dialog(detail, "survey")!!, R.id.btnGoToPlaystore)
        assertTrue(ViewApp.next(detail) is MainPageActivity)
        // surveySheet runs again because the first press left for the main page. The new detail it
        // returns is where the store intent is read.
        val (reopened, sheet2) = surveySheet(main)
        click(sheet2, R.id.btnGoToPlaystore)
        val store = shadowOf(reopened).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue("play.google.com" in store.dataString!!)
    }
}
