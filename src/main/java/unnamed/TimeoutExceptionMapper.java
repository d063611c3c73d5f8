/*
 * Mapper that never returns: it always throws SynchronizationException, keeping the given
 * throwable as the cause.
 */
package unnamed;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class TimeoutExceptionMapper implements SqliteStorage.Mapper {
    public static final TimeoutExceptionMapper instance = new TimeoutExceptionMapper();

    @Override
    public final Object apply(Object e) {
        // The input must be a Throwable, otherwise this cast throws before the exception is built.
        Throwable exception = (Throwable) e;
        Logger logger = SqliteStorage.logger;

        throw new SynchronizationException("Timed out while trying to open db.", exception);
    }
}
