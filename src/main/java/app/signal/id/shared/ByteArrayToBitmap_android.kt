/*
 * Supplies the Android actual for the shared ByteArray-to-ImageBitmap expect function.
 */
package app.signal.id.shared

import androidx.compose.ui.graphics.ImageBitmap

fun ByteArray.toImageBitmap(): ImageBitmap {
    TODO("Not yet implemented")
}
