/*
 * One step of a permission flow that works on a shared PermissionBuilder. requestPermissions
 * splits the requested permissions into granted and denied. It finishes when none are denied,
 * reports the denied ones to a callback when a request is already in progress, and otherwise
 * starts a request. onPermissionsResult merges the returned permissions with those already
 * granted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RequestPermissionsStep extends PermissionStep {

    public RequestPermissionsStep(PermissionBuilder builder) {
        super(builder);
        Checks.checkNotNullParameter(builder, "permissionBuilder");
    }

    @Override
    public void requestPermissions() {
        ArrayList deniedList = new ArrayList();
        Iterator requestIt = this.builder.permissions.iterator();
        while (requestIt.hasNext()) {
            String permission = (String) requestIt.next();
            if (PermissionUtils.isGranted(this.builder.getContext(), permission)) {
                this.builder.grantedPermissions.add(permission);
            } else {
                deniedList.add(permission);
            }
        }
        boolean allGranted = deniedList.isEmpty();
        if (allGranted) {
            finish();
            return;
        }

        PermissionBuilder builder = this.builder;
        boolean isRequesting = builder.isRequesting;
        // With a callback present, the flag is cleared and the denied list goes to the callback
        // instead of a new request; without one, control falls through to startRequest.
        if (isRequesting) {
            if (builder.callback != null) {
                builder.isRequesting = false;
                builder.rejected.addAll(deniedList);
                Objects.requireNonNull(this.builder);
                PermissionCallback callback = this.builder.callback;
                Checks.checkNotNull(callback);
                callback.onPermissionsDenied(super.requestCode, deniedList);
                return;
            }
            Objects.requireNonNull(builder);
        }
        // The request covers the full permission list, not only the denied ones.
        this.builder.startRequest(this.builder.permissions, this);
    }

    @Override
    public void onPermissionsResult(List<String> permissions) {
        Checks.checkNotNullParameter(permissions, "permissions");
        HashSet permittedSet = new HashSet(this.builder.grantedPermissions);
        permittedSet.addAll(permissions);
        // Finishes only when the union is empty: nothing was granted before and nothing was
        // returned.
        if (!(!permittedSet.isEmpty())) {
            finish();
        } else {
            this.builder.startRequest(permittedSet, this);
        }
    }
}
