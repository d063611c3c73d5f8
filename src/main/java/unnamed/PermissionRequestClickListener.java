package unnamed;

import android.view.View;

import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity;

import java.util.List;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final AddVehicleActivity activity;

    @Override
    public final void onClick(View view) {
        AddVehicleActivity addVehicleActivity = this.activity;
        KPropertyArray<Object>[] properties = AddVehicleActivity.$$delegatedProperties;
        Intrinsics.f(addVehicleActivity, "this$0");

        // Android 13 and later need the single media image permission; older versions need
        // external storage read and write instead. The camera is requested in both cases.
        List requiredPermissions = 
            addVehicleActivity.getOsUtility().isAboveOrEqualsAndroidSV2()
                ? ListUtils.asList(new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"})
                : ListUtils.asList(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});


        PermissionRequest permissionRequest = new PermissionRequestBuilder(addVehicleActivity).request(requiredPermissions);
        // Forces the request to run again even when the permissions were asked for before.
        permissionRequest.forceRequest = true;

        permissionRequest.setCallback(new PermissionResultCallback(addVehicleActivity));
    }

    public PermissionRequestClickListener(AddVehicleActivity addVehicleActivity) {
        this.activity = addVehicleActivity;
    }
}
