/*
 * Handler subclass adding no behavior; the no-argument constructor binds to the calling thread's
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler2 extends Handler
{
    public MainThreadHandler2 () {
    }
    
    public MainThreadHandler2 (final Looper looper) {
        super (looper);
    }
}
