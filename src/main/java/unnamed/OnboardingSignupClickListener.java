/*
 * Click handler on the onboarding screen that opens the sign-up screen. It asks the activity's
 * router for an intent to the Signup screen and starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.domain.router.ScreenRouter;
import com.telrerix.app.presentation.onboarding.view.OnboardingActivity;

public final class OnboardingSignupClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;

    @Override
    public final void onClick(View view) {
        OnboardingActivity onboardingActivity = this.activity;
        Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
        RouterNavigation router = onboardingActivity.getRouter();
        // The screen router builds the intent from the activity context and the Signup screen
        // instance.
        Intent screenIntent = router.screenRouter.getScreenIntent(onboardingActivity, ScreenRouter.ActivityScreen.Signup.INSTANCE);
        // A null intent means the router gave no target; the click is then ignored instead of
        // starting an activity.
        if (screenIntent != null) {
            onboardingActivity.startActivity(screenIntent);
        }
    }
    public OnboardingSignupClickListener(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }
}
