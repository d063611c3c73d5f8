package unnamed;

import android.graphics.Typeface;

/**
 * Callback contract for font retrieval: failure with an int reason, or the resulting typeface.
 */
public abstract class FontRequestCallback {
    public FontRequestCallback() {}

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean resolvedSynchronously);
}
