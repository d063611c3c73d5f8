/*
 * Click handler that dismisses the update-profile dialog, even after state is saved, and sends
 * "navigate_to_update_profile" to the host activity, which must implement DialogFragmentCallback.
 */
package unnamed

import android.view.View

import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.updateprofile.view.UpdateProfileDialogFragment

class UpdateProfileDialogClickListener(val dialog: UpdateProfileDialogFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("navigate_to_update_profile")
    }
}
