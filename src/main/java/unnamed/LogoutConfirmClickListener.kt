package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.logout.LogoutDialogFragment

/**
 * Closes the dialog and asks the host activity, which must implement DialogFragmentCallback, to log the user out.
 */
class LogoutConfirmClickListener(private val dialog: LogoutDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("logout_user")
    }
}
