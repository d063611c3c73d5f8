/*
 * Holds one deprecated flag, true when the device runs API level 27 (O_MR1) or newer.
 */
package unnamed;

import android.os.Build;

public interface BuildVersionChecks
{
    @Deprecated
    public static final boolean IS_SDK_27_OR_NEWER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
