/*
 * Dismisses the success dialog for a changed email or phone, then sends a result key to the host
 * activity, which must implement DialogFragmentCallback or the cast throws.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.successchangeemailphone.view.SuccessChangeEmailPhoneDialogFragment

class SuccessChangeEmailPhoneClickListener(
    val fragment: SuccessChangeEmailPhoneDialogFragment,
    val allowRetry: Boolean,
    val source: String?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.dismissAllowingStateLoss()
        when {
            // Only a click that allows retry and comes from "failed_view" asks for an OTP retry.
            // Any other case, including a null source, sends the retry-submit key.
            allowRetry && source == "failed_view" -> {
                (fragment.activity as DialogFragmentCallback).onResultDialog("otp_retry_code")
            }
            else -> {
                (fragment.activity as DialogFragmentCallback).onResultDialog("forgot_password_retry_submit")
            }
        }
    }
}
