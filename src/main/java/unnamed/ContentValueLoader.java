/*
 * Looks up one string value by key through the content provider at SettingsCache.contentUri, and
 * answers from SettingsCache's shared static string map when it can. All cache work happens under
 * the SettingsCache class lock. The provider query runs after the lock is released and is tagged
 * with the version token read under the lock. The first call ever creates the map and a version
 * token and registers a SettingsObserver on the URI. A later call that finds the invalidated flag
 * set empties every typed cache and creates a new token.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

public final class ContentValueLoader implements ValueSupplier2 {
    public final ContextHolder2 contextHolder;
    public final String key;

    public ContentValueLoader(ContextHolder2 contextHolder, String key) {
        this.contextHolder = contextHolder;
        this.key = key;
    }

    @Override
    public final Object get() {
        ContextHolder2 contextHolder = this.contextHolder;
        String key = this.key;
        String result = null;
        ContentResolver contentResolver = contextHolder.context.getContentResolver();
        Uri uri = SettingsCache.contentUri;
        Object version;
        synchronized (SettingsCache.class) {
            if (SettingsCache.stringCache == null) {
                SettingsCache.invalidated.set(false);
                SettingsCache.stringCache = new HashMap<>();
                SettingsCache.version = new Object();
                contentResolver.registerContentObserver(SettingsCache.contentUri, true, new SettingsObserver());
            } else if (SettingsCache.invalidated.getAndSet(false)) {
                SettingsCache.stringCache.clear();
                SettingsCache.booleanCache.clear();
                SettingsCache.intCache.clear();
                SettingsCache.longCache.clear();
                SettingsCache.floatCache.clear();
                SettingsCache.version = new Object();
            }
            version = SettingsCache.version;
            // A key mapped to null counts as a hit, so a missing setting is answered as null
            // without another query.
            if (SettingsCache.stringCache.containsKey(key)) {
                String cached = SettingsCache.stringCache.get(key);
                if (cached != null) {
                    result = cached;
                }
                return result;
            }
            int length = SettingsCache.prefixes.length;
        }
        // the lookup runs outside the lock; the value is cached only if the version is unchanged
        Cursor query = contentResolver.query(SettingsCache.contentUri, null, null, new String[]{key}, null);
        // A null cursor stores nothing and yields null, so the next call for this key queries
        // again.
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    String string = query.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    SettingsCache.storeValue(version, key, string);
                    if (string != null) {
                        result = string;
                    }
                } else {
                    // A query that returns no rows is cached as null for this key.
                    SettingsCache.storeValue(version, key, null);
                }
            } finally {
                query.close();
            }
        }
        return result;
    }
}
