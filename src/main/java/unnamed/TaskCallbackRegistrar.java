/*
 * Callback interface for registering a pending task as a listener.
 */
package unnamed;

public interface TaskCallbackRegistrar<TResult> {
    void register(PendingTask<TResult> listener);
}
