package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.updatepassword.view.UpdatePasswordActivity

/**
 * A saved password shows the success dialog; its button reports true to the activity, which then
 * logs the user out.
 */
class PasswordSavedObserver(val activity: UpdatePasswordActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            activity.router.screenRouter
                .getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.UpdatePasswordSuccessDialog.INSTANCE)
                ?.show(activity.supportFragmentManager, "update_password_success")
        }
    }
}
