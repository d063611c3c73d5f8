/*
 * Crops a horizontally centred band from a bitmap, sized and placed by fractions of the source. It
 * draws that source region onto a new bitmap of the same size.
 */
package app.signal.id.presentation.utils

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// Fungsi untuk crop image berdasarkan overlay di Compose Multiplatform
fun ImageBitmap.cropToOverlayKMP(
    overlayWidthRatio: Float = 0.8f,  // 80% lebar gambar
    overlayHeightRatio: Float = 0.3f, // 30% tinggi gambar
    overlayTopRatio: Float = 0.35f    // posisi dari atas (35% dari atas)
): ImageBitmap {
    // Hitung dimensi crop
    val cropWidth = (width * overlayWidthRatio).toInt()
    val cropHeight = (height * overlayHeightRatio).toInt()
    // For example, width 1000 at ratio 0.8 gives cropWidth 800 and cropLeft 100.
    val cropLeft = ((width - cropWidth) / 2f).toInt() // center horizontal
    // The top is not centred. With the defaults, the band spans 35% to 65% of the height, which
    // happens to be vertically centred.
    val cropTop = (height * overlayTopRatio).toInt()

    // Buat bitmap baru untuk hasil crop
    val croppedBitmap = ImageBitmap(cropWidth, cropHeight)

    // Gunakan Canvas untuk melakukan crop
    val canvas = Canvas(croppedBitmap)

    // Gambar bagian dari originalBitmap ke croppedBitmap
    canvas.drawImageRect(
        image = this,
        srcOffset = IntOffset(cropLeft, cropTop),
        srcSize = IntSize(cropWidth, cropHeight),
        dstOffset = IntOffset(0, 0),
        dstSize = IntSize(cropWidth, cropHeight),
        paint = Paint()
    )

    return croppedBitmap
}
