/*
 * Voyager screen built on BaseScreen whose Content draws IsiDataDiriContent and nothing else.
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

class IsiDataDiri: BaseScreen(), Screen {

    @Composable
    override fun Content() {
        IsiDataDiriContent()
    }

}

/*
 * Renders a scrollable help page answering how to complete personal data, listing the steps from
 * photographing the KTP through the liveness photo. A full-screen column, inset from the system
 * bars, stacks a white header over a 16dp-padded body that holds a bold question and the numbered
 * steps. The composable takes no parameters and holds no state, and every string is hard-coded
 * here.
 */
@Composable
fun IsiDataDiriContent() {
    // currentOrThrow throws when no Voyager navigator is provided above this composable, so it
    // must be shown inside a Navigator.
    val navigator = LocalNavigator.currentOrThrow


    // The system-bar padding comes before verticalScroll, so the inset stays fixed outside the
    // scrolling area and content never scrolls under the bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // Back pops this page off the navigator stack, while the right action does nothing and the
        // detail button is hidden.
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
            onEndClick = { }
        )

        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {

            Text(
                text = "Bagaimana cara saya melengkapi data pribadi saya?",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            Spacer_8dp()

            // Steps appear in list order, so a new step must be inserted at its place in the
            // sequence.
            NumberedTextList(
                items = listOf(
                    "Anda akan di arahkan untuk Verifikasi Ktp.",
                    "Kemudian Anda dapat memberikan akses terhadap kamera untuk aplikasi signal.",
                    "Arahkan Kamera ke ktp yang anda miliki dan foto ktp anda sesuai frame yang di sediakan",
                    "Pilih tombol pakai foto ini",
                    "Anda Akan diarahkan ke halaman Foto Liveness.",
                    "Arahkan Kepala anda kedalam lingkaran yang disediakan , usahakan di tempat yang terdapat cahaya cukup dan wajah anda terlihat.",
                    "Setelah itu ikuti intruksi yang ada , menengok ke kanan , menengok ke kiri , senyum atau kedipkan mata saat intruksi sudah sesuai maka akan tampil ceklis di atas intruksi tersebut",
                    "Setelah Foto anda terlihat pilih Gunakan foto Ini, Apabila gambar kurang jelas maka pilih ulangi foto liveness.",
                    "Akan Tampil keterangan Jika Verifikasi KTP berhasil."
                )
            )

        }
    }

}
