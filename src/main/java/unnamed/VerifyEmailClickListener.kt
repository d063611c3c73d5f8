/*
 * On click, dismisses the email verification dialog and reports update_profile_success, the same
 * code the name dialog sends, to the hosting DialogFragmentCallback activity.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.verifyemail.view.VerifyEmailFromProfileDialog

class VerifyEmailClickListener(val dialog: VerifyEmailFromProfileDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("update_profile_success")
    }

}
