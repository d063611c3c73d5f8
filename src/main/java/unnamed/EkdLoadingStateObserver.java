/*
 * Observer that turns each loading-state update into UI changes on its fragment. Status 0 shows
 * the loading indicator and status 1 hides it. Status 2 hides it and then picks a message or
 * dialog from the state's message and code. Status 3 clears the app session, warns, and navigates
 * back. Any other ordinal is ignored.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.presentation.ekd.fragment.EKDDetailFragment;

public final class EkdLoadingStateObserver implements Observer {
    public final EKDDetailFragment fragment;

    public EkdLoadingStateObserver(EKDDetailFragment eKDDetailFragment) {
        this.fragment = eKDDetailFragment;
    }

    @Override
    public final void onChanged(Object o) {
        EKDDetailFragment eKDDetailFragment = this.fragment;
        LoadingState loadingState = (LoadingState) o;
        DelegatedProperty<Object>[] delegatedProperties = EKDDetailFragment.$$delegatedProperties;
        Checks.checkNotNullParameter(eKDDetailFragment, "this$0");
        // The switch is on the enum ordinal, so reordering the status constants would change which
        // branch each status takes.
        switch (loadingState.status.ordinal()) {
            case 0: // loading
                eKDDetailFragment.showLoading(true);
                return;
            case 1: // done
                eKDDetailFragment.showLoading(false);
                return;
            case 2: // error
                eKDDetailFragment.showLoading(false);
                loadingState.toString();
                String str = loadingState.message;
                // With a null message, no message or dialog is shown at all, even when the code
                // would match a case below.
                if (str == null) {
                    return;
                }
                // The message text decides first. A "connection_issue" message shows the
                // connection error even if the code is "25" or "26".
                if (Checks.areEqual((Object) str, (Object) "connection_issue")) {
                    eKDDetailFragment.showLongMessage(eKDDetailFragment.getString(R.string.error_connection_issue_message));
                } else if (Checks.areEqual((Object) loadingState.code, (Object) "25") || Checks.areEqual((Object) loadingState.code, (Object) "26")) {
                    RouterNavigation router = eKDDetailFragment.getRouter();
                    FragmentManager childFragmentManager = eKDDetailFragment.getChildFragmentManager();
                    Checks.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    router.openWarningMessageDialog(childFragmentManager, eKDDetailFragment.getString(R.string.not_yet_title), eKDDetailFragment.getString(R.string.ekd_notfound_message));
                } else {
                    // Any other error opens the failure dialog with the fixed
                    // "failed_not_registered" argument.
                    RouterNavigation router2 = eKDDetailFragment.getRouter();
                    FragmentManager childFragmentManager2 = eKDDetailFragment.getChildFragmentManager();
                    Checks.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                    router2.openPengesahanFailedDialog(childFragmentManager2, "failed_not_registered");
                }
                return;
            case 3: // unauthorized
                // The session is cleared before the warning and back navigation, so the stored
                // session is already gone when the user leaves the screen.
                eKDDetailFragment.getAppSession().clear();
                eKDDetailFragment.showLoading(false);
                eKDDetailFragment.showLongMessage(eKDDetailFragment.getString(R.string.error_unauthorized_warning));
                // If the fragment has no activity, the back step is skipped and only the session
                // clear and warning happen.
                ComponentActivity it = eKDDetailFragment.getActivity();
                if (it != null) {
                    it.onBackPressed();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
