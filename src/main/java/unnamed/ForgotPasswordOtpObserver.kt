/*
 * Handles the result of an OTP check. True calls showResendButton(false) and reports "otp_valid"
 * to the host activity, and false shows tvError and empties etOtp. The countdown is cancelled in
 * both cases.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordOTPFragment

class ForgotPasswordOtpObserver (private val forgotPasswordOtpFragment: ForgotPasswordOTPFragment) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        // A value that is not a Boolean throws ClassCastException.
        val isSuccess = t as Boolean
        if(isSuccess){
            forgotPasswordOtpFragment.showResendButton(false)
            (forgotPasswordOtpFragment.activity as DialogFragmentCallback).onResultDialog("otp_valid")
        }else{
            forgotPasswordOtpFragment.binding.tvError.setVisible(true)
            forgotPasswordOtpFragment.binding.etOtp.setText("")
        }
        forgotPasswordOtpFragment.countDown.cancel()
    }

}
