/*
 * Observes HTML strings and loads each non-null one into the activity's wvSnk web view as UTF-8
 * text/html with a null base URL; null values change nothing.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.telrerix.app.presentation.snk.view.SnkActivity;

public final class SnkObserver implements Observer {
    
    public final /* synthetic */ SnkActivity activity;
    
    public SnkObserver(final SnkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object t) {
        final SnkActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        final String s = (String)t;
        if (s != null) {
            activity.getBinding().wvSnk.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
        }
    }
}
