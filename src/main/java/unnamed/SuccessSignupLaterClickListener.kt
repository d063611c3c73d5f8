package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.successsignup.view.SuccessSignupDialogFragment

/**
 * Closes the failed sign-up dialog and returns to the main page.
 */
class SuccessSignupLaterClickListener(private val dialog: SuccessSignupDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("back_to_homepage")
    }
}
