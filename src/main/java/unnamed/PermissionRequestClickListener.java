/*
 * Click handler that asks for camera and image-access permissions for an AddVehicleActivity,
 * choosing the list by Android version and passing the outcome to a PermissionResultCallback bound
 * to the same activity.
 */
package unnamed;

import android.view.View;

import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final AddVehicleActivity activity;

    @Override
    public final void onClick(View view) {
        AddVehicleActivity addVehicleActivity = this.activity;
        // Fails fast with a null-parameter exception if the listener was built without an
        // activity.
        Intrinsics.checkNotNullParameter(addVehicleActivity, "this$0");

        // On API 33 (Tiramisu) and above, READ_MEDIA_IMAGES takes the place of the external
        // storage read and write permissions, so two permissions are requested there and three on
        // older versions.
        List requiredPermissions = 
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                ? Arrays.asList(new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"})
                : Arrays.asList(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});


        new PermissionRequester(addVehicleActivity).permissions(requiredPermissions)
                .request(new PermissionResultCallback(addVehicleActivity));
    }

    public PermissionRequestClickListener(AddVehicleActivity addVehicleActivity) {
        this.activity = addVehicleActivity;
    }
}
