package unnamed

import android.view.View
import com.telrerix.app.presentation.survey.view.SurveyBottomsheet

/**
 * The survey sheet's store button: Play's in-app review, then InAppReviewAction in the sheet
 * (store page after a review, else the review flag is stored and the user goes home).
 */
class GoToPlaystoreClickListener(private val sheet: SurveyBottomsheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.requestReview()
    }
}
