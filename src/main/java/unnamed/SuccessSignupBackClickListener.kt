/*
 * Dismisses the success-signup dialog, then passes "back_to_homepage" to the hosting activity's
 * dialog callback.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.successsignup.view.SuccessSignupDialogFragment

class SuccessSignupBackClickListener(private val dialog: SuccessSignupDialogFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Dismissing first, with state loss allowed, still works after state is saved.
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("back_to_homepage")
    }
}
