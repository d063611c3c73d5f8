/*
 * Reacts to LoadingState updates on the tracking screen by toggling the loading indicator and
 * showing messages. It branches on the status enum's ordinal: 0 shows loading, 1 hides it, 2 hides
 * it and shows an error, and 3 clears the session, warns and goes back. Any other ordinal is
 * ignored.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.presentation.tracking.view.TrackingActivity;

public final class TrackingStateObserver implements Observer {
    public final TrackingActivity activity;

    public TrackingStateObserver(TrackingActivity trackingActivity) {
        this.activity = trackingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        TrackingActivity trackingActivity = this.activity;
        LoadingState state = (LoadingState) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingActivity, "this$0");
        // The branching depends on declaration order, so reordering LoadingState's status
        // constants changes which branch runs.
        int ordinal = state.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        // The session is cleared before the warning and the back navigation.
                        trackingActivity.getAppSession().clear();
                        trackingActivity.showLoading(false);
                        trackingActivity.showMessage(trackingActivity.getString(R.string.error_unauthorized_warning));
                        trackingActivity.onBackPressed();
                    }
                } else {
                    trackingActivity.showLoading(false);
                    String message = state.message;
                    // A null message hides the loader but shows nothing.
                    if (message != null) {
                        // The connection_issue code is swapped for a localized string; any other
                        // text is shown as given.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(message, "connection_issue")) {
                            trackingActivity.showMessage(trackingActivity.getString(R.string.error_connection_issue_message));
                        } else {
                            trackingActivity.showMessage(message);
                        }
                    }
                }
            } else {
                trackingActivity.showLoading(false);
            }
        } else {
            trackingActivity.showLoading(true);
        }
    }
}
