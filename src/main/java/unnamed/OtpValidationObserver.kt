/*
 * Observes a boolean OTP validation result and picks one of two result dialogs. Which dialog opens
 * depends on whether the view model holds an updateProfile. With no profile it opens the signup
 * status dialog. Otherwise it opens the change-email/phone dialog. The countdown is cancelled in
 * every case.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.otp.view.OTPActivity

class OtpValidationObserver(@JvmField val activity: OTPActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            // A null updateProfile means this OTP is not for a profile change, so the signup
            // status dialog is used.
            if (activity.viewModel.updateProfile == null) {
                activity.router.openSignupStatusDialog(
                    fragmentManager = activity.supportFragmentManager,
                    signupStatus = "success_view",
                    signupStatusMessage = null
                )
            } else {
                activity.router.openSuccessChangeEmailPhoneDialog(
                    fragmentManager = activity.supportFragmentManager,
                    updateProfile = activity.viewModel.updateProfile,
                    updateProfileStatus = "success_view"
                )
            }
        } else {
            // The same null check decides the dialog on failure too, and each failure dialog
            // carries the view model's errorMessage.
            if (activity.viewModel.updateProfile == null) {
                activity.router.openSignupStatusDialog(
                    fragmentManager = activity.supportFragmentManager,
                    signupStatus = "failed_view",
                    signupStatusMessage = activity.viewModel.errorMessage
                )
            } else {
                // The failed change dialog gets a null profile and has otpRetry enabled.
                activity.router.openSuccessChangeEmailPhoneDialog(
                    fragmentManager = activity.supportFragmentManager,
                    updateProfile = null,
                    updateProfileStatus = "failed_view",
                    updateProfileMessage = activity.viewModel.errorMessage,
                    otpRetry = true
                )
            }
        }
        // This is reached from all four branches, so the timer always stops once a result arrives.
        activity.countDown.cancel()
    }
}
