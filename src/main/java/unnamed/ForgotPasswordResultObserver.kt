/*
 * Maps a Boolean send-OTP outcome to a string result code for the hosting activity. The activity
 * must implement DialogFragmentCallback.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordInputFragment

class ForgotPasswordResultObserver(val fragment: ForgotPasswordInputFragment): Observer<Any> {
    override fun onChanged(isSendOTPResponseSuccess: Any) {
        // A value that is not a Boolean throws ClassCastException here.
        if(isSendOTPResponseSuccess as Boolean)
            (fragment.activity as DialogFragmentCallback).onResultDialog("success_view")
        else
            (fragment.activity as DialogFragmentCallback).onResultDialog("failed_view")
    }

}
