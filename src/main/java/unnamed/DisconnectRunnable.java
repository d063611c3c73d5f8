/*
 * Marks the owner as disconnected by clearing its connecting flag and its binder, then calls
 * onConnectionSuspended(1) on the owner's connection callbacks.
 */
package unnamed;

public final class DisconnectRunnable implements Runnable {

    public final ConnectionOwner owner;

    @Override
    public final void run() {
        final ConnectionOwner disconnected = this.owner;
        disconnected.connecting = false;
        disconnected.binder = null;
        "Disconnected.".length();
        "null".length();
        disconnected.connectionCallbacks.onConnectionSuspended(1);
        return;
    }

    public DisconnectRunnable(ConnectionOwner owner) {
        this.owner = owner;
    }
}
