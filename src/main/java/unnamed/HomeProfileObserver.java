/*
 * Reacts to each profile posted to a HomeFragment. It shows at most one pending prompt on the
 * fragment's child fragment manager and then passes the profile to checkLoginUser. A null profile
 * does nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.telrerix.app.data.model.response.profile.Profile;
import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.domain.router.ScreenRouter;
import com.telrerix.app.presentation.home.view.HomeFragment;

public final class HomeProfileObserver implements Observer<Profile> {
    public final HomeFragment fragment;

    public HomeProfileObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Profile profile) {
        HomeFragment fragment = this.fragment;
        if (profile != null) {
            // Only the first true check prompts: update profile, else openVerifyEKTPDialog, else
            // openVerifyEmailDialog.
            if (profile.isProfileNotUpdated()) {
                RouterNavigation router = fragment.getRouter();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                DialogFragment bottomSheetFragment = router.screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.UpdateProfile.INSTANCE);
                // If the router returns no fragment, no dialog appears, but checkLoginUser still
                // runs.
                if (bottomSheetFragment != null) {
                    // The tag "update_profile" names the dialog within the child fragment manager.
                    bottomSheetFragment.show(childFragmentManager, "update_profile");
                }
            } else if (profile.isProfileNotVerified()) {
                RouterNavigation router2 = fragment.getRouter();
                FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                router2.openVerifyEKTPDialog(childFragmentManager2);
            } else if (profile.isProfileEmailNotVerified()) {
                fragment.getRouter().openVerifyEmailDialog(fragment.getChildFragmentManager());
            }
            fragment.checkLoginUser(profile);
        }
    }
}
