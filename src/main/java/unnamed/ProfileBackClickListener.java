/*
 * Click handler that makes a view act as a back button for ProfileActivity, forwarding every click
 * to onBackPressed. The clicked view is ignored.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import com.telrerix.app.presentation.profile.view.ProfileActivity;

public final class ProfileBackClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileBackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

}
