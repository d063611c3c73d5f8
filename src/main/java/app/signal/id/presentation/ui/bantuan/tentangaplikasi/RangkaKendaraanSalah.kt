/*
 * Wraps RangkaKendaraanSalahContent as a Voyager screen by delegating Content to it, with
 * BaseScreen as its base.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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

class RangkaKendaraanSalah : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        RangkaKendaraanSalahContent()
    }
}

/*
 * Renders a scrolling help page with a fixed header titled "Tentang Aplikasi", then a bold
 * question about entering a wrong vehicle frame number, followed by the step list for adding
 * vehicle document data. The only state it uses is the Voyager navigator, which the header's back
 * action pops.
 */
@Composable
fun RangkaKendaraanSalahContent() {
    // currentOrThrow fails unless this composable runs inside a Voyager Navigator, so it must only
    // be shown from a navigated screen.
    val navigator = LocalNavigator.currentOrThrow
    // The system-bar padding is applied ahead of verticalScroll, so it wraps the scrolling region
    // instead of scrolling away with the content.
    Column(modifier = Modifier.fillMaxSize().platformSystemBarsPadding()
        .verticalScroll(rememberScrollState())) {
        // The header sits inside the scrolling column, so it scrolls with the text. Its icon click
        // is an empty lambda.
        HeaderView(modifier = Modifier.fillMaxWidth().background(Color.White),
            textCenter = "Tentang Aplikasi",
            showEndIcon = false,
            onStartClick = { navigator.pop() },
            startIcon = Res.drawable.ic_back_chevron_left,
            onEndClick = { })
        // Only the body gets the 16dp inset, so the white header still spans the full width.
        Column(Modifier.padding(16.dp)) {
            // copy keeps every other titleMedium setting and overrides only the weight.
            Text(
                "Bagaimana jika terjadi kesalahan saat memasukan nomor rangka kendaraan yang salah?",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            Spacer_8dp()
            // The list order is the order in which the steps are shown.
            NumberedTextList(
                listOf(
                    "Pilih tombol symbol tambah untuk menambah data kendaraan dokumen digital", "Setelah itu tampil tampilan Form tambah dokumen data kendaraan",
                    "Masukkan Pemilik kendaraan pada kolom pemilik kendaraan, jika kendaraan tersebut milik istri atau anak dalam satu KK maka pilih Milik Keluarga satu KK",
                    "Masukkan NRKB (Nomor Plat Kendaraan) pada kolom NRKB", "Masukkan Nomor Rangka 5 digit terakhir pada kolom Nomor Rangka", "Pilih ceklis untuk meminta persetujuan",
                    "Setelah semua kolom diisi maka klik tombol “Lanjut”", "Kemudian akan tampil peringatan bahwa Dokumen berhasil ditambahkan"
                )
            )
        }
    }
}
