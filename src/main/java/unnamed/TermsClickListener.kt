package unnamed

import android.view.View
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.profile.view.ProfileActivity

/** The terms button on the profile: opens the terms (SnK) page. */
class TermsClickListener(val activity: ProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.router.screenRouter.getScreenIntent(activity, ScreenRouter.ActivityScreen.Snk.INSTANCE)
            ?.let { activity.startActivity(it) }
    }
}
