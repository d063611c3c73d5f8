/*
 * Starts a download of the current ETBPKP image through the given FileDownloader, always under the
 * same file name.
 */
package app.signal.id.presentation.ui.e_tbpkp.riwayat_etbpkp

import androidx.compose.runtime.State
import com.telrerix.app.data.model.response.etbpkp.ImageETBPKP
import app.signal.id.shared.FileDownloader

fun downloadEtbpkpImage(downloader: FileDownloader, imageETBPKP: State<ImageETBPKP?>) {
    // The state is read once at call time; if the value or its image field is null, "-" is passed
    // instead.
    val url_digital_tbpkp_img = imageETBPKP.value?.digital_tbpkp_img ?: "-"
    val filename = "E-TBPKP.png"
    downloader.downloadFile(url_digital_tbpkp_img, filename)
}
