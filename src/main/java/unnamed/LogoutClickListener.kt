package unnamed

import android.view.View
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.profile.view.ProfileActivity

/** The logout button: asks for confirmation; the dialog reports "logout_user" to the profile. */
class LogoutClickListener(val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.router.screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.Logout.INSTANCE)
            ?.show(activity.supportFragmentManager, "logout")
    }
}
