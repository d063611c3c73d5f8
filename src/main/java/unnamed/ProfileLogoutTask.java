/*
 * A Runnable that calls showLoading(false) on the held profile activity and then asks its view
 * model to log the user out.
 */
package unnamed;


import com.telrerix.app.presentation.profile.view.ProfileActivity;
import com.telrerix.app.presentation.profile.viewmodel.ProfileViewModel;

import java.util.Objects;

public final class ProfileLogoutTask implements Runnable {
    public final ProfileActivity activity;

    @Override
    public final void run() {
        ProfileActivity activity = this.activity;
        activity.showLoading(false);
        ProfileViewModel viewModel = activity.getViewModel();
        // A null view model throws NullPointerException here, after showLoading has already run,
        // so logoutUser is never reached.
        Objects.requireNonNull(viewModel);
        viewModel.logoutUser();
    }

    public ProfileLogoutTask(ProfileActivity activity) {
        this.activity = activity;
    }
}
