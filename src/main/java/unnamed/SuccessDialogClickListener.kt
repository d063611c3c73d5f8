/*
 * On click, always dismisses the dialog, and only when isNavigate is set sends otp_navigate to the
 * hosting activity, which must implement DialogFragmentCallback.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.successchangeemailphone.view.SuccessChangeEmailPhoneDialogFragment

class SuccessDialogClickListener(val fragContext: SuccessChangeEmailPhoneDialogFragment, val isNavigate: Boolean) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragContext.dismissAllowingStateLoss()

        if (isNavigate) (fragContext.activity as DialogFragmentCallback).onResultDialog("otp_navigate")
    }
}
