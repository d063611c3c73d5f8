/*
 * Builds an ARGB_8888 bitmap from packed pixels, compresses it to JPEG at the given quality, and
 * returns the bytes as Base64.
 */
package app.signal.id.shared

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

fun encodeImageBitmapFromPixels(
    width: Int,
    height: Int,
    pixels: IntArray,
    quality: Int
): String {
    var androidBitmap: Bitmap? = null
    return try {
        // Pixels must hold at least width times height entries, or createBitmap throws.
        androidBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)

        val stream = ByteArrayOutputStream()

        androidBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)

        val byteArray = stream.toByteArray()
        // NO_WRAP keeps the output on a single line.
        Base64.encodeToString(byteArray, Base64.NO_WRAP)
    } finally {
        // Recycling in finally frees pixel memory even if compression throws.
        androidBitmap?.recycle()
    }
}
