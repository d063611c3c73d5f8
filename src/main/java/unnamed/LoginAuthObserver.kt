/*
 * Once a non-null Auth arrives, opens the main page and finishes LoginActivity so it leaves the
 * back stack; null updates are ignored.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.auth.Auth
import com.telrerix.app.presentation.login.view.LoginActivity

class LoginAuthObserver(val activity: LoginActivity): Observer<Any?> {
    override fun onChanged(authData: Any?) {
        val auth = authData as Auth?

        if(auth!=null){
            activity.router.goToMainpage(activity)
            activity.finish()
        }
    }
}
