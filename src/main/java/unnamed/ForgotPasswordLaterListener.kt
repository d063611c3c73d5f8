package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.forgotpasswordstatus.view.ForgotPasswordStatusDialogFragment

/**
 * Closes the failure dialog and sends the user back to the login page.
 */
class ForgotPasswordLaterListener(private val dialog: ForgotPasswordStatusDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("back_to_login")
    }
}
