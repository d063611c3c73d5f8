/*
 * The "Tentang Aplikasi" help topic: a header whose back icon pops the screen, then one card of
 * questions, each pushing the guide screen that answers it.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.ui.bantuan.FaqScreen
import app.signal.id.presentation.ui.bantuan.TopikCard
import app.signal.id.presentation.ui.bantuan.TopikItem
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

@Composable
fun TentangAplikasiContent() {
    val navigator = LocalNavigator.currentOrThrow
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            showEndIcon = false,
            textCenter = "Tentang Aplikasi",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )
        TopikCard(
            "Tentang Aplikasi", listOf(
                TopikItem("Bagaimana cara pendaftaran akun login di aplikasi SIGNAL?") { navigator.push(CaraPendaftaranScreen()) },
                TopikItem("Bagaimana cara saya melengkapi data pribadi saya?") { navigator.push(IsiDataDiri()) },
                TopikItem("Bagaimana cara pendaftaran pengesahan E-pengesahan?") { navigator.push(CaraPendaftaranPengesahan()) },
                TopikItem("Bagaimana jika terjadi kesalahan saat memasukan nomor rangka kendaraan yang salah?") { navigator.push(RangkaKendaraanSalah()) },
                TopikItem("Bagaimana jika saya telat membayar pajak kendaraan yang saya miliki?") { navigator.push(TelatBayarPajak()) },
                TopikItem("Tentang Kami") { navigator.push(FaqScreen()) }
            )
        )
    }
}
