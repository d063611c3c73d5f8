/*
 * Stand-in for PickiT (com.github.HBiSoft:PickiT, not served by Maven Central): gives a picked Uri
 * a file path. A file Uri is used as it is; any other Uri is copied into the cache directory and
 * that copy's path is handed back.
 */
package com.hbisoft.pickit

import android.app.Activity
import android.content.Context
import android.net.Uri
import java.io.File

class PickiT(
    private val context: Context,
    private val listener: PickiTCallbacks,
    @Suppress("unused") private val activity: Activity
) {
    fun getPath(uri: Uri?, apiLevel: Int) {
        listener.PickiTonUriReturned()
        if (uri == null) {
            listener.PickiTonCompleteListener(null, false, false, false, "No Uri")
            return
        }
        if (uri.scheme == "file") {
            listener.PickiTonCompleteListener(uri.path, false, false, true, "")
            return
        }
        listener.PickiTonStartListener()
        try {
            val target = File(context.cacheDir, "pickit_${System.currentTimeMillis()}")
            val input = context.contentResolver.openInputStream(uri)
                ?: return listener.PickiTonCompleteListener(null, false, true, false, "Unreadable Uri")
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            listener.PickiTonProgressUpdate(100)
            listener.PickiTonCompleteListener(target.path, false, false, true, "")
        } catch (e: Exception) {
            listener.PickiTonCompleteListener(null, false, false, false, e.message)
        }
    }
}
