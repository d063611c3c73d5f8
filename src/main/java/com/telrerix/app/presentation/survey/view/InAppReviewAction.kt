/*
 * A callable action run in the bottom sheet's scope. If the session says the user has reviewed, it
 * opens the store listing; otherwise it stores the in_app_review flag, goes home and dismisses.
 */
package com.telrerix.app.presentation.survey.view

import android.content.Intent
import android.net.Uri

class InAppReviewAction(private val me: SurveyBottomsheet) : () -> Unit {
    override fun invoke() {
        me.run {
            if (appSession.isUserHasGiveReview()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.signal.id")))
            } else {
                appSession.put("in_app_review", true)
                router.goToHomepage(requireContext())
                dismissAllowingStateLoss()
            }
        }
    }

}
