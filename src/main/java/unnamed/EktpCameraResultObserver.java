/*
 * Handles the Ektp guidance fragment's camera launcher result. On result code -1, it hands the
 * fragment's lifecycle scope and a new post-capture block to FcmExecutors.c0.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.firebase.messaging.FcmExecutors;
import com.telrerix.app.presentation.signup.fragments.VerifyEktpGuidanceFragment;
import com.telrerix.app.presentation.signup.fragments.VerifyEktpGuidanceFragment$registerCameraLauncher$1$1;

public final class EktpCameraResultObserver implements ActivityResultHandler {
    public final VerifyEktpGuidanceFragment fragment;

    @Override
    public final void onActivityResult(Object obj) {
        VerifyEktpGuidanceFragment this$0 = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        KProperty<Object>[] properties = VerifyEktpGuidanceFragment.$$delegatedProperties;
        // Throws if the fragment reference is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only -1, which is Activity.RESULT_OK, goes on; a canceled or any other code is ignored.
        if (result.o == -1) {
            FcmExecutors.c0(LifecycleOwnerKt.getLifecycleScope(this$0), null, null, new VerifyEktpGuidanceFragment$registerCameraLauncher$1$1(this$0, null), 3, null);
        }
    }

    public EktpCameraResultObserver(VerifyEktpGuidanceFragment verifyEktpGuidanceFragment) {
        this.fragment = verifyEktpGuidanceFragment;
    }
}
