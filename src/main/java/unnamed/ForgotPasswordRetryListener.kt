package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.forgotpasswordstatus.view.ForgotPasswordStatusDialogFragment

/**
 * Closes the failure dialog and asks the host activity to submit the new password again.
 */
class ForgotPasswordRetryListener(private val dialog: ForgotPasswordStatusDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("forgot_password_retry_submit")
    }
}
