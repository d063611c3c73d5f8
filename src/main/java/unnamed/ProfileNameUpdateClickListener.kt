/*
 * On click, dismisses the profile name dialog and reports update_profile_success to the hosting
 * activity, whose cast to DialogFragmentCallback throws otherwise.
 */
package unnamed

import android.view.View
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.profileNameUpdateDialog.view.ProfileNameUpdateDialog

class ProfileNameUpdateClickListener(val dialog: ProfileNameUpdateDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
        (dialog.activity as DialogFragmentCallback).onResultDialog("update_profile_success")
    }

}
