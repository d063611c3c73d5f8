/*
 * Forwards callbacks to a ProgressOwner held only weakly, so this callback does not keep the owner
 * alive; once the owner is collected, callbacks are ignored.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallback extends Callback {

    public final WeakReference<ProgressOwner> ownerRef;

    public WeakCallback(ProgressOwner owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void onCallback() {
        ProgressOwner progressOwner = ownerRef.get();
        if (progressOwner == null) return;
        ProgressOwner.dispatch(progressOwner);
    }

}
