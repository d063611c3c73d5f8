package unnamed

import android.view.View
import com.telrerix.app.presentation.dialogs.profileNameUpdateDialog.view.ProfileNameUpdateDialog

/** Closes the profile edit dialog without sending anything. */
class ProfileNameCancelClickListener(private val dialog: ProfileNameUpdateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
