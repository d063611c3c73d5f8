/*
 * Observes first-time banner data for the home screen and compares its banner id with the banner
 * last saved as JSON in session preferences. When the ids differ, it stores the new banner and
 * shows the banner dialog from the child fragment manager, passing the image URL as an argument.
 * Matching ids do nothing, so the same banner is not shown again as long as the stored copy keeps
 * that id.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.google.gson.GsonBuilder;

import com.telrerix.app.data.model.response.firsttimebanner.FirstTimeBanner;
import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.domain.router.ScreenRouter;
import com.telrerix.app.domain.session.AppSession;
import com.telrerix.app.presentation.home.view.HomeFragment;

import java.util.Objects;

public final class BannerObserver implements Observer<FirstTimeBanner> {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(FirstTimeBanner firstTimeBanner) {
        // Null emissions are ignored and leave the stored banner untouched.
        if (firstTimeBanner == null) {
            return;
        }

        AppSession appSession = fragment.getAppSession();
        // If no banner has been saved yet, this is null.
        String first_time_banner = appSession.preferences.getString("first_time_banner", null);
        // Gson returns null for a null string, and the comparison below then treats that as a
        // missing id.
        FirstTimeBanner object = new GsonBuilder().create().fromJson(first_time_banner, FirstTimeBanner.class);
        Integer banner_id = firstTimeBanner.getBanner_id();
        // Objects.equals counts two nulls as equal, so an incoming banner without an id is skipped
        // when nothing is stored. For example, stored id 5 and incoming id 7 differ, so the dialog
        // is shown.
        boolean bool = Objects.equals(object != null ? object.getBanner_id() : null, banner_id);

        // Show the banner only when it differs from the one already stored
        if (!bool) {
            AppSession appSession2 = fragment.getAppSession();
            // The banner is stored under the same key read above, before the dialog is built.
            appSession2.put("first_time_banner", firstTimeBanner);
            RouterNavigation router = fragment.getRouter();
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            String banner_img = firstTimeBanner.getBanner_img();
            // The router may return null for this screen, and both uses below check for it. In
            // that case no dialog appears, but the banner has still been saved.
            DialogFragment dialogFragmentScreenLayout = router.screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.Banner.INSTANCE);
            Bundle bundle = new Bundle();
            bundle.putString("banner_image", banner_img);
            if (dialogFragmentScreenLayout != null) {
                dialogFragmentScreenLayout.setArguments(bundle);
            }
            if (dialogFragmentScreenLayout != null) {
                // The tag "banner" on the home fragment's child manager ties the dialog to that
                // fragment.
                dialogFragmentScreenLayout.show(childFragmentManager, "banner");
            }
        }
    }

    public BannerObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
