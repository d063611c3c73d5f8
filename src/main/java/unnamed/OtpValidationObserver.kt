package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.otp.view.OTPActivity

class OtpValidationObserver(@JvmField val activity: OTPActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            // A null updateProfile means the signup flow; otherwise the OTP confirms an email or
            // phone change.
            if (activity.viewModel.updateProfile == null) {
                activity.router.openSignupStatusDialog(
                    fragmentManager = activity.supportFragmentManager,
                    status = "success_view",
                    message = null
                )
            } else {
                activity.router.openSuccessChangeEmailPhoneDialog(
                    fragmentManager = activity.supportFragmentManager,
                    profile = activity.viewModel.updateProfile,
                    status = "success_view"
                )
            }
        } else {
            // The failure text comes from the view model's errorMessage, which should be set
            // before false is emitted.
            if (activity.viewModel.updateProfile == null) {
                activity.router.openSignupStatusDialog(
                    fragmentManager = activity.supportFragmentManager,
                    status = "failed_view",
                    message = activity.viewModel.errorMessage
                )
            } else {
                // On failure the change dialog gets no profile, and isOtp marks it as coming from
                // OTP entry.
                activity.router.openSuccessChangeEmailPhoneDialog(
                    fragmentManager = activity.supportFragmentManager,
                    profile = null,
                    status = "failed_view",
                    message = activity.viewModel.errorMessage,
                    isOtp = true
                )
            }
        }
        // The countdown is cancelled on both success and failure, so it cannot fire after a result
        // dialog opens.
        activity.countDown.cancel()
    }
}
