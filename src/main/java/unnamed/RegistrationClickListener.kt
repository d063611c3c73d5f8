/*
 * Starts the signup screen from the login activity by asking the router for its intent.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.login.view.LoginActivity

/** The registration link on the login screen: opens signup. */
class RegistrationClickListener(val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null intent from getScreenIntent starts nothing.
        activity.router.screenRouter.getScreenIntent(activity, ScreenRouter.ActivityScreen.Signup.INSTANCE)
            ?.let { activity.startActivity(it) }
    }
}
