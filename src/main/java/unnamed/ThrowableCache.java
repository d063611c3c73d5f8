/*
 * Holds a reference queue for throwables and a concurrent map from reference keys to lists of
 * throwables.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableCache {
    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue();
    /**
     * The map is created with initial capacity 16, load factor 0.75 and concurrency level 10.
     */
    public final ConcurrentHashMap<ReferenceKey, List<Throwable>> throwablesByKey = new ConcurrentHashMap<>(16, 0.75f, 10);
}
