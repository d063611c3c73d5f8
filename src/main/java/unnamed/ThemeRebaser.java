/*
 * Static helper that calls rebase on the given theme; a null theme throws NullPointerException.
 */
package unnamed;

import android.content.res.Resources;

public class ThemeRebaser {

    public static void rebase(Resources.Theme theme)
    {
        theme.rebase();
    }
}
