/*
 * Reacts to loading states of the e-pengesahan screen by toggling the loading indicator and
 * turning failures into messages or dialogs. The case is chosen by status ordinal: 0 shows
 * loading, 1 hides it, 2 handles an error, and 3 clears the session and leaves the screen; other
 * ordinals do nothing.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.presentation.epengesahan.fragments.EPengesahanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PengesahanStateObserver implements Observer<LoadingState> {
    public final EPengesahanFragment fragment;

    @Override
    public final void onChanged(LoadingState loadingState) {
        EPengesahanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int ordinal = loadingState.status.ordinal();
        if (ordinal == 0) {
            fragment.showLoading(true);
        } else if (ordinal == 1) {
            fragment.showLoading(false);
        } else if (ordinal == 2) {
            fragment.showLoading(false);
            String str = loadingState.message;
            // An error with a null message only hides the loading indicator.
            if (str != null) {
                // A connection issue gets a long message instead of a dialog.
                if (Intrinsics.areEqual(str, "connection_issue")) {
                    fragment.showLongMessage(fragment.getString(R.string.error_connection_issue_message));
                } else if (!Intrinsics.areEqual(loadingState.code, "25") && !Intrinsics.areEqual(loadingState.code, "26")) {
                    RouterNavigation routerNavigation = fragment.getRouter();
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    routerNavigation.openPengesahanFailedDialog(childFragmentManager, "failed_not_registered");
                } else {
                    RouterNavigation routerNavigation2 = fragment.getRouter();
                    FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                    routerNavigation2.openWarningMessageDialog(childFragmentManager2, fragment.getString(R.string.not_yet_title), fragment.getString(R.string.epengesahan_notfound_message));
                }
            }
        } else if (ordinal == 3) {
            // The session is cleared before the message and back navigation, so it is gone before
            // the screen is left.
            fragment.getAppSession().clear();
            fragment.showLoading(false);
            fragment.showLongMessage(fragment.getString(R.string.error_unauthorized_warning));
            ComponentActivity activity = fragment.getActivity();
            // A detached fragment has no activity, so the back step is skipped.
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    public PengesahanStateObserver(EPengesahanFragment fragment) {
        this.fragment = fragment;
    }
}
