package unnamed

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.telrerix.app.presentation.mainpage.view.MainPageActivity

/**
 * The store's answer about a newer version: an update already downloaded is installed; an
 * available one starts the flexible update flow from the main page.
 */
class UpdateInfoListener(private val activity: MainPageActivity) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        val manager = activity.appUpdateManager ?: return
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            manager.completeUpdate()
        } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST_CODE)
        }
    }

    private companion object {
        const val UPDATE_REQUEST_CODE = 1501
    }
}
