package unnamed

import android.view.View
import com.telrerix.app.presentation.otp.view.OTPActivity

/** Resend on the OTP screen: asks again for the code of the step the screen is in. */
class OtpActivityResendClickListener(val activity: OTPActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val profile = activity.viewModel.updateProfile
        if (profile?.isOtpEmailValidated == true || profile?.isOtpPhoneValidated == true) {
            activity.viewModel.fetchOTPChangeValidation()
        } else {
            activity.viewModel.fetchOTP()
        }
        activity.showResendButton(false)
    }
}
