package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.dialogs.profileNameUpdateDialog.view.ProfileNameUpdateDialog

/**
 * Result of a name update: on success the dialog steps on from loading to its success page, whose
 * OK button reports back to the host; on failure loading goes off and the server's message shows.
 */
class ProfileUserUpdatedObserver(private val dialog: ProfileNameUpdateDialog) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            dialog.binding.viewState.showNext()
        } else {
            dialog.showLoading(false)
            dialog.showLongMessage(dialog.viewModel.errorMessage)
        }
    }
}
