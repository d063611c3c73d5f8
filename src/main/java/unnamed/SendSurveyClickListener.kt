package unnamed

import android.view.View
import com.telrerix.app.presentation.survey.view.SurveyActivity

/**
 * Sends the survey: the star rating and the review text, for the activity's tax code.
 */
class SendSurveyClickListener(private val activity: SurveyActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            viewModel.postSurvey(
                taxCode ?: "",
                binding.ratingSurvey.rating.toInt(),
                binding.etSurvey.text.toString()
            )
        }
    }
}
