/*
 * Click handler for resending a one-time code. It asks the view model for a new code for its
 * stored phone number, restarts the countdown, and then hides the resend button, presumably until
 * the countdown allows it again.
 */
package unnamed;

import android.view.View;

import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordOTPFragment;

public final class OtpResendClickListener implements View.OnClickListener {
    public final ForgotPasswordOTPFragment fragment;

    public OtpResendClickListener(ForgotPasswordOTPFragment forgotPasswordOTPFragment) {
        this.fragment = forgotPasswordOTPFragment;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordOTPFragment forgotPasswordOTPFragment = this.fragment;
        DelegatedProperty<Object>[] delegatedProperties = ForgotPasswordOTPFragment.$$delegatedProperties;
        Checks.checkNotNullParameter(forgotPasswordOTPFragment, "this$0");
        forgotPasswordOTPFragment.getViewModel().getOtp(forgotPasswordOTPFragment.getViewModel().phoneNumber);
        forgotPasswordOTPFragment.countDown.start();
        forgotPasswordOTPFragment.showResendButton(false);
    }
}
