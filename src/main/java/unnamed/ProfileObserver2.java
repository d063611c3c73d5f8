package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.telrerix.app.data.model.response.profile.Profile;
import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.domain.router.ScreenRouter;
import com.telrerix.app.presentation.home.view.HomeFragment;

import java.util.Objects;

/**
 * Shows at most one profile prompt on the home screen, then passes every non-null profile to
 * checkLoginUser.
 */
public final class ProfileObserver2 implements Observer {
    public final HomeFragment fragment;

    public ProfileObserver2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        Profile profile = (Profile) obj;
        KPropertyArray<Object>[] delegatedProperties = HomeFragment.$$delegatedProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null profile is ignored entirely, including the login check.
        if (profile != null) {
            // Checks run in this order; only the first matching prompt is shown.
            if (profile.isProfileNotUpdated()) {
                RouterNavigation router = fragment.getRouter();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                Objects.requireNonNull(router);
                Intrinsics.checkNotNullParameter(childFragmentManager, "fragmentManager");
                // If the router returns no dialog for UpdateProfile, nothing is shown.
                BottomSheetFragment bottomSheetFragment = router.screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.UpdateProfile.INSTANCE);
                if (bottomSheetFragment != null) {
                    bottomSheetFragment.show(childFragmentManager, "update_profile");
                }
            } else if (profile.isProfileNotVerified()) {
                RouterNavigation router2 = fragment.getRouter();
                FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
                router2.openVerifyEKTPDialog(childFragmentManager2);
            } else if (profile.isProfileEmailNotVerified()) {
                StringHelper.showVerifyEmailDialog(fragment, "childFragmentManager", fragment.getRouter());
            }
            // Runs whether or not a prompt was shown.
            fragment.checkLoginUser(profile);
        }
    }
}
