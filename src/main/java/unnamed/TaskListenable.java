/*
 * Interface for adding a pending-task listener, which must be non-null.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public interface TaskListenable<TResult> {
    void addListener(@RecentlyNonNull PendingTask<TResult> listener);
}
