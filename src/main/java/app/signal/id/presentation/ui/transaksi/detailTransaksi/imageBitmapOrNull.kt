/*
 * Converts an optional SharedImage to an ImageBitmap, yielding null when no image is given.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.ui.graphics.ImageBitmap
import app.signal.id.shared.SharedImage

internal suspend fun imageBitmapOrNull(image: SharedImage?): ImageBitmap? {
    return image?.toImageBitmap()
}
