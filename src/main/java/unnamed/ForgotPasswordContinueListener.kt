package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.forgotpasswordstatus.view.ForgotPasswordStatusDialogFragment

/**
 * Closes the success dialog. After a valid OTP (phone or e-mail) the host moves on to the new
 * password page; after the password was reset it returns to login.
 */
class ForgotPasswordContinueListener(
    private val dialog: ForgotPasswordStatusDialogFragment,
    private val status: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        val result = if (status == "otp_valid" || status == "otp_email_valid") "forgot_password_reset" else "back_to_login"
        (dialog.activity as DialogFragmentCallback).onResultDialog(result)
    }
}
