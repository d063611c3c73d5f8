/*
 * Decides whether the Google Play services package can be relied on, and whether a package is
 * installed and enabled. isGooglePlayServicesTrusted checks the package signature on its first
 * call and caches the outcome in static flags; isPackageEnabled looks at pending installer
 * sessions first, then at the installed application's enabled state.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;

import androidx.annotation.RecentlyNonNull;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class GooglePlayServicesChecker {
    public static final AtomicBoolean updateWarningLogged;
    public static final AtomicBoolean sessionWarningLogged;
    /**
     * Set in the finally block, even when the lookup throws, so later calls reuse gmsVerified
     * without asking the package manager again.
     */
    public static boolean gmsChecked;
    /**
     * Stays false unless the signature checks pass; a missing package leaves it false.
     */
    public static boolean gmsVerified;

    static {
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        updateWarningLogged = atomicBoolean;
        AtomicBoolean atomicBoolean2 = new AtomicBoolean();
        sessionWarningLogged = atomicBoolean2;
    }

    public static boolean isGooglePlayServicesTrusted(@RecentlyNonNull Context context) {
        if(!GooglePlayServicesChecker.gmsChecked) {
            try {
                PackageInfo packageInfo = PackageWrappers.forContext(context).context.getPackageManager().getPackageInfo("com.google.android.gms", 0x40);
                SignatureVerifier.init(context);
                // Verified only when package info exists, hasGoogleSignature with false is false,
                // and with true is true; any other combination marks it unverified.
                if(packageInfo == null || SignatureVerifier.hasGoogleSignature(packageInfo, false) || !SignatureVerifier.hasGoogleSignature(packageInfo, true)) {
                    GooglePlayServicesChecker.gmsVerified = false;
                }
                else {
                    GooglePlayServicesChecker.gmsVerified = true;
                }
            }
            catch(PackageManager.NameNotFoundException ignored) {
            }
            finally {
                GooglePlayServicesChecker.gmsChecked = true;
            }
        }
        // Any Build.TYPE other than "user", e.g. eng or userdebug, returns true whatever the
        // signature result.
        return GooglePlayServicesChecker.gmsVerified || !"user".equals(Build.TYPE);
    }

    @Deprecated
    public static boolean isGooglePlayServicesAvailable(@RecentlyNonNull Context context, int versionCode) {
        // Only codes 18 and 1 are handled: 18 answers true at once, 1 defers to isPackageEnabled
        // for Play services, and every other code gives false.
        if(versionCode == 18) {
            return true;
        }
        if(versionCode == 1) {
            return GooglePlayServicesChecker.isPackageEnabled(context, "com.google.android.gms");
        }
        return false;
    }

    @TargetApi(21)
    public static boolean isPackageEnabled(Context context, String packageName) {
        boolean isGmsPackage = packageName.equals("com.google.android.gms");
        List<PackageInstaller.SessionInfo> allSessions;
        try {
            allSessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        }
        catch(Exception ignored) {
            return false;
        }
        // A pending install session counts as the package being present.
        for(PackageInstaller.SessionInfo sessionInfo : allSessions) {
            if(packageName.equals(sessionInfo.getAppPackageName())) {
                return true;
            }
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0x2000);
            // For Play services only the enabled flag counts; other packages must also pass the
            // restricted-profile test.
            if(isGmsPackage) {
                return applicationInfo.enabled;
            }
            if(applicationInfo.enabled) {
                Object systemService = context.getSystemService("user");
                Objects.requireNonNull(systemService, "null reference");
                Bundle applicationRestrictions = ((UserManager)systemService).getApplicationRestrictions(context.getPackageName());
                // Reads this app's own restrictions; a missing bundle or any value but the string
                // "true" under restricted_profile lets the package count as enabled.
                if(applicationRestrictions == null || !"true".equals(applicationRestrictions.getString("restricted_profile"))) {
                    return true;
                }
            }
            return false;
        }
        catch(PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }
}
