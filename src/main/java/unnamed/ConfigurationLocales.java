/*
 * Static helper that returns the locale list held by a Configuration.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public class ConfigurationLocales {
    public static LocaleList getLocaleList(Configuration configuration) {
        return configuration.getLocales();
    }
}
