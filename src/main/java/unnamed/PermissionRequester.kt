package unnamed

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Asks [activity] for runtime permissions. [request] answers at once with the permissions already
 * granted and those still denied; when some are denied it also shows the system request, whose
 * closing resumes the activity so the caller can ask again. With [explainReasonBeforeRequest], the
 * system request is left out once the user has refused it, so no dialog repeats on every resume.
 */
class PermissionRequester(private val activity: FragmentActivity) {
    private var permissions: List<String> = emptyList()
    var explainReasonBeforeRequest = false

    fun permissions(permissions: List<String>): PermissionRequester {
        this.permissions = permissions
        return this
    }

    fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        val (granted, denied) = permissions.partition {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        val refused = explainReasonBeforeRequest &&
            denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        if (denied.isNotEmpty() && !refused) {
            ActivityCompat.requestPermissions(activity, denied.toTypedArray(), REQUEST_CODE)
        }
        callback(denied.isEmpty(), granted, denied)
    }

    private companion object {
        const val REQUEST_CODE = 4021
    }
}
