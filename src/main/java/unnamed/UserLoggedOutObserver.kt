package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.profile.view.ProfileActivity

/** Once the session is cleared, the profile gives way to the main page. */
class UserLoggedOutObserver(val activity: ProfileActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            activity.router.goToMainpage(activity)
            activity.finish()
        }
    }
}
