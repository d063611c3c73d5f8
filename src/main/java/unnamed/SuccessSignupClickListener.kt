/*
 * Dismisses the signup success dialog and sends a fixed retry-submit key to the host activity,
 * which must implement DialogFragmentCallback or the cast throws.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.successsignup.view.SuccessSignupDialogFragment

class SuccessSignupClickListener(
    val fragment: SuccessSignupDialogFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.dismissAllowingStateLoss()
        (fragment.activity as DialogFragmentCallback).onResultDialog("signup_retry_submit")
    }
}
