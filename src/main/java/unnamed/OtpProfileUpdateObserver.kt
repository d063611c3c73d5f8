/*
 * Observes a boolean outcome and opens the change-email/phone result dialog in success or failure
 * form, then stops the activity's countdown.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.otp.view.OTPActivity

class OtpProfileUpdateObserver(@JvmField val activity: OTPActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            // On success the view model's profile is passed as a copy with isOtpChangeValidated
            // set to true; the result is null if that profile is null.
            activity.router.openSuccessChangeEmailPhoneDialog(
                fragmentManager = activity.supportFragmentManager,
                updateProfile = activity.viewModel.updateProfile?.copy(isOtpChangeValidated = true),
                updateProfileStatus = "success_view"
            )
        } else {
            // On failure no profile is passed; the view model's error message is shown, and a
            // retry is offered.
            activity.router.openSuccessChangeEmailPhoneDialog(
                fragmentManager = activity.supportFragmentManager,
                updateProfile = null,
                updateProfileStatus = "failed_view",
                updateProfileMessage = activity.viewModel.errorMessage,
                otpRetry = true
            )
        }
        // This runs after either branch, so the countdown stops whatever the outcome.
        activity.countDown.cancel()
    }
}
