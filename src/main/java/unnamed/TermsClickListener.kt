package unnamed

import android.view.View
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.base.fragment.BaseFragment

/** The terms button on the profile, or the terms link of the signup form: opens the terms (SnK) page. */
class TermsClickListener(val activity: BaseActivity) : View.OnClickListener {
    constructor(fragment: BaseFragment) : this(fragment.requireActivity() as BaseActivity)

    override fun onClick(view: View?) {
        activity.router.screenRouter.getScreenIntent(activity, ScreenRouter.ActivityScreen.Snk.INSTANCE)
            ?.let { activity.startActivity(it) }
    }
}
