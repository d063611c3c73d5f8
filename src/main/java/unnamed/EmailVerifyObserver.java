/*
 * Reacts to each Boolean update for the verify-email dialog. True asks the dialog's view model to
 * resend the verification email; false steps the dialog's viewState back one view and shows a long
 * toast.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.telrerix.app.presentation.dialogs.verifyemail.view.VerifyEmailFromProfileDialog;

public final class EmailVerifyObserver implements Observer {
    public final VerifyEmailFromProfileDialog dialog;

    public EmailVerifyObserver(VerifyEmailFromProfileDialog verifyEmailFromProfileDialog) {
        this.dialog = verifyEmailFromProfileDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        VerifyEmailFromProfileDialog verifyEmailFromProfileDialog = this.dialog;
        Boolean bool = (Boolean) obj;
        // These Kotlin runtime checks throw if the captured dialog or the emitted value is null,
        // so a null update never reaches the branch below.
        Intrinsics.checkNotNullParameter(verifyEmailFromProfileDialog, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            verifyEmailFromProfileDialog.getViewModel().resendEmailVerification();
            return;
        }
        verifyEmailFromProfileDialog.getBinding().viewState.showPrevious();
        Toast.makeText(verifyEmailFromProfileDialog.getContext(), "Update profile Gagal silahkan check kembali", 1).show();
    }
}
