/*
 * Reacts to LoadingState updates for the EtbpkpFragment by switching on the status ordinal.
 * Loading shows the spinner. Success hides it. An error hides it and shows a message or dialog
 * chosen from the state's message and code. Unauthorized clears the session, warns the user and
 * goes back. Every branch acts on the same fragment held from construction.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.presentation.etbpkp.fragments.EtbpkpFragment;

public final class EtbpkpStateObserver implements Observer {
    public final EtbpkpFragment fragment;

    public EtbpkpStateObserver(EtbpkpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        EtbpkpFragment fragment = this.fragment;
        LoadingState state = (LoadingState) obj;
        KProperty<Object>[] properties = EtbpkpFragment.$$delegatedProperties;
        Intrinsics.f(fragment, "this$0");
        // 0: loading, 1: success, 2: error, 3: unauthorized
        int ordinal = state.status.ordinal();
        // Ordinals are checked in turn; an ordinal above 3 falls through to the return below with
        // no effect.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        // The session is cleared before the warning and back navigation, so the
                        // screen being left no longer holds the old login.
                        fragment.getAppSession().clear();
                        fragment.showLoading(false);
                        fragment.showLongMessage(fragment.getString(R.string.error_unauthorized_warning));
                        ComponentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                    return;
                }
                fragment.showLoading(false);
                String message = state.message;
                // A null message ends the error case with only the spinner hidden, so no message
                // or dialog is shown.
                if (message != null) {
                    // A connection problem takes precedence over the code checks below.
                    if (Intrinsics.a(message, "connection_issue")) {
                        fragment.showLongMessage(fragment.getString(R.string.error_connection_issue_message));
                        return;
                    }

                    // Codes "25" and "26" both get the not-found warning dialog; any other code
                    // gets the failed dialog below.
                    if (Intrinsics.a(state.code, "25") || Intrinsics.a(state.code, "26")) {
                        RouterNavigation router = fragment.getRouter();
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        Intrinsics.e(childFragmentManager, "childFragmentManager");
                        router.openWarningMessageDialog(childFragmentManager, fragment.getString(R.string.not_yet_title), fragment.getString(R.string.etbpkp_notfound_message));
                        return;
                    }
                    RouterNavigation router = fragment.getRouter();
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();

                    Intrinsics.e(childFragmentManager, "childFragmentManager");
                    router.openPengesahanFailedDialog(childFragmentManager, "failed_not_registered");
                }
                return;
            }

            fragment.showLoading(false);
            return;
        }
        // Ordinal 0, loading, is the only case that turns the spinner on.
        fragment.showLoading(true);
    }
}
