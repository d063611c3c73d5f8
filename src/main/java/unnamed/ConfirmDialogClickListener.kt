/*
 * Click handler that dismisses the confirm dialog, even after state is saved, then reports
 * "confirm" to the host activity, which must implement DialogFragmentCallback.
 */
package unnamed

import android.view.View

import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.confirm.ConfirmDialogFragment

class ConfirmDialogClickListener(val dialog: ConfirmDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("confirm")
    }
}
