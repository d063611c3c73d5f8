/*
 * Sends BaseRequest objects through a process-wide client: each request goes into the current
 * IpcConnection and the caller gets back the request's completion task. The singleton is created
 * lazily under the class lock with a one-thread scheduled executor, and send holds the instance
 * lock, so replacing the connection and enqueueing happen together.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class MessengerIpcClient {

    @GuardedBy("MessengerIpcClient.class")
    public static MessengerIpcClient instance;
    public final Context applicationContext;
    /**
     * Single-thread scheduled pool, wrapped so that callers cannot reconfigure it.
     */
    public final ScheduledExecutorService executor;

    @GuardedBy("this")
    public IpcConnection requestQueue = new IpcConnection(this, null);

    @GuardedBy("this")
    public int state = 1;

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
        // Keeps only the application context, so a short-lived context passed to getInstance is
        // not held.
        this.applicationContext = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; contexts from later calls are ignored.
            instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    public final synchronized <T> ResultTask<T> send(BaseRequest<T> baseRequest) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String.valueOf(baseRequest).length();
        }
        // A connection that no longer accepts requests is replaced by a fresh one.
        if (!this.requestQueue.enqueue(baseRequest)) {
            this.requestQueue = new IpcConnection(this, null);
            this.requestQueue.enqueue(baseRequest);
        }
        return baseRequest.completionSource.task;
    }
}
