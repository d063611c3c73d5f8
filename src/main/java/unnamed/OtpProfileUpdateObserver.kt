package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.otp.view.OTPActivity

class OtpProfileUpdateObserver(@JvmField val activity: OTPActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            // The profile is copied with isOtp set rather than changed in place; a null
            // updateProfile passes null.
            activity.router.openSuccessChangeEmailPhoneDialog(
                fragmentManager = activity.supportFragmentManager,
                profile = activity.viewModel.updateProfile?.copy(isOtp = true),
                status = "success_view"
            )
        } else {
            activity.router.openSuccessChangeEmailPhoneDialog(
                fragmentManager = activity.supportFragmentManager,
                profile = null,
                status = "failed_view",
                message = activity.viewModel.errorMessage,
                isOtp = true
            )
        }
        // Cancelled on every outcome so the timer stops once a result is shown.
        activity.countDown.cancel()
    }
}
