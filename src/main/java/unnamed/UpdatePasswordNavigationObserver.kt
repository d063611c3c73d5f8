/*
 * Sends the user to the main page on every emitted value, whether it is true or false.
 */
package unnamed

import androidx.lifecycle.Observer

import com.telrerix.app.presentation.updatepassword.view.UpdatePasswordActivity

class UpdatePasswordNavigationObserver(val activity: UpdatePasswordActivity) :
    Observer<Boolean> {
    override fun onChanged(response: Boolean) {
        activity.router.goToMainpage(activity)
    }
}
