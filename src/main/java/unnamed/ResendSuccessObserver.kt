package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.dialogs.verifyemail.view.VerifyEmailFromProfileDialog

/** The verification mail went out: the dialog steps on from loading to its success page. */
class ResendSuccessObserver(private val dialog: VerifyEmailFromProfileDialog) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            dialog.binding.viewState.showNext()
        }
    }
}
