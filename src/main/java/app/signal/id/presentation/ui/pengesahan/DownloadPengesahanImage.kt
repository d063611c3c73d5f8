/*
 * Suspending helper that asks the FileDownloader to save the current digital_tax_img under the
 * name E-PENGESAHAN.png.
 */
package app.signal.id.presentation.ui.pengesahan

import androidx.compose.runtime.State

import app.signal.id.domain.model.response.epengesahan.ImageEpengesahan
import app.signal.id.shared.FileDownloader

suspend fun downloadPengesahanImage(
    downloader: FileDownloader,
    imagePengesahan: State<ImageEpengesahan?>
){
    // When no image is held, "-" is passed in its place.
    downloader.downloadFile(
        imagePengesahan.value?.digital_tax_img ?: "-",
        "E-PENGESAHAN.png"
    )
}
