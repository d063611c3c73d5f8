package unnamed

import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.signup.view.SignupActivity

/**
 * Runnable that opens the OTP page for the account just registered, handing it the registered code.
 */
class NavigateToOtpTask(private val activity: SignupActivity) : Runnable {
    override fun run() {
        val intent = activity.router.screenRouter.getScreenIntent(activity, ScreenRouter.ActivityScreen.OTP.INSTANCE)
        intent?.putExtra("registered_code", activity.viewModel.registeredCode)
        intent?.let { activity.startActivity(it) }
    }
}
