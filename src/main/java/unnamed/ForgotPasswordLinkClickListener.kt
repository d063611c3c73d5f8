package unnamed

import android.view.View
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.login.view.LoginActivity

/** The forgot-password link on the login screen: opens the forgot password screen. */
class ForgotPasswordLinkClickListener(val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.router.screenRouter.getScreenIntent(activity, ScreenRouter.ActivityScreen.ForgotPassword.INSTANCE)
            ?.let { activity.startActivity(it) }
    }
}
