package unnamed

import android.view.View
import app.signal.id.R
import com.telrerix.app.presentation.mainpage.view.MainPageActivity

/**
 * The bottom bar's register-STNK button (and, through [PengesahanCircleClickListener], its centre
 * circle): a logged-in user starts the pengesahan flow, a guest goes to the login page.
 */
class RegisterStnkMenuClickListener(private val activity: MainPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.appSession.isUserLoggedIn()) activity.navController.navigate(R.id.pengesahanFragment)
        else activity.router.goToLoginPage(activity)
    }
}
