/*
 * Adds this listener to the ConnectivityRegistry for the application context on start and removes
 * it on stop, so the registry's monitor stays registered only while listeners remain. Each step
 * locks the registry, so the listener set and the registered flag change together.
 */
package unnamed;

import android.content.Context;

public final class ConnectivityListener implements ConnectivityMonitor {
    public final Context appContext;
    public final Listener listener;

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
        ConnectivityRegistry registry = ConnectivityRegistry.getInstance(this.appContext);
        Listener currentListener = this.listener;
        synchronized (registry) {
            registry.listeners.remove(currentListener);
            // Unregisters only when the last listener has left and an earlier register()
            // succeeded.
            if (registry.registered && registry.listeners.isEmpty()) {
                registry.monitor.unregister();
                registry.registered = false;
            }
        }
    }

    @Override
    public void onStart() {
        ConnectivityRegistry registry = ConnectivityRegistry.getInstance(this.appContext);
        Listener currentListener = this.listener;
        synchronized (registry) {
            registry.listeners.add(currentListener);
            if (!registry.registered && !registry.listeners.isEmpty()) {
                // If register() returns false, the flag stays false, so the next onStart retries.
                registry.registered = registry.monitor.register();
            }
        }
    }

    public ConnectivityListener(Context context, Listener listener) {
        // Keeps the application context instead of the caller's context, so this listener does not
        // hold on to a shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }
}
