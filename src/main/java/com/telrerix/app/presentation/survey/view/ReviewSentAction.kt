/*
 * A callable action like InAppReviewAction. After a review it opens the store listing. Otherwise
 * it stores the in_app_review flag and shows a short "Review Sent" toast, and the sheet stays
 * open.
 */
package com.telrerix.app.presentation.survey.view

import android.content.Intent
import android.net.Uri
import android.widget.Toast

class ReviewSentAction(private val me: SurveyBottomsheet) : () -> Unit {
    override fun invoke() {
        me.run {
            if (appSession.isUserHasGiveReview()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.signal.id")))
            } else {
                appSession.put("in_app_review", true)
                Toast.makeText(context, "Review Sent", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
