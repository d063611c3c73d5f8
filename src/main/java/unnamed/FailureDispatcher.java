/*
 * Hands a task's exception to the holder's failure listener while holding the holder's lock. When
 * no listener is set it does nothing and never reads the task.
 */
package unnamed;

import java.util.Objects;

/**
 * Passes the exception of a task to the holder's failure listener, if one is set.
 */
public final class FailureDispatcher implements Runnable {
    public final FailureListenerHolder listenerHolder;
    public final TaskResult task;

    public FailureDispatcher(FailureListenerHolder listenerHolder, TaskResult task) {
        this.listenerHolder = listenerHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.listenerHolder.lock) {
            FailureListener listener = this.listenerHolder.listener;
            if (listener != null) {
                Exception exception = this.task.getException();
                // A task with no exception makes this throw a NullPointerException instead of
                // calling the listener.
                Objects.requireNonNull(exception, "null reference");
                listener.onFailure(exception);
            }
        }
    }
}
