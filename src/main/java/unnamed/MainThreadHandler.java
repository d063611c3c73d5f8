/*
 * Handler subclass. The no-argument constructor binds it to the current thread's Looper; the other
 * binds it to the given Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler() {
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}
