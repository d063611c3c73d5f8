/*
 * Handles a click in the profile update dialog by checking the text in inputName against the rules
 * for the UpdateProfile's edit type. It then either sends the value to the dialog's view model or
 * shows a warning. The binding is read again at each step instead of keeping the text in a local
 * value. The loading indicator is switched on before the type checks and switched off on each
 * warning path; on the update path this listener leaves it on.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.signal.id.R;

import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile;
import com.telrerix.app.external.extension.ViewExtensionKt;
import com.telrerix.app.presentation.dialogs.profileNameUpdateDialog.view.ProfileNameUpdateDialog;

public final class ProfileNameClickListener implements View.OnClickListener {
    public final ProfileNameUpdateDialog dialog;
    public final UpdateProfile updateProfile;

    public ProfileNameClickListener(ProfileNameUpdateDialog profileNameUpdateDialog, UpdateProfile updateProfile) {
        this.dialog = profileNameUpdateDialog;
        this.updateProfile = updateProfile;
    }

    @Override
    public final void onClick(View view) {
        ProfileNameUpdateDialog profileNameUpdateDialog = this.dialog;
        UpdateProfile updateProfile = this.updateProfile;
        // These Kotlin runtime checks throw if the captured dialog or profile is null, before any
        // UI work happens.
        Intrinsics.checkNotNullParameter(profileNameUpdateDialog, "this$0");
        Intrinsics.checkNotNullParameter(updateProfile, "$updateProfile");
        CharSequence text = profileNameUpdateDialog.getBinding().inputName.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.inputName.text");
        // Empty input skips every edit-type check and only shows the long toast at the end; the
        // keyboard and the loading state are left as they were.
        if (text.length() > 0) {
            EditText editText = profileNameUpdateDialog.getBinding().inputName;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.inputName");
            Context requireContext = profileNameUpdateDialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The keyboard is hidden before any check, so it stays hidden even when a warning
            // follows.
            ViewExtensionKt.hideKeyboard(editText, requireContext);
            profileNameUpdateDialog.showLoading(true);
            String editType = updateProfile.getEditType();
            // The switch tests the string's hash first, and equals then confirms the match,
            // because different strings can share a hash. Only the literal types username, email
            // and phone lead to further calls; for any other type no further call is made.
            int hashCode = editType.hashCode();
            if (hashCode != -265713450) {
                if (hashCode != 96619420) {
                    if (hashCode == 106642798 && editType.equals("phone")) {
                        // A phone number needs at least 10 characters. For example, a 9-character
                        // entry shows the phone warning and clears loading, while 10 or more goes
                        // on to the update.
                        if (profileNameUpdateDialog.getBinding().inputName.getText().length() < 10) {
                            profileNameUpdateDialog.showLongMessage(profileNameUpdateDialog.getString(R.string.signup_phone_number_warning_message));
                            profileNameUpdateDialog.showLoading(false);
                        } else {
                            CharSequence inputText = profileNameUpdateDialog.getBinding().inputName.getText();
                            Intrinsics.checkNotNullExpressionValue(inputText, "binding.inputName.text");
                            if (inputText.length() == 0) {
                                profileNameUpdateDialog.showLongMessage(profileNameUpdateDialog.getString(R.string.profile_form_warning_message));
                                profileNameUpdateDialog.showLoading(false);
                            } else {
                                // The raw edit type string and the full input text are what
                                // updateUserProfile receives.
                                profileNameUpdateDialog.getViewModel().updateUserProfile(updateProfile.getEditType(), profileNameUpdateDialog.getBinding().inputName.getText().toString());
                            }
                        }
                    }
                } else if (editType.equals("email")) {
                    // The input must fully match Android's EMAIL_ADDRESS pattern; matches() tests
                    // the whole string, so a valid address followed by extra text fails.
                    if (!Patterns.EMAIL_ADDRESS.matcher(profileNameUpdateDialog.getBinding().inputName.getText().toString()).matches()) {
                        profileNameUpdateDialog.showLongMessage(profileNameUpdateDialog.getString(R.string.profile_email_not_valid_message));
                        profileNameUpdateDialog.showLoading(false);
                    } else {
                        CharSequence inputText = profileNameUpdateDialog.getBinding().inputName.getText();
                        Intrinsics.checkNotNullExpressionValue(inputText, "binding.inputName.text");
                        if (inputText.length() == 0) {
                            profileNameUpdateDialog.showLongMessage(profileNameUpdateDialog.getString(R.string.profile_form_warning_message));
                            profileNameUpdateDialog.showLoading(false);
                        } else {
                            profileNameUpdateDialog.getViewModel().updateUserProfile(updateProfile.getEditType(), profileNameUpdateDialog.getBinding().inputName.getText().toString());
                        }
                    }
                }
            } else if (editType.equals("username")) {
                CharSequence inputText = profileNameUpdateDialog.getBinding().inputName.getText();
                Intrinsics.checkNotNullExpressionValue(inputText, "binding.inputName.text");
                // A username gets no format check here, only the non-empty test before the update.
                if (inputText.length() == 0) {
                    profileNameUpdateDialog.showLongMessage(profileNameUpdateDialog.getString(R.string.profile_form_warning_message));
                    profileNameUpdateDialog.showLoading(false);
                } else {
                    profileNameUpdateDialog.getViewModel().updateUserProfile(updateProfile.getEditType(), profileNameUpdateDialog.getBinding().inputName.getText().toString());
                }
            }
        } else {
            // The duration value 1 is Toast.LENGTH_LONG.
            Toast.makeText(profileNameUpdateDialog.getContext(), "inputan tidak boleh kosong", 1).show();
        }
    }
}
