/*
 * Opens the notification screen when a view on the home fragment is clicked. It asks the
 * fragment's router for the intent of the Notification activity screen and starts it from the
 * fragment's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.domain.router.ScreenRouter;
import com.telrerix.app.presentation.home.view.HomeFragment;

public final class HomeNotificationClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeNotificationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment fragment = this.fragment;
        RouterNavigation router = fragment.getRouter();
        Context context = fragment.requireContext();
        Intent screenIntent = router.screenRouter.getScreenIntent(context,
                ScreenRouter.ActivityScreen.Notification.INSTANCE);
        // With no intent from the router, the click does nothing.
        if (screenIntent != null) {
            context.startActivity(screenIntent);
        }
    }
}
