/*
 * Observes HTML strings and loads each non-null one into the activity's wvPeraturan web view as
 * UTF-8 text/html with a null base URL; null values change nothing.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.telrerix.app.presentation.rule.view.RuleActivity;

public final class RuleObserver implements Observer {

    public RuleObserver(RuleActivity activity) {
        this.activity = activity;
    }
    
    public final RuleActivity activity;

    @Override
    public final void onChanged(final Object t) {
        final RuleActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        final String s = (String)t;
        if (s != null) {
            activity.getBinding().wvPeraturan.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
        }
    }
}
