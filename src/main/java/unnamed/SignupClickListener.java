package unnamed;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import app.signal.id.R;

import com.google.firebase.messaging.FcmExecutors;
import com.telrerix.app.presentation.signup.fragments.SignupFragment;
import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel;
import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel$registerUser$1;

import java.util.Arrays;
import java.util.Objects;

import kotlin.text.Regex;

public final class SignupClickListener implements View.OnClickListener {
    public final SignupFragment fragment;

    public SignupClickListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    /**
     * Validates the form in a fixed order, showing only the first failing rule, and starts
     * registration only when every check passes.
     */
    @Override
    public final void onClick(View view) {
        SignupFragment signupFragment = this.fragment;
        KProperty<Object>[] kPropertyArr = SignupFragment.$$delegatedProperties;
        Intrinsics.f(signupFragment, "this$0");
        String nik = String.valueOf(signupFragment.getBinding().etNik.getText());
        String fullName = String.valueOf(signupFragment.getBinding().etFullName.getText());
        String email = String.valueOf(signupFragment.getBinding().etEmail.getText());
        String phone = String.valueOf(signupFragment.getBinding().etNoHp.getText());
        String password = String.valueOf(signupFragment.getBinding().etPassword.getText());
        String rePassword = String.valueOf(signupFragment.getBinding().etRePassword.getText());
        boolean isChecked = signupFragment.getBinding().cbStatement.isChecked();
        // Email format is checked before emptiness, so an empty email reports "not valid" rather
        // than the form warning.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            signupFragment.showLongMessage(signupFragment.getString(R.string.profile_email_not_valid_message));
        } else if (nik.length() != 0 && email.length() != 0 && fullName.length() != 0) {
            // NIK must be exactly 16 characters, and any characters are allowed here.
            if (nik.length() != 16) {
                signupFragment.showLongMessage(signupFragment.getString(R.string.profile_nik_length_warning));
            } else if (phone.length() < 10) {
                signupFragment.showLongMessage(signupFragment.getString(R.string.signup_phone_number_warning_message));
            } else {
                Intrinsics.f(fullName, "<this>");
                // Rejects a full name containing any digit, for example "Budi2".
                if (new Regex(".*\\d.*").a(fullName)) {
                    String warning = signupFragment.getString(R.string.profile_cannot_contain_numbers_warning);
                    Intrinsics.e(warning, "getString(R.string.profi…_contain_numbers_warning)");
                    // The warning is a format string whose single argument is the localized field
                    // title.
                    String message = String.format(warning, Arrays.copyOf(new Object[]{signupFragment.getString(R.string.profile_fullname_title)}, 1));
                    Intrinsics.e(message, "format(this, *args)");
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(signupFragment.getContext(), message, 1).show();
                } else if (password.length() >= 6 && rePassword.length() >= 6) {
                    if (!Intrinsics.areEqual(password, rePassword)) {
                        signupFragment.showLongMessage(signupFragment.getString(R.string.signup_input_password_warning));
                    } else if (!isChecked) {
                        signupFragment.showLongMessage(signupFragment.getString(R.string.signup_statement_warning_message));
                    } else {
                        SignupViewModel viewModel = signupFragment.getViewModel();
                        Objects.requireNonNull(viewModel);
                        Intrinsics.f(nik, "nik");
                        Intrinsics.f(fullName, "nama");
                        Intrinsics.f(email, "email");
                        Intrinsics.f(phone, "noHp");
                        Intrinsics.f(password, "password");
                        Intrinsics.f(rePassword, "rePassword");
                        // Launches registration on the view model scope using the IO dispatcher,
                        // so the work is cancelled when the view model is cleared.
                        FcmExecutors.c0(ViewModelKt.getViewModelScope(viewModel), viewModel.getAppDispatcher().io(), null, new SignupViewModel$registerUser$1(viewModel, nik, fullName, email, phone, password, rePassword, null), 2, null);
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
