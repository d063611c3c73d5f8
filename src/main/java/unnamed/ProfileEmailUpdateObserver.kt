/*
 * Handles the email update result for the profile dialog. True builds an UpdateProfile with the
 * edit type "update_profile_email" from the typed text, dismisses the dialog and passes the
 * UpdateProfile to the host activity. False stops the loading state and shows the view model's
 * errorMessage.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.profileNameUpdateDialog.view.ProfileNameUpdateDialog

class ProfileEmailUpdateObserver (private val profileDialog: ProfileNameUpdateDialog):
    Observer<Any> {
    override fun onChanged(t: Any) {
        // A value that is not a Boolean throws ClassCastException.
        val isSuccess = t as Boolean
        if(isSuccess){
            val profileContentDestination = UpdateProfile(
                editType = "update_profile_email",
                userEmail = profileDialog.binding.inputName.text.toString()
            )
            profileDialog.dismissAllowingStateLoss()
            (profileDialog.activity as DialogFragmentCallback).onResultDialog(profileContentDestination)
        }else{
            profileDialog.showLoading(false)
            profileDialog.showLongMessage(profileDialog.viewModel.errorMessage)
        }
    }
}
