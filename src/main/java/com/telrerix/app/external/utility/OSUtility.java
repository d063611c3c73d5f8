/*
 * Reports whether the device runs API level 32 or higher.
 */
package com.telrerix.app.external.utility;

import android.os.Build;

public final class OSUtility {

    public final boolean isAboveOrEqualsAndroidSV2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2;
    }
}
