/*
 * Runnable that, when run, fails a request with a timeout error if that request is still pending
 * on its connection.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.zzp;

public final class TimeoutTask implements Runnable
{
    public final /* synthetic */ RequestConnection      owner;
    public final /* synthetic */ BaseRequest request;
    
    public /* synthetic */ TimeoutTask (final RequestConnection owner, final BaseRequest request) {
        this.owner = owner;
        this.request = request;
    }
    
    @Override
    public final void run () {
        final RequestConnection owner = this.owner;
        final int requestId = this.request.requestId;
        // Locking on the owner makes the lookup and removal one step for any code synchronizing on
        // the same connection, so a request already removed under that lock is left alone.
        synchronized (owner) {
            // Fail the request only if it is still pending.
            final BaseRequest baseRequest = owner.pendingRequests.get(requestId);
            if (baseRequest != null) {
                owner.pendingRequests.remove(requestId);
                baseRequest.fail(new zzp(3, "Timed out waiting for response"));
                owner.releaseIfIdle();
            }
        }
    }
}
