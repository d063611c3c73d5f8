/*
 * Shows a dialog that sends the user to app settings after permissions are denied, using texts
 * from a guidance fragment. The fragment supplies the camera message, the settings title and the
 * cancel label. The scope supplies the activity and the dialog builder, and that builder receives
 * the denied permission list along with the three texts.
 */
package unnamed;

import app.signal.id.R;

import com.telrerix.app.presentation.signup.fragments.VerifyEktpGuidanceFragment;

import java.util.List;

public final class CameraPermissionRationale
{
    public final /* synthetic */ VerifyEktpGuidanceFragment fragment;
    
    public /* synthetic */ CameraPermissionRationale (final VerifyEktpGuidanceFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void showOpenSettingsDialog (final PermissionScope scope, final List list) {
        final VerifyEktpGuidanceFragment this$0 = this.fragment;
        final KPropertyArray<Object>[] $$delegatedProperties = VerifyEktpGuidanceFragment.$$delegatedProperties;
        Intrinsics.f (this$0, "this$0");
        Intrinsics.f (scope, "scope");
        Intrinsics.f (list, "deniedList");
        // Fragment.getString needs an attached fragment, so this callback must run while the
        // guidance fragment is attached, or an IllegalStateException is thrown.
        final String string = this$0.getString (R.string.permission_open_settings_camera);
        Intrinsics.e (string, "getString(R.string.permi\u2026ion_open_settings_camera)");
        final String string2 = this$0.getString (R.string.open_settings_title);
        Intrinsics.e (string2, "getString(R.string.open_settings_title)");
        final String string3 = this$0.getString (R.string.cancel);
        Intrinsics.f (list, "permissions");
        Intrinsics.f (string, "message");
        Intrinsics.f (string2, "positiveText");
        // The scope's own activity hosts the dialog, and the denied list is handed on unchanged
        // together with the message, positive and cancel texts.
        scope.builder.showDialog (scope.activity, false, list, string, string2, string3);
    }
}
