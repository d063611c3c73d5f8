/*
 * The Android side of Platform, named by the OS version it runs on.
 */
package app.signal.id

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
