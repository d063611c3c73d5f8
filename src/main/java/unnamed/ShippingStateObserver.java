/*
 * Observer that maps each LoadingState for the shipping screen onto the fragment: loading toggles
 * the indicator, errors are shown as messages, and an unauthorized state clears the session and
 * leaves the screen.
 */
package unnamed;

import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.presentation.pengesahan.fragments.ShippingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShippingStateObserver implements Observer<LoadingState> {
    public final ShippingFragment fragment;

    public ShippingStateObserver(ShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LoadingState state) {
        // Branches are picked by status ordinal, so they depend on the enum's declaration order;
        // unknown ordinals do nothing.
        switch (state.status.ordinal()) {
            case 0:
                fragment.showLoading(true);
                return;
            case 1:
                fragment.showLoading(false);
                return;
            case 2:
                fragment.showLoading(false);
                String message = state.message;
                if (message != null) {
                    if (Intrinsics.areEqual(message, "connection_issue")) {
                        fragment.showLongMessage(fragment.getString(R.string.error_connection_issue_message));
                        return;
                    } else {
                        // Other error texts appear as a long Toast (duration 1 is
                        // Toast.LENGTH_LONG), while the connection key uses showLongMessage.
                        Toast.makeText(fragment.getContext(), message, 1).show();
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // The session is cleared before any UI work, so it is gone even when no activity
                // is attached to navigate back.
                fragment.getAppSession().clear();
                fragment.showLoading(false);
                fragment.showLongMessage(fragment.getString(R.string.error_unauthorized_warning));
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
