/*
 * Maps LoadingState updates from the signup flow onto SignupFragment's loading indicator and its
 * error messages.
 */
package unnamed;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.presentation.signup.fragments.SignupFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SignupLoadingObserver implements Observer {
    public final SignupFragment fragment;

    public SignupLoadingObserver(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SignupFragment signupFragment = this.fragment;
        LoadingState loadingState = (LoadingState) obj;
        Intrinsics.checkNotNullParameter(signupFragment, "this$0");
        // Status ordinal 0 shows the indicator, 1 hides it, 2 hides it and reports the message,
        // and any other ordinal changes nothing.
        int ordinal = loadingState.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                signupFragment.showLoading(false);
                String str = loadingState.message;
                // A failure with no message only hides the indicator.
                if (str == null) {
                    return;
                }
                // The key "connection_issue" is replaced by the localized connection error; any
                // other text is shown as is in a long Toast (duration 1).
                if (Intrinsics.areEqual(str, "connection_issue")) {
                    signupFragment.showLongMessage(signupFragment.getString(R.string.error_connection_issue_message));
                    return;
                } else {
                    Toast.makeText(signupFragment.getContext(), str, 1).show();
                    return;
                }
            }
            signupFragment.showLoading(false);
            return;
        }
        signupFragment.showLoading(true);
    }
}
