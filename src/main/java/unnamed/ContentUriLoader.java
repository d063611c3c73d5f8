/*
 * Loads image thumbnails as InputStreams for media-store URIs whose path has no "video" segment.
 * Factory keeps a context and builds a new loader on each build call; it does not use the
 * registry.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class ContentUriLoader implements DataLoader<Uri, InputStream> {
    public final Context appContext;

    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new ContentUriLoader(this.context);
        }
    }

    public ContentUriLoader(Context context) {
        // The application context is stored in place of the given one and is used for both the
        // fetcher and the content resolver.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public DataLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // For sizes that MediaUtils rejects, null is returned, meaning this loader offers no load
        // data for the request.
        if (MediaUtils.isSupportedSize(width, height)) {
            return new DataLoader.LoadData<>(new CacheKey(uri), ThumbnailFetcher.forImage(this.appContext, uri, new ThumbnailFetcher.ImageThumbnailQuery(this.appContext.getContentResolver())));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        // Matches whole path segments only. A segment "videos" does not exclude a URI, but a
        // segment equal to "video" does.
        return MediaUtils.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }
}
