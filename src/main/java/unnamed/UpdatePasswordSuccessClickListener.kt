/*
 * Click handler that dismisses the password success dialog, even after state is saved, then passes
 * true to the host activity, which must implement DialogFragmentCallback.
 */
package unnamed

import android.view.View

import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.updatePasswordSucessDialog.view.UpdatePasswordSuccessDialog

class UpdatePasswordSuccessClickListener(val dialog: UpdatePasswordSuccessDialog) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog(true)
    }
}
