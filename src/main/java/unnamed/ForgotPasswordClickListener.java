/*
 * Validates the new password and its confirmation from the forgot-password input fragment. Short
 * or mismatched input gets a warning; valid input is stored in the view model, which is then asked
 * to reset the password.
 */
package unnamed;

import android.view.View;

import app.signal.id.R;

import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordInputFragment;
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final ForgotPasswordInputFragment fragment;

    @Override
    public final void onClick(View view) {
        ForgotPasswordInputFragment forgotPasswordInputFragment = this.fragment;
        Intrinsics.checkNotNullParameter(forgotPasswordInputFragment, "this$0");
        String valueOf = String.valueOf(forgotPasswordInputFragment.getBinding().etPassword.getText());
        String valueOf2 = String.valueOf(forgotPasswordInputFragment.getBinding().etRePassword.getText());
        // Both entries need at least six characters; a five-character password, for example, skips
        // straight to the length warning at the end before equality is checked.
        if (valueOf.length() >= 6 && valueOf2.length() >= 6) {
            // Matching runs only after both entries pass the length check.
            if (!Intrinsics.areEqual(valueOf, valueOf2)) {
                forgotPasswordInputFragment.showLongMessage(forgotPasswordInputFragment.getString(R.string.signup_input_password_warning));
                return;
            }
            ForgotPasswordViewModel viewModel = forgotPasswordInputFragment.getViewModel();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(valueOf2, "<set-?>");
            // The confirmation is saved on the view model before resetPassword is called with both
            // values.
            viewModel.setUserPassword(valueOf2);
            forgotPasswordInputFragment.getViewModel().resetPassword(valueOf, valueOf2);
            return;
        }
        forgotPasswordInputFragment.showLongMessage(forgotPasswordInputFragment.getString(R.string.signup_input_password_length_warning));
    }

    public ForgotPasswordClickListener(ForgotPasswordInputFragment fragment) {
        this.fragment = fragment;
    }
}
