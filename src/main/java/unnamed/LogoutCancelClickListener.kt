package unnamed

import android.view.View
import com.telrerix.app.presentation.dialogs.logout.LogoutDialogFragment

/**
 * Closes the logout dialog without logging out.
 */
class LogoutCancelClickListener(private val dialog: LogoutDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
