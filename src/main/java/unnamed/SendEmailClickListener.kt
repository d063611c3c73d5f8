package unnamed

import android.util.Patterns
import android.view.View
import app.signal.id.R
import com.telrerix.app.external.extension.hideKeyboard
import com.telrerix.app.presentation.dialogs.verifyemail.view.VerifyEmailFromProfileDialog

/**
 * Saves the typed e-mail to the profile (EmailVerifyObserver then asks for the verification mail);
 * an address that isn't one is refused before anything is sent.
 */
class SendEmailClickListener(private val dialog: VerifyEmailFromProfileDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        val email = dialog.binding.inputEmail.text.toString().trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            dialog.showLongMessage(dialog.getString(R.string.profile_email_not_valid_message))
            return
        }
        dialog.binding.inputEmail.hideKeyboard(dialog.requireContext())
        dialog.binding.viewState.showNext()
        dialog.viewModel.updateUserEmail(email)
    }
}
