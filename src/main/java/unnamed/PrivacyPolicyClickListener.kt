/*
 * Opens the policy screen through the hosting activity's router.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.router.ScreenRouter

/** The privacy-policy link of the signup form: opens the policy page. */
class PrivacyPolicyClickListener(private val fragment: BaseFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // requireActivity throws IllegalStateException when the fragment is detached, and the cast
        // fails unless the host is a BaseActivity.
        val activity = fragment.requireActivity() as BaseActivity
        activity.router.screenRouter.getScreenIntent(activity, ScreenRouter.ActivityScreen.Policy.INSTANCE)
            ?.let { activity.startActivity(it) }
    }
}
