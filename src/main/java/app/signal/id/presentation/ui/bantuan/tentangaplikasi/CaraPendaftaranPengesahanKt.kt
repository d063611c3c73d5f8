/*
 * Builds a scrollable help page that lists the numbered steps for registering an E-pengesahan
 * validation. A back header pops the current Voyager screen. Below it, a padded column shows a
 * bold question title, an 8 dp gap and the ordered step texts. The whole page, header included,
 * sits in one vertically scrolling column, so a long step list never gets cut off.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

@Composable
fun CaraPendaftaranPengesahanContent() {
    // currentOrThrow fails unless this content runs inside a Voyager Navigator, so it must only be
    // shown as part of a navigated screen.
    val navigator = LocalNavigator.currentOrThrow

    // Modifier order matters here: the system-bar padding comes before verticalScroll, so the
    // inset stays fixed while the content scrolls inside it. rememberScrollState keeps the scroll
    // offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // Only the header gets the white background. Pressing its back icon pops this screen off
        // the navigator stack, and the more action does nothing.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Tentang Aplikasi",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.pop()
            },
            onEndClick = {}
        )

        // 16 dp of padding on every side frames the title and the steps but not the header.
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = "Bagaimana cara pendaftaran pengesahan E-pengesahan?",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer_8dp()

            // The steps are listed in the order they are shown, from searching the plate to the
            // generated payment code, so reordering the list reorders the instructions.
            NumberedTextList(
                listOf(
                    "Melakukan pengecekan data kendaraan untuk transaksi pembayaran pajak kendaraan dengan cara pencarian plat kendaraan terlebuh dahulu, setelah itu pilih tombol “Lanjut”",
                    "Selanjutnya jika sudah melewati tanggal jatuh tempo maka akan tampil peringatan, jika belum melewati tanggal jatuh tempo maka akan tampil notifiksai, dan jika tepat pada tanggal jatuh tempo maka akan tampil detail dokumen kendaraan",
                    "Setelah tampil detail pembayaran. Maka kamu dapat memilih dokumen TBPKP untuk dikirim melalui PT.Pos atau diambil di Samsat tempat STNK terdaftar",
                    "Pilih tombol “Lanjut”, jika tbpkp dikirim maka akan menampilkan masukkan pengiriman",
                    "Pilih Samsat terdekat setelah itu akan tampil kode pos samsat beserta alamat samsat",
                    "Masukkan Alamat penerima pada kolom Alamat",
                    "Masukkan Kode Pos penerima pada kolom kode Pos",
                    "Masukkan nama penerima pada kolom nama penerima",
                    "Masukkan Email Penerima pada kolom Email",
                    "Masukkan nomor telepon penerima pada kolom nomor telepon penerima",
                    "Masukkan jenis Pengiriman pada kolom Jasa Pengiriman",
                    "Pilih tombol “Lanjut”",
                    "Pilih “Bayar” lalu akan tampil tampilan pilih jenis bank,",
                    "Pilih salah satu jenis bank, maka tampil cara pembayaran beserta total yang harus dibayarkan",
                    "Pilih tombol “Lanjut” maka akan ke generate kode bayar beserta total yang harus dibayarkan",
                    "Setelah itu proses selesai"
                )
            )
        }
    }
}
