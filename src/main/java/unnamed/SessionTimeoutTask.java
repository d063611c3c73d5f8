/*
 * Stores the given timeout in the persisted sessionTimeout setting, then logs the value at verbose
 * level. The log is written after the store, so it reports a value that has already been stored.
 */
package unnamed;

public final class SessionTimeoutTask implements Runnable {
    public final long timeoutMillis;
    public final SessionOwner owner;

    @Override
    public final void run() {
        this.owner.host.persistedConfig().sessionTimeout.set(this.timeoutMillis);
        this.owner.host.logger().verbose.logArg("Session timeout duration set", Long.valueOf(this.timeoutMillis));
    }

    public SessionTimeoutTask(SessionOwner sessionOwner, long timeoutMillis) {
        this.owner = sessionOwner;
        this.timeoutMillis = timeoutMillis;
    }
}
