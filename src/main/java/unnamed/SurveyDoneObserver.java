/*
 * Watches a Boolean "survey done" signal for SurveyActivity. When it becomes true, the activity's
 * router opens the transaction-status dialog through the activity's support fragment manager.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.presentation.survey.view.SurveyActivity;

public final class SurveyDoneObserver implements Observer {
    public final SurveyActivity activity;

    @Override
    public final void onChanged(Object obj) {
        SurveyActivity surveyActivity = this.activity;
        // The value is cast to Boolean, so the observed data must hold a Boolean.
        Boolean it = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surveyActivity, "this$0");
        // Both null and false are ignored; only true opens the dialog.
        if (it != null && it.booleanValue()) {
            RouterNavigation router = surveyActivity.getRouter();
            FragmentManager supportFragmentManager = surveyActivity.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // "survey_done" is passed along to the router with the fragment manager.
            router.openDialogStatusTransactionDetail(supportFragmentManager, "survey_done");
        }
    }
    public SurveyDoneObserver(SurveyActivity surveyActivity) {
        this.activity = surveyActivity;
    }
}
