/*
 * Looks up the "google_ads_flags" shared preferences that belong to the Google Play services
 * package, reached through that package's context. The result is exposed in a public field, which
 * stays null when the package is missing or any step throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Получение shared preferences для рекламографии
 */
public final class AdsPreferencesLoader {
    public AdsPreferencesLoader(Context context) {
        try {
            AtomicBoolean warningLogged = GooglePlayServicesChecker.updateWarningLogged;
            Context gmsContext = null;
            try {
                // A missing package is caught here, so gmsContext stays null and the field ends up
                // null instead of the constructor failing.
                gmsContext = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException e) {
            }
            preferences = gmsContext == null ? null : gmsContext.getSharedPreferences("google_ads_flags", 0);
        } catch (Throwable throwable) {
            // Any other throwable also leaves preferences null, so readers must check the field
            // before using it.
            preferences = null;
        }
    }

    public SharedPreferences preferences;
}
