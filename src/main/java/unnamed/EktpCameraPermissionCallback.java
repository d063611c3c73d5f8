/*
 * Handles the result of a camera permission request for VerifyEktpGuidanceFragment. Once the
 * permission is granted, it builds an image capture intent and hands it, with the fragment, to
 * FcmExecutors.z. Any exception along the way goes to FcmExecutors.n0, together with the
 * fragment's crashlytics and app session.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FcmExecutors;
import com.telrerix.app.presentation.signup.fragments.VerifyEktpGuidanceFragment;
import com.telrerix.app.presentation.signup.fragments.VerifyEktpGuidanceFragment$dispatchTakePictureIntent$1$1$1;
import com.telrerix.app.presentation.signup.fragments.VerifyEktpGuidanceFragment$dispatchTakePictureIntent$2;

import java.util.List;

public final class EktpCameraPermissionCallback implements yh4 {

    public final VerifyEktpGuidanceFragment fragment;

    public EktpCameraPermissionCallback(VerifyEktpGuidanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(boolean granted, List permissions, List rejectedPermissions) {
        final VerifyEktpGuidanceFragment fragment = this.fragment;

        // A denial ends here, with no message or retry.
        if (!granted) {
            return;
        }

        try {
            final Intent imageIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            final ComponentName cameraActivity = imageIntent.resolveActivity(fragment.requireActivity().getPackageManager());
            // resolveActivity returns null when no installed activity handles image capture, so
            // nothing is launched.
            if (cameraActivity != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    FcmExecutors.z(context, new VerifyEktpGuidanceFragment$dispatchTakePictureIntent$1$1$1(fragment, imageIntent));
                }
            }
        } catch (Exception e) {
            // This also covers requireActivity throwing when the fragment is not attached to an
            // activity.
            FcmExecutors.n0(fragment.getCrashlytics(), fragment.getAppSession(), new VerifyEktpGuidanceFragment$dispatchTakePictureIntent$2(e));
        }
    }
}
