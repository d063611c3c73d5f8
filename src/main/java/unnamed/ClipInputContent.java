/*
 * Holds a content URI, its clip description and a link URI behind the Impl interface. On API 25
 * (N_MR1) and later the values live in a platform InputContentInfo, which can also request
 * permission for the content. On older releases BaseImpl only stores the three values, and its
 * permission call does nothing. Callers read every value through mImpl, so they need no version
 * checks of their own.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class ClipInputContent {
    public final Impl mImpl;

    public ClipInputContent(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // The platform InputContentInfo class exists only from API 25, so older releases fall back
        // to BaseImpl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.mImpl = new Api25Impl(uri, clipDescription, uri2);
        } else {
            this.mImpl = new BaseImpl(uri, clipDescription, uri2);
        }
    }

    /**
     * Lets a caller supply a prepared Impl, for example an Api25Impl that wraps an existing
     * InputContentInfo.
     */
    public ClipInputContent(Impl impl) {
        this.mImpl = impl;
    }

    // Backed by the platform InputContentInfo.
    public static final class Api25Impl implements Impl {
        public final InputContentInfo mObject;

        /**
         * Takes Object and casts it, so anything other than an InputContentInfo throws
         * ClassCastException.
         */
        public Api25Impl(Object inputContentInfo) {
            this.mObject = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getLinkUri() {
            return this.mObject.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.mObject.getDescription();
        }

        @Override
        public Object getInputContentInfo() {
            // Returns the wrapped platform object itself.
            return this.mObject;
        }

        @Override
        public Uri getContentUri() {
            return this.mObject.getContentUri();
        }

        @Override
        public void requestPermission() {
            this.mObject.requestPermission();
        }

        public Api25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.mObject = new InputContentInfo(contentUri, description, linkUri);
        }
    }

    // Plain holder used before the platform class is available.
    public static final class BaseImpl implements Impl {
        public final Uri mContentUri;
        public final ClipDescription mDescription;
        public final Uri mLinkUri;

        public BaseImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.mContentUri = contentUri;
            this.mDescription = description;
            this.mLinkUri = linkUri;
        }

        @Override
        public Uri getLinkUri() {
            return this.mLinkUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.mDescription;
        }

        @Override
        public Uri getContentUri() {
            return this.mContentUri;
        }

        @Override
        public Object getInputContentInfo() {
            // Below API 25 there is no platform object, so callers get null here and must handle
            // it.
            return null;
        }

        @Override
        public void requestPermission() {}
    }

    public interface Impl {
        Uri getLinkUri();

        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getContentUri();

        void requestPermission();
    }
}
