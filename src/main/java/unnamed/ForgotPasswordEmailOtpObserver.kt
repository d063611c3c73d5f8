/*
 * Handles the result of an OTP email check. True reports "otp_email_valid" to the host activity,
 * false shows the error text and clears the code field, and the countdown stops in both cases.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordOTPEmailFragment

class ForgotPasswordEmailOtpObserver (private val forgotPasswordFragment: ForgotPasswordOTPEmailFragment) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        // A value that is not a Boolean throws ClassCastException.
        val isSuccess = t as Boolean
        if(isSuccess){
            forgotPasswordFragment.showResendButton(false)
            (forgotPasswordFragment.activity as DialogFragmentCallback).onResultDialog("otp_email_valid")
        }else{
            forgotPasswordFragment.binding.tvError.setVisible(true)
            forgotPasswordFragment.binding.etOtp.setText("")
        }
        forgotPasswordFragment.countDown.cancel()
    }

}
