/*
 * Callable for an executor that fetches a typeface through FontFetcher from a file name, context,
 * query and style. It never throws; any failure becomes a result with code -3.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public class CachedFileLoader implements Callable {

    public final String fileName;
    public final Context context;
    public final FontQuery options;
    public final int style;

    public CachedFileLoader(String fileName, Context context, FontQuery options, int style) {
        this.fileName = fileName;
        this.context = context;
        this.options = options;
        this.style = style;
    }

    @Override
    public Object call() throws Exception {
        FontFetcher.FontResult fontResult = null;
        try {
            fontResult = FontFetcher.fetchTypeface(fileName, context, options, style);
        } catch (Throwable t) {
            // Any Throwable, including Errors, is turned into a FontResult with code -3. Callers
            // therefore read failure from the result, not from an exception when getting the
            // task's outcome.
            fontResult = new FontFetcher.FontResult(-3);
        }
        return fontResult;
    }
}
