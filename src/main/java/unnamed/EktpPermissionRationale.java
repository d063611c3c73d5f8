/*
 * Camera-permission rationale callback for VerifyEktpGuidanceFragment. When asked for a rationale,
 * it reads the explanation, allow and cancel texts from the fragment's string resources. It then
 * passes them, with the denied permissions, to the scope's reason dialog.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import app.signal.id.R;

import com.telrerix.app.presentation.signup.fragments.VerifyEktpGuidanceFragment;

import java.util.List;

public final class EktpPermissionRationale implements PermissionCallback {
    public final VerifyEktpGuidanceFragment fragment;

    public EktpPermissionRationale(VerifyEktpGuidanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void showRationale(PermissionScope permissionScope, List list) {
        Fragment host = this.fragment;
        DelegatedProperty<Object>[] properties = VerifyEktpGuidanceFragment.$$delegatedProperties;
        // These checks throw on a null fragment, scope or denied list before any resource is read.
        NullChecks.checkParameter(host, "this$0");
        NullChecks.checkParameter(permissionScope, "scope");
        NullChecks.checkParameter(list, "deniedList");
        String message = host.getString(R.string.permission_to_use_camera_ektp);
        NullChecks.checkExpression(message, "getString(R.string.permission_to_use_camera_ektp)");
        String allowTitle = host.getString(R.string.allow_title);
        NullChecks.checkExpression(allowTitle, "getString(R.string.allow_title)");
        permissionScope.showReasonDialog(list, message, allowTitle, host.getString(R.string.cancel));
    }

}
