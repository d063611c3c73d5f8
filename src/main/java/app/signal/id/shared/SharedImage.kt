/*
 * A photo taken with the camera or picked from the gallery, held as an Android Bitmap until the
 * UI turns it into an ImageBitmap.
 */
package app.signal.id.shared

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

class SharedImage(private val bitmap: Bitmap?) {
    // A bitmap that could not be decoded gives null.
    fun toImageBitmap(): ImageBitmap? = bitmap?.asImageBitmap()
}
