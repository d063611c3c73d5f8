package unnamed

import androidx.lifecycle.Observer

import com.telrerix.app.presentation.updatepassword.view.UpdatePasswordActivity

class UpdatePasswordNavigationObserver(val activity: UpdatePasswordActivity) :
    Observer<Any> {
    /**
     * Any emission navigates to the main page, whatever its value.
     */
    override fun onChanged(response: Any?) {
        activity.router.goToMainpage(activity)
    }
}
