/*
 * Voyager screen for the registration help topic. Its Content only calls CaraPendaftaranContent,
 * so all of its layout lives in that function.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

class CaraPendaftaranScreen: BaseScreen(), Screen {
    @Composable
    override fun Content() {
        CaraPendaftaranContent()
    }

}

/*
 * Renders a scrollable help page on how to register a login account. A header's back chevron pops
 * the current navigator entry. Below it come a bold question title and the steps, passed as plain
 * strings to NumberedTextList, which puts each step's one-based position in front of it. The order
 * of the items list is the order shown, so moving a string renumbers every step after it.
 */
/**
 * The `CaraPendaftaranContent` composable presents instructions for account registration.
 * It includes a header and a numbered list of steps.
 *
 * @param model The `ViewModel` for this screen.
 */
@Composable
fun CaraPendaftaranContent(model: BantuanViewModel = koinViewModel()) {
    // currentOrThrow throws when no Voyager Navigator is provided above this composable, so this
    // content must be shown inside a Navigator.
    val navigator = LocalNavigator.currentOrThrow
    // System-bar padding is applied before verticalScroll, so the insets stay outside the
    // scrolling area while the header scrolls together with the steps.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // isShowRight is false and clickRight does nothing; only the back click acts, removing the
        // top screen from the navigator's stack.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Tentang Aplikasi",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {},
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Bagaimana cara pendaftaran akun login di aplikasi SIGNAL?",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Spacer_8dp()
            val items: List<String> = listOf(
                "Buka aplikasi SIGNAL",
                "Pilih link \"Daftar di sini\"",
                "MAsukkan Nomor Telepon Anda yang aktif",
                "Pilih tombol \"Kirim Kode OTP\"",
                "Masukkan kode OTP yang dikirim melalui SMS",
                "Masukan kata sandi sesuai keinginan Anda",
                "Masukan Ulang kata sandi yang anda buat",
                "Pilih tombol \"Lanjut\"",
                "Proses Selesai"
            )
            NumberedTextList(items = items)
        }
    }
}

@Composable
fun NumberedTextList(items: List<String>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each number is the index plus one, so the fourth string (index 3) shows as "4. Pilih
        // tombol ..."; an empty list leaves the Column empty.
        items.forEachIndexed { index, item ->
            Text(
                text = "${index + 1}. $item",
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
    }
}
