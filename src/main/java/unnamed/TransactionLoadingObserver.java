/*
 * Reacts to LoadingState updates on the transaction detail screen by mapping the status ordinal to
 * UI actions. 0 shows the spinner and 1 hides it. 2 hides it and reports the error message. 3
 * clears the app session, warns that access is unauthorized and leaves the screen. Any other
 * ordinal is ignored.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity;

public final class TransactionLoadingObserver implements Observer {
    public final TransactionDetailActivity activity;

    public TransactionLoadingObserver(TransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        final LoadingState loadingState = (LoadingState) value;
        TransactionDetailActivity activity = this.activity;

        // Cases follow the declaration order of the status enum, so reordering its constants
        // changes which branch runs.
        switch (loadingState.status.ordinal()) {
            default -> {
                return;
            }
            case 0 -> activity.showLoading(true);
            case 1 -> activity.showLoading(false);
            case 2 -> {
                activity.showLoading(false);
                final String message = loadingState.message;
                // With a null message, an error only hides the spinner.
                if (message != null) {
                    // The exact "connection_issue" shows localized text. A message containing
                    // "not yet due" (any case) opens the failed dialog instead. Any other message
                    // is shown as is.
                    if (message.equals("connection_issue")) {
                        activity.showLongMessage(activity.getString(R.string.error_connection_issue_message));
                    } else if (message.toLowerCase(java.util.Locale.ROOT).contains("not yet due")) {
                        RouterNavigation router = activity.getRouter();
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        router.openPengesahanFailedDialog(supportFragmentManager, "failed_not_yet_due");
                    } else {
                        activity.showLongMessage(message);
                    }
                }
            }
            case 3 -> {
                // The session is cleared before the warning and onBackPressed, so the screen
                // closes with no stale session left.
                activity.getAppSession().clear();
                activity.showLoading(false);
                activity.showLongMessage(activity.getString(R.string.error_unauthorized_warning));
                activity.onBackPressed();
            }
        }
    }
}
