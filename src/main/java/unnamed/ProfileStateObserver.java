/*
 * Observer that maps each LoadingState for the profile screen onto the activity: it toggles the
 * loading indicator, shows error messages, and logs the user out on an unauthorized state.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.state.LoadingState;
import com.telrerix.app.presentation.profile.view.ProfileActivity;

public final class ProfileStateObserver implements Observer {
    public final ProfileActivity activity;

    public ProfileStateObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoadingState state = (LoadingState) obj;
        // Cases follow the ordinal of status, so reordering that enum's constants changes which
        // branch runs; ordinals above 3 are ignored.
        switch (state.status.ordinal()) {
            case 0:
                activity.showLoading(true);
                return;
            case 1:
                activity.showLoading(false);
                return;
            case 2:
                activity.showLoading(false);

                String message = state.message;
                if (message != null) {
                    // The "connection_issue" key is replaced by a localized string, any other
                    // message is shown as given, and a null message shows nothing.
                    if (java.util.Objects.equals(message, "connection_issue")) {
                        activity.showLongMessage(activity.getString(R.string.error_connection_issue_message));
                    } else {
                        activity.showLongMessage(message);
                    }
                }
                return;

            case 3:
                activity.showLoading(false);
                activity.showLongMessage(activity.getString(R.string.error_unauthorized_warning));
                activity.logoutUser();
                return;
            default:
                return;
        }
    }
}
