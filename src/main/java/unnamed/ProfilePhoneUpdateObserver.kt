/*
 * Handles the Boolean outcome of a phone update started from ProfileNameUpdateDialog. On success
 * it dismisses the dialog and hands the activity an UpdateProfile holding the text typed into
 * inputName. On failure the dialog stays open, stops loading and shows the view model's error
 * message.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.profileNameUpdateDialog.view.ProfileNameUpdateDialog

class ProfilePhoneUpdateObserver(val dialog: ProfileNameUpdateDialog): Observer<Any> {
    override fun onChanged(success: Any) {
        if(success as Boolean) {
            val result = UpdateProfile(
                "update_profile_phone",
                userPhone = dialog.binding.inputName.text.toString()
            )
            dialog.dismissAllowingStateLoss()
            (dialog.activity as DialogFragmentCallback).onResultDialog(result)
        }else{
            dialog.showLoading(false)
            dialog.showLongMessage(dialog.viewModel.errorMessage)
        }
    }

}
