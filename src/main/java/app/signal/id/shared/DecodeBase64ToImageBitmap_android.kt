/*
 * Decodes a Base64 string into a Compose ImageBitmap, returning null when decoding fails.
 */
package app.signal.id.shared

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun decodeBase64ToImageBitmap(base64: String): ImageBitmap? {
    return try {
        val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
        // decodeByteArray returns null for bytes that are not an image; malformed Base64 throws
        // instead and is caught below.
        val androidBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        androidBitmap?.asImageBitmap()
    } catch (_: Exception) {
        null
    }
}
