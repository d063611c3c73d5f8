package unnamed

import android.view.View
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.profile.view.ProfileActivity

/** The change-password button on the profile: opens the update password screen. */
class ChangePasswordClickListener(val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.router.screenRouter.getScreenIntent(activity, ScreenRouter.ActivityScreen.UpdatePassword.INSTANCE)
            ?.let { activity.startActivity(it) }
    }
}
