package unnamed

import android.view.View
import com.telrerix.app.presentation.updatepassword.view.UpdatePasswordActivity

/** The save button: sends the signed-in account's number with the old, new and repeated password. */
class UpdatePasswordSaveClickListener(val activity: UpdatePasswordActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.updatePassword(
            activity.appSession.userProfile?.account_no,
            activity.binding.etPassword.text.toString(),
            activity.binding.etPasswordNew.text.toString(),
            activity.binding.etRePassword.text.toString()
        )
    }
}
