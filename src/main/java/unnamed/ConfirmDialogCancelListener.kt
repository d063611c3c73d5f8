package unnamed

import android.view.View
import com.telrerix.app.presentation.dialogs.confirm.ConfirmDialogFragment

/**
 * Closes the confirm dialog; nothing is reported to the host.
 */
class ConfirmDialogCancelListener(private val dialog: ConfirmDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
