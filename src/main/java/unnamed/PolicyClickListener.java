/*
 * Click handler for the profile screen that asks the activity's router for the Policy screen
 * intent and starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.domain.router.ScreenRouter;
import com.telrerix.app.presentation.profile.view.ProfileActivity;

public final class PolicyClickListener implements View.OnClickListener {
    /**
     * Activity that supplies the router and starts the screen.
     */
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        RouterNavigation router = profileActivity.getRouter();
        Intent screenIntent = router.screenRouter.getScreenIntent(profileActivity, ScreenRouter.ActivityScreen.Policy.INSTANCE);
        // A null intent leaves the click without effect.
        if (screenIntent != null) {
            profileActivity.startActivity(screenIntent);
        }
    }

    public PolicyClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
