/*
 * Click listener bound to a profile activity that opens the update-profile screen through the
 * activity's router.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import com.telrerix.app.domain.base.activity.BaseActivity;
import com.telrerix.app.presentation.profile.view.ProfileActivity;

public final class ProfileEditClickListener implements View.OnClickListener
{
    public final /* synthetic */ ProfileActivity activity;
    
    public /* synthetic */ ProfileEditClickListener (final ProfileActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick (final View view) {
        final BaseActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter (this$0, "this$0");
        // The clicked view is ignored; the activity both supplies the router and is the argument
        // passed to it.
        this$0.getRouter ().goToUpdateProfile (this$0);
    }
}
