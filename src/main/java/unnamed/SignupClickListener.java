/*
 * Validates the signup form on click and, only when every check passes, hands the six field values
 * to the fragment's view model for registration. Values are read as strings from the fragment's
 * binding, and checks run in a fixed order that stops at the first failure with one warning: email
 * format, non-empty fields, NIK length, phone length, digits in the name, password length,
 * password match, then the statement checkbox.
 */
package unnamed;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;


import app.signal.id.R;

import com.telrerix.app.presentation.signup.fragments.SignupFragment;
import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel;

import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class SignupClickListener implements View.OnClickListener {
    public final SignupFragment fragment;

    public SignupClickListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public final void onClick(View view) {
        SignupFragment signupFragment = this.fragment;
        Intrinsics.checkNotNullParameter(signupFragment, "this$0");
        String nik = String.valueOf(signupFragment.getBinding().etNik.getText());
        String fullName = String.valueOf(signupFragment.getBinding().etFullName.getText());
        String email = String.valueOf(signupFragment.getBinding().etEmail.getText());
        String phone = String.valueOf(signupFragment.getBinding().etNoHp.getText());
        String password = String.valueOf(signupFragment.getBinding().etPassword.getText());
        String rePassword = String.valueOf(signupFragment.getBinding().etRePassword.getText());
        boolean isChecked = signupFragment.getBinding().cbStatement.isChecked();
        // Email format is checked first, so a fully empty form shows the invalid-email message
        // rather than the generic form warning.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            signupFragment.showLongMessage(signupFragment.getString(R.string.profile_email_not_valid_message));
        } else if (nik.length() != 0 && email.length() != 0 && fullName.length() != 0) {
            // NIK must be exactly 16 characters; only the length is tested, not whether they are
            // digits.
            if (nik.length() != 16) {
                signupFragment.showLongMessage(signupFragment.getString(R.string.profile_nik_length_warning));
            } else if (phone.length() < 10) {
                signupFragment.showLongMessage(signupFragment.getString(R.string.signup_phone_number_warning_message));
            } else {
                Intrinsics.checkNotNullParameter(fullName, "<this>");
                // The pattern must match the whole name, and the surrounding wildcards make any
                // single digit enough, so "Budi 2" is rejected.
                if (new Regex(".*\\d.*").matches(fullName)) {
                    String warning = signupFragment.getString(R.string.profile_cannot_contain_numbers_warning);
                    Intrinsics.checkNotNullExpressionValue(warning, "getString(R.string.profi…_contain_numbers_warning)");
                    // The warning's placeholder is filled with the localized full-name field
                    // title.
                    String message = String.format(warning, Arrays.copyOf(new Object[]{signupFragment.getString(R.string.profile_fullname_title)}, 1));
                    Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
                    // Duration 1 is Toast.LENGTH_LONG; this branch shows its own toast instead of
                    // going through showLongMessage.
                    Toast.makeText(signupFragment.getContext(), message, 1).show();
                } else if (password.length() >= 6 && rePassword.length() >= 6) {
                    if (!Intrinsics.areEqual(password, rePassword)) {
                        signupFragment.showLongMessage(signupFragment.getString(R.string.signup_input_password_warning));
                    } else if (!isChecked) {
                        // The statement checkbox is checked last, after all field checks pass.
                        signupFragment.showLongMessage(signupFragment.getString(R.string.signup_statement_warning_message));
                    } else {
                        SignupViewModel viewModel = signupFragment.getViewModel();
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkNotNullParameter(nik, "nik");
                        Intrinsics.checkNotNullParameter(fullName, "nama");
                        Intrinsics.checkNotNullParameter(email, "email");
                        Intrinsics.checkNotNullParameter(phone, "noHp");
                        Intrinsics.checkNotNullParameter(password, "password");
                        Intrinsics.checkNotNullParameter(rePassword, "rePassword");
                        // Registration runs on the view model's scope, so the work is cancelled
                        // when the view model is cleared.
                        viewModel.registerUser(nik, fullName, email, phone, password, rePassword);
                    }
                } else {
                    signupFragment.showLongMessage(signupFragment.getString(R.string.signup_input_password_length_warning));
                }
            }
        } else {
            signupFragment.showLongMessage(signupFragment.getString(R.string.profile_form_warning_message));
        }
    }
}
