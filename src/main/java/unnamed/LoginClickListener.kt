package unnamed

import android.view.View
import com.telrerix.app.presentation.login.view.LoginActivity

/** The login button: sends the typed phone number and password to the view model. */
class LoginClickListener(val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.login(
            activity.binding.etNoHp.text.toString(),
            activity.binding.etPassword.text.toString()
        )
    }
}
