/*
 * Handles a permission request result for the profile update screen. When allGranted is true, it
 * shows a dialog titled from a string resource that lists the photo options from a string array
 * resource, with a PictureChooserListener attached to those items. When allGranted is false, the
 * call does nothing.
 */
package unnamed;

import androidx.appcompat.app.AlertController;

import app.signal.id.R;

import com.telrerix.app.presentation.updateprofile.view.UpdateProfileActivity;

import java.util.List;

public final class ProfilePhotoChooser implements ResultCallback {

    public final UpdateProfileActivity activity;

    public ProfilePhotoChooser(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedPermissions, List deniedPermissions) {
        final UpdateProfileActivity profileActivity = activity;
        KPropertyArray<Object>[] $$delegatedProperties = UpdateProfileActivity.$$delegatedProperties;
        // These checks throw on a null activity or null permission lists even when no dialog would
        // be shown.
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        Intrinsics.checkNotNullParameter(grantedPermissions, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(deniedPermissions, "<anonymous parameter 2>");

        if (allGranted) {
            final String[] options = profileActivity.getResources().getStringArray(R.array.profile_choose_photo_options);
            Intrinsics.checkNotNullExpressionValue(options, "resources.getStringArray…ile_choose_photo_options)");
            final SimpleAlertDialog.Builder dialog = new SimpleAlertDialog.Builder(profileActivity);
            dialog.setTitle(R.string.profile_choose_photo_title);
            final PictureChooserListener listener = new PictureChooserListener(profileActivity);
            // Items and the click listener are set straight on the builder's AlertParams before
            // show(); AlertController then calls the listener with the index of the tapped option.
            final AlertController.AlertParams alertParams = dialog.params;
            alertParams.mItems = options;
            alertParams.mOnClickListener = listener;
            dialog.show();
        }
    }

}
