/*
 * Decodes the image behind a content URI (a camera capture or a gallery pick) into a Bitmap.
 */
package app.signal.id

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

object BitmapUtils {
    // Gives null when the URI cannot be opened or its content is not an image.
    fun getBitmapFromUri(uri: Uri, contentResolver: ContentResolver): Bitmap? =
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
}
