/*
 * Lifecycle callback that registers itself with its host under a fixed tag and links the host's
 * start, resume and stop to an API manager. While pendingApis holds keys, start and resume hand
 * this helper to the manager. Stop clears the started flag and, under the manager's lock, detaches
 * this helper only if it is the active one, also clearing the manager's pending keys. Connection
 * failures and resolved errors are forwarded to the manager.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

public final class ConnectionlessLifecycleHelper extends LifecycleCallbackBase
{
    public final CompactSet<ApiKey<?>> pendingApis;
    public final ApiManager               manager;
    
    public ConnectionlessLifecycleHelper (final LifecycleHost host, final ApiManager manager, final ApiAvailability availability) {
        super (host, availability);
        this.pendingApis = new CompactSet<ApiKey<?>> ();
        this.manager = manager;
        host.addCallback ("ConnectionlessLifecycleHelper", this);
    }
    
    @Override
    public final void onResume () {
        if (!this.pendingApis.isEmpty ()) {
            this.manager.addHelper (this);
        }
    }
    
    @Override
    public final void onStart () {
        super.started = true;
        if (!this.pendingApis.isEmpty ()) {
            this.manager.addHelper (this);
        }
    }
    
    @Override
    public final void onStop () {
        this.started = false;
        final ApiManager manager = this.manager;
        Objects.requireNonNull (manager);
        // The lock is a static field of ApiManager, so it is shared across every manager instance.
        synchronized (ApiManager.lock) {
            if (manager.activeHelper == this) {
                manager.activeHelper = null;
                manager.pendingKeys.clear ();
            }
        }
    }
    
    @Override
    public final void onConnectionFailed (final ConnectionResult connectionResult, final int clientIndex) {
        this.manager.handleFailure (connectionResult, clientIndex);
    }
    
    @Override
    public final void onErrorResolved () {
        final Handler handler = this.manager.handler;
        handler.sendMessage (handler.obtainMessage (3));
    }
}
