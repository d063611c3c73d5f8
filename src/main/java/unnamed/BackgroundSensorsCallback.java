/*
 * Receives the Boolean outcome of the fragment's background body-sensors request and posts the
 * follow-up work, built from the fragment and that outcome, to the fragment's p handler instead of
 * running it inline.
 */
package unnamed;

import com.permissionx.guolindev.request.InvisibleFragment;
import com.permissionx.guolindev.request.InvisibleFragment$requestBodySensorsBackgroundLauncher$1$1;

public final class BackgroundSensorsCallback implements ResultCallback {
    public final InvisibleFragment fragment;

    @Override
    public final void onResult(Object obj) {
        InvisibleFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int ignored = InvisibleFragment.o;
        Intrinsics.f(fragment, "this$0");
        // The outcome travels as a boxed Boolean taken from the untyped result, so the follow-up
        // sees exactly what the launcher delivered.
        InvisibleFragment$requestBodySensorsBackgroundLauncher$1$1 callback = new InvisibleFragment$requestBodySensorsBackgroundLauncher$1$1(fragment, bool);
        fragment.p.post(new FunctionRunnable(callback));
    }

    public BackgroundSensorsCallback(InvisibleFragment invisibleFragment) {
        this.fragment = invisibleFragment;
    }
}
