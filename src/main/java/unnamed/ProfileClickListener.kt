package unnamed

import android.view.View
import com.telrerix.app.presentation.mainpage.view.MainPageActivity

/** The bottom bar's profile button: the profile page for a logged-in user, else the login page. */
class ProfileClickListener(private val activity: MainPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.appSession.isUserLoggedIn()) activity.router.goToProfilePage(activity)
        else activity.router.goToLoginPage(activity)
    }
}
