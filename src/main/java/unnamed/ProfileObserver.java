/*
 * Observer for the profile screen. For each non-null profile it sets the name title, and when an
 * image URL is present it loads the URL into the circular image and hides the icProfile view.
 */
package unnamed;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.telrerix.app.data.model.response.profile.Profile;
import com.telrerix.app.external.extension.ViewExtensionKt;

import kotlin.jvm.internal.Intrinsics;
import com.telrerix.app.presentation.profile.view.ProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileObserver implements Observer {
    public final ProfileActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ProfileActivity this$0 = this.activity;
        Profile profile = (Profile) obj;
        // Throws if the activity reference is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        Profile profile2 = profile;
        // Null emissions leave the screen unchanged.
        if (profile2 != null) {
            this$0.getBinding().tvNameTitle.setText(profile2.getProfile_name());
            String profile_img = profile2.getProfile_img();
            boolean z = false;

            // A null, empty or whitespace-only URL such as "  " skips image loading and leaves
            // icProfile as it was.
            if (profile_img != null && profile_img.trim().length() > 0) {
                z = true;
            }

            // There is no else branch, so once icProfile is hidden this observer never makes it
            // visible again.
            if (z) {
                CircleImageView imageProfile = this$0.getBinding().imageProfile;
                // These checks throw if a binding view is null.
                Intrinsics.checkNotNullExpressionValue(imageProfile, "binding.imageProfile");
                ViewExtensionKt.loadUrl(imageProfile, profile_img);
                ImageView icProfile = this$0.getBinding().icProfile;
                Intrinsics.checkNotNullExpressionValue(icProfile, "binding.icProfile");
                ViewExtensionKt.setVisible(icProfile, false);
            }
        }
    }

    public ProfileObserver(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
