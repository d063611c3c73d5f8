/*
 * Reads one named flag string from a content provider through a process-wide cache held in
 * FlagCache. Under the FlagCache class lock, it either creates the cache and registers a
 * FlagObserver on first use, or empties all five caches and starts a new generation object when
 * the dirty flag is set. It then returns any cached entry, including a cached null. On a miss, it
 * queries the provider outside the lock and passes the result to FlagCache.put together with the
 * generation it saw.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

public final class ProviderFlagReader implements FlagSupplier {
    public final ProviderHolder holder;
    public final String flagName;

    public ProviderFlagReader(ProviderHolder providerHolderVar, String str) {
        holder = providerHolderVar;
        flagName = str;
    }

    @Override
    public final Object get() {
        ProviderHolder providerHolder = holder;
        String str = flagName;
        ContentResolver contentResolver = providerHolder.context.getContentResolver();
        Uri uri = FlagCache.uri;
        Object generation;
        String value;
        synchronized (FlagCache.class) {
            if (FlagCache.cache == null) {
                FlagCache.dirty.set(false);
                FlagCache.cache = new HashMap<>();
                FlagCache.generation = new Object();
                contentResolver.registerContentObserver(FlagCache.uri, true, new FlagObserver());
            } else if (FlagCache.dirty.getAndSet(false)) {
                FlagCache.cache.clear();
                FlagCache.cache2.clear();
                FlagCache.cache3.clear();
                FlagCache.cache4.clear();
                FlagCache.cache5.clear();
                FlagCache.generation = new Object();
            }
            // Captured under the lock so that the put after the query carries the generation seen
            // at lookup time.
            generation = FlagCache.generation;
            boolean containsKey = FlagCache.cache.containsKey(str);
            value = null;
            // A cached null counts as a hit and returns null without querying again.
            if (containsKey) {
                String cached = FlagCache.cache.get(str);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            int length = FlagCache.placeholders.length;
        }
        // Runs without the lock, so two threads missing the same name may both query the provider.
        Cursor cursorQuery = contentResolver.query(FlagCache.uri, null, null, new String[] {str}, null);
        if (cursorQuery != null) {
            try {
                if (!cursorQuery.moveToFirst()) {
                    // An empty result is cached as null, so later calls for this name skip the
                    // provider.
                    FlagCache.put(generation, str, null);
                } else {
                    String string = cursorQuery.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    FlagCache.put(generation, str, string);
                    if (string != null) {
                        value = string;
                    }
                }
            } finally {
                // Closed on every path, including when put throws.
                cursorQuery.close();
            }
        }
        // A null cursor returns null and caches nothing, so the next call queries again.
        return value;
    }
}
