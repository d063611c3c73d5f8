/*
 * Loads a typeface for a font request. It serves the typeface from a shared 16-entry cache when
 * present; otherwise it fetches the font through FontFetcher and builds a Typeface from the
 * results. The fetch outcome is reduced to one status code, and only status 0 leads to building
 * and caching a typeface. Every path returns a FontResult carrying either that typeface or a
 * non-zero status. The static executor, lock and pending-request map are set up here, but
 * fetchTypeface itself touches only the cache.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontRequestWorker
{
    public static final SizedCache<String, Typeface>     typefaceCache;
    public static final ExecutorService          fontExecutor;
    public static final Object                   lock;
    public static final CompactMap<String, ArrayList<ResultConsumer<FontResult>>> pendingRequests;

    static {
        // Capacity 16; which entry leaves when it is full is up to SizedCache.
        typefaceCache = new SizedCache<String, Typeface> (16);
        final String threadName = "fonts-androidx";
        final int priority = 10;
        final NamedThreadFactory threadFactory = new NamedThreadFactory (threadName, priority);
        final long keepAliveMillis = 10000L;
        final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        final LinkedBlockingDeque workQueue = new LinkedBlockingDeque ();
        final int maxThreads = 1;
        final int coreThreads = 0;
        // Zero core threads and at most one thread, so queued tasks run one at a time in order on
        // a thread named fonts-androidx. With core timeout allowed, that thread ends after 10
        // seconds idle.
        final Object executor = new ThreadPoolExecutor (coreThreads, maxThreads, keepAliveMillis, milliseconds, workQueue, threadFactory);
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut (true);
        fontExecutor = (ExecutorService) executor;
        lock = new Object ();
        pendingRequests = new CompactMap<String, ArrayList<ResultConsumer<FontResult>>> ();
    }
    
    /**
     * Checks the cache by cacheKey first. On a miss it fetches, resolves a status and, when the
     * status is 0, builds the typeface with the given style and caches it under cacheKey. A
     * PackageManager.NameNotFoundException from the fetch yields status -1.
     */
    public static FontResult fetchTypeface (final String cacheKey, final Context context, final FontQuery request, final int style) {
        final Typeface value = FontRequestWorker.typefaceCache.get(cacheKey);
        if (value != null) {
            return new FontResult (value);
        }
        SegmentGroup group;
        try {
            group = FontFetcher.fetchFonts (context, request, null);
        }
        catch (PackageManager.NameNotFoundException ex) {
            return new FontResult (-1);
        }
        // 1 when no fonts came back, -2 / -3 on failure, otherwise the first non-zero font result.
        int status = 1;
        final int fetchStatus = group.segmentCount;
        resolveStatus: {
            // Example: result codes [0, 0] finish the loop and set status 0, codes [0, 2] stop at
            // 2, codes [0, -5] give -3, and a null or empty array keeps 1.
            if (fetchStatus == 0) {
                final Segment[] segments = group.segments;
                if (segments == null || segments.length == 0) {
                    break resolveStatus;
                }
                for (int length = segments.length, j = 0; j < length; ++j) {
                    status = segments[j].resultCode;
                    if (status != 0) {
                        if (status >= 0) {
                            break resolveStatus;
                        }
                        status = -3;
                        break resolveStatus;
                    }
                }
                status = 0;
                break resolveStatus;
            }
            // segmentCount 1 maps to -2; any count other than 0 or 1 maps to -3.
            if (fetchStatus == 1) {
                status = -2;
                break resolveStatus;
            }
            status = -3;
        }
        if (status != 0) {
            return new FontResult (status);
        }
        // A null Typeface from the factory becomes status -3 and nothing is cached.
        final Typeface b = TypefaceFactory.impl.createFromFonts (context, null, group.segments, style);
        if (b == null) {
            return new FontResult (-3);
        }
        // Only built typefaces are cached, so a failed request is fetched again on the next call
        // with the same key.
        FontRequestWorker.typefaceCache.put(cacheKey, b);
        return new FontResult (b);
    }
    
    /**
     * Result of fetchTypeface: either a typeface with status 0, or no typeface and a non-zero
     * status.
     */
    public static final class FontResult
    {
        public final Typeface typeface;
        public final int      status;
        
        public FontResult (final int status) {
            this.typeface = null;
            this.status = status;
        }
        
        @SuppressLint({ "WrongConstant" })
        public FontResult (final Typeface typeface) {
            this.typeface = typeface;
            this.status = 0;
        }
    }
}
