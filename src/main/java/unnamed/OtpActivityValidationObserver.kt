/*
 * Handles a Boolean validation result on the OTP activity. In both cases it opens the router's
 * dialog in the activity's fragment manager, as "success_view" with updateProfile or as
 * "failed_view" with errorMessage, and then cancels the countdown.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.otp.view.OTPActivity

class OtpActivityValidationObserver(private val otpActivityHost: OTPActivity) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val isSuccess = t
        if(isSuccess){
            otpActivityHost.router.openSuccessChangeEmailPhoneDialog(otpActivityHost.supportFragmentManager, otpActivityHost.viewModel.updateProfile, "success_view")

        }else{
            otpActivityHost.router.openSuccessChangeEmailPhoneDialog(otpActivityHost.supportFragmentManager, null, "failed_view", otpActivityHost.viewModel.errorMessage, true)
        }
        otpActivityHost.countDown.cancel()
    }

}
