/*
 * Maps each LoadingState posted to an InfoRanmorActivity onto its loading indicator, its messages
 * and its navigation, choosing by the ordinal of the state's status. The branches therefore follow
 * the enum's declaration order, and reordering its constants changes the action taken.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.presentation.inforanmor.view.InfoRanmorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InfoRanmorLoadingObserver implements Observer {
    public final InfoRanmorActivity activity;

    public InfoRanmorLoadingObserver(InfoRanmorActivity infoRanmorActivity) {
        this.activity = infoRanmorActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        InfoRanmorActivity infoRanmorActivity = this.activity;
        LoadingState loadingState = (LoadingState) obj;
        Intrinsics.checkNotNullParameter(infoRanmorActivity, "this$0");
        int ordinal = loadingState.status.ordinal();
        // Ordinal 0 shows the indicator, 1 hides it, 2 hides it and reports an error, and 3 clears
        // the session and leaves; any other ordinal does nothing.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    infoRanmorActivity.showLoading(false);
                    String message = loadingState.message;
                    // A null message only hides the indicator. The literal "connection_issue" is
                    // replaced by a localized string, and any other text is shown as given.
                    if (message != null) {
                        if (Intrinsics.areEqual(message, "connection_issue")) {
                            infoRanmorActivity.showLongMessage(infoRanmorActivity.getString(R.string.error_connection_issue_message));
                        } else {
                            infoRanmorActivity.showLongMessage(message);
                            // A fresh captcha is requested only while the pager shows page 0.
                            if (infoRanmorActivity.getBinding().viewpager.getCurrentItem() == 0) {
                                infoRanmorActivity.getViewModel().getCaptcha();
                            }
                        }
                    }
                } else if (ordinal == 3) {
                    infoRanmorActivity.getAppSession().clear();
                    infoRanmorActivity.showLoading(false);
                    infoRanmorActivity.showLongMessage(infoRanmorActivity.getString(R.string.error_unauthorized_warning));
                    infoRanmorActivity.onBackPressed();
                }
            } else {
                if (infoRanmorActivity.getBinding().viewpager.getCurrentItem() == 1) {
                    // 8 is View.GONE, and it is applied only while the pager shows page 1.
                    infoRanmorActivity.getBinding().layoutToolbar.toolbar.setVisibility(8);
                }
                infoRanmorActivity.showLoading(false);
            }
        } else {
            infoRanmorActivity.showLoading(true);
        }
    }
}
