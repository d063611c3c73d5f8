/*
 * A Runnable that tells the held signup activity to move to screen 1 when run.
 */
package unnamed;

import com.telrerix.app.presentation.signup.view.SignupActivity;

public final class SignupMoveTask implements Runnable {
    public final SignupActivity activity;

    @Override
    public final void run() {
        SignupActivity activity = this.activity;
        activity.moveToScreen(1);
    }

    public SignupMoveTask(SignupActivity activity) {
        this.activity = activity;
    }
}
