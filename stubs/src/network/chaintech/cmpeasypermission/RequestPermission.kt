// Stand-in for network.chaintech:cmp-easy-permission (not served by Maven Central): the
// PermissionState kinds and the RequestPermission composable that the screens call. The dialog it
// shows is the project's own copy of the library's ui package (network.chaintech.cmpeasypermission.ui).
package network.chaintech.cmpeasypermission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import network.chaintech.cmpeasypermission.ui.DialogParams
import network.chaintech.cmpeasypermission.ui.MyAlertDialog

/** A runtime permission, by its Android manifest name. */
enum class PermissionState(val manifestName: String) {
    CAMERA(Manifest.permission.CAMERA)
}

/**
 * Reports through [onPermissionResult] whether [permission] is granted. When it isn't and
 * [needPermission] is set, the system asks for it; after a refusal a dialog with [title] and
 * [message] offers the app's settings page.
 */
@Composable
fun RequestPermission(
    permission: PermissionState,
    needPermission: Boolean,
    title: String,
    message: String,
    onPermissionResult: (Boolean) -> Unit
) {
    val context = LocalContext.current
    var showSettingsDialog by remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onPermissionResult(true) else showSettingsDialog = true
    }
    LaunchedEffect(permission) {
        val granted = ContextCompat.checkSelfPermission(context, permission.manifestName) ==
            PackageManager.PERMISSION_GRANTED
        when {
            granted -> onPermissionResult(true)
            needPermission -> launcher.launch(permission.manifestName)
            else -> onPermissionResult(false)
        }
    }
    if (showSettingsDialog) {
        MyAlertDialog(
            dialogParams = DialogParams(titleStr = title, messageStr = message),
            onPositiveClick = {
                showSettingsDialog = false
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                onPermissionResult(false)
            },
            onNegativeClick = {
                showSettingsDialog = false
                onPermissionResult(false)
            }
        )
    }
}
