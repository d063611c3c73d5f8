/*
 * Saves a file from a URL on the device. downloadFile starts the download in the background and
 * returns at once; downloadPdf and saveFromUrlTo suspend until the file is written.
 * saveFromUrlTo returns the saved file's path, or null when the download fails.
 */
package app.signal.id.shared

import android.os.Environment
import app.signal.id.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/** Where saveFromUrlTo writes: LOCAL is a directory on this device. */
enum class FileDestinationKey { LOCAL }

/** The app's download directory on this device. */
fun getPlatformDirectory(): String {
    val context = AppContextHolder.context
    return (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir).absolutePath
}

class FileDownloader {

    fun downloadFile(url: String, fileName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            saveFromUrlTo(url, FileDestinationKey.LOCAL, fileName, getPlatformDirectory())
        }
    }

    suspend fun downloadPdf(url: String): String? =
        saveFromUrlTo(url, FileDestinationKey.LOCAL, "", getPlatformDirectory())

    suspend fun saveFromUrlTo(
        url: String,
        destinationKey: FileDestinationKey,
        fileName: String,
        directory: String
    ): String? = withContext(Dispatchers.IO) {
        try {
            // Without a given name, the last path segment of the URL names the file.
            val name = fileName.ifBlank {
                url.substringBefore('?').substringAfterLast('/').ifBlank { "download" }
            }
            val file = File(directory, name)
            file.parentFile?.mkdirs()
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
