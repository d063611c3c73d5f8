/*
 * A task continuation that passes a Bundle result through unchanged, except that a bundle holding
 * the "google.messenger" key completes with null instead.
 */
package unnamed;

import android.os.Bundle;

public final class BundleThen implements TaskContinuation {

    public static final TaskContinuation INSTANCE;

    static {
        INSTANCE = new BundleThen();

    }

    @Override
    public final PendingTask then(final Object o) {
        final Bundle bundle = (Bundle)o;
        final boolean b = false;
        final int a = MessengerRpc.state;
        boolean b2 = b;
        // A null bundle skips the key check and is returned as a completed task whose result is
        // null.
        if (bundle != null) {
            b2 = b;
            if (bundle.containsKey("google.messenger")) {
                b2 = true;
            }
        }
        if (b2) {
            return ParcelHelper.completedTask((Object)null);
        }
        return ParcelHelper.completedTask(bundle);
    }
}
