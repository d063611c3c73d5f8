package unnamed

import android.content.Context
import java.io.File

/**
 * Installs secondary dex files. The runtimes this app runs on (API 21 and later) load every dex
 * file of the APK themselves, so an install only records that it has been done.
 */
object MultiDexInstaller {
    @JvmStatic
    var installed = false
        private set

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun install(
        context: Context,
        sourceApk: File,
        dataDir: File,
        secondaryFolderName: String,
        prefsKeyPrefix: String,
        reinstallOnPatchRecoverableException: Boolean
    ) {
        installed = true
    }
}
