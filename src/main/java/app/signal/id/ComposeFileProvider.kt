/*
 * FileProvider that hands the camera a content URI for a new file in the app's cache, where the
 * captured photo is written (declared in the manifest with res/xml/file_paths.xml).
 */
package app.signal.id

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class ComposeFileProvider : FileProvider() {
    companion object {
        fun getImageUri(context: Context): Uri {
            val directory = File(context.cacheDir, "images")
            directory.mkdirs()
            val file = File.createTempFile("selected_image_", ".jpg", directory)
            val authority = context.packageName + ".fileprovider"
            return getUriForFile(context, authority, file)
        }
    }
}
