package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.presentation.otp.view.OTPActivity

/** A sent code starts the resend countdown; a refused one keeps the resend button hidden. */
class OtpSentObserver(val activity: OTPActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) activity.startTimer() else activity.showResendButton(false)
    }
}
