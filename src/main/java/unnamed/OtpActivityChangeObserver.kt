/*
 * Turns a Boolean change result into the router's change dialog. True opens it as "success_view"
 * with the view model's updateProfile, and false opens it as "failed_view" with errorMessage and a
 * trailing true. The countdown is cancelled in either case.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.otp.view.OTPActivity

class OtpActivityChangeObserver (private val otpActivity: OTPActivity) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val isSuccess = t
        if(isSuccess){
            otpActivity.router.openSuccessChangeEmailPhoneDialog(otpActivity.supportFragmentManager, otpActivity.viewModel.updateProfile, "success_view")

        }else{
            otpActivity.router.openSuccessChangeEmailPhoneDialog(otpActivity.supportFragmentManager, null, "failed_view", otpActivity.viewModel.errorMessage, true)
        }
        otpActivity.countDown.cancel()
    }

}
