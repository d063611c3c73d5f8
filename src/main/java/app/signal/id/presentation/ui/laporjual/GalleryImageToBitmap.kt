/*
 * Converts a shared image to an ImageBitmap; a null image gives null.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.ui.graphics.ImageBitmap

import app.signal.id.shared.SharedImage

suspend fun galleryImageToBitmap(
    image: SharedImage?
): ImageBitmap? {
    return image?.toImageBitmap()
}
