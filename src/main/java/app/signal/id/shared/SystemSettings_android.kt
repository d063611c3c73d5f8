/*
 * Opens the system settings pages that the location dialogs point the user to: this app's own
 * page (for the permission) and the location page (for GPS).
 */
package app.signal.id.shared

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.signal.id.AppContextHolder

fun openAppSettings() {
    val context = AppContextHolder.context
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun openLocationSettings() {
    AppContextHolder.context.startActivity(
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
