/*
 * Dialog click listener for the update-profile screen. Choice 0 goes down the camera path, and any
 * other choice opens an image picker. The camera path goes ahead only when some activity can
 * handle the image-capture intent, and exceptions on that path are passed on together with the
 * activity's crash-reporting and session objects. The picker is started for a result, so its
 * answer comes back to the activity with request code 400.
 */
package unnamed;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.firebase.messaging.FcmExecutors;
import com.telrerix.app.presentation.updateprofile.view.UpdateProfileActivity;
import com.telrerix.app.presentation.updateprofile.view.UpdateProfileActivity$dispatchTakePictureIntent$1$1$1;
import com.telrerix.app.presentation.updateprofile.view.UpdateProfileActivity$dispatchTakePictureIntent$2;

public final class PictureChooserListener implements DialogInterface.OnClickListener {
    public final UpdateProfileActivity activity;

    public PictureChooserListener(UpdateProfileActivity updateProfileActivity) {
        this.activity = updateProfileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UpdateProfileActivity updateProfileActivity = this.activity;
        DelegatedProperty<Object>[] delegatedProperties = UpdateProfileActivity.$$delegatedProperties;
        KotlinChecks.checkParameterNotNull(updateProfileActivity, "this$0");
        if (i == 0) {
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // resolveActivity returns null when no installed app can take a picture, and then
                // this click does nothing.
                ComponentName resolveActivity = intent.resolveActivity(updateProfileActivity.getPackageManager());
                if (resolveActivity != null) {
                    KotlinChecks.checkExpressionNotNull(resolveActivity, "resolveActivity(packageManager)");
                    FcmExecutors.z(updateProfileActivity, new UpdateProfileActivity$dispatchTakePictureIntent$1$1$1(updateProfileActivity, intent));
                }
            } catch (Exception e) {
                // The exception is caught here so it does not escape the dialog's click callback.
                FcmExecutors.n0(updateProfileActivity.getCrashlytics(), updateProfileActivity.getAppSession(), new UpdateProfileActivity$dispatchTakePictureIntent$2(e));
            }
        } else {
            // Uses the external media collection when external storage is mounted, and otherwise
            // the internal one.
            Intent intent2 = KotlinChecks.areEqual(Environment.getExternalStorageState(), "mounted") ? new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI) : new Intent("android.intent.action.PICK", MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            intent2.setType("image/*");
            intent2.setAction("android.intent.action.GET_CONTENT");
            intent2.putExtra("return-data", true);
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the URI.
            intent2.addFlags(1);
            updateProfileActivity.startActivityForResult(intent2, 400);
        }
    }
}
