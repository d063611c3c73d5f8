package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.verifyemail.view.VerifyEmailDialogFragment

/**
 * Closes the dialog and asks the host activity to open the profile update, where the e-mail is verified.
 */
class VerifyEmailDialogClickListener(private val dialog: VerifyEmailDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("navigate_to_update_profile")
    }
}
