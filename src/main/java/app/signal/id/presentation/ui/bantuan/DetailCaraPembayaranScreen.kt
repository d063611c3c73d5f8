/*
 * Exposes DetailCaraPembayaranContent as a Voyager Screen whose Content delegates to it.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.unit.sp
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

class DetailCaraPembayaranScreen() : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        DetailCaraPembayaranContent()
    }
}

/*
 * Renders a static, scrollable help page explaining how to pay with a payment code through BSI.
 * DetailCaraPembayaranContent stacks a header, an intro paragraph and three StepSection calls
 * inside one padded Column. Each StepSection call places its heading, spacers and bullet rows
 * directly into that Column. No state is kept: all text is hard-coded, and the only action is
 * popping the Voyager navigator from the header's end icon.
 */
@Composable
fun DetailCaraPembayaranContent() {
    // System-bar padding is applied before verticalScroll, so the insets stay fixed outside the
    // scrolling area while the steps scroll beneath.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // currentOrThrow throws when no Voyager Navigator is provided above, so this content must
        // always be shown inside a Navigator.
        val navigator = LocalNavigator.currentOrThrow

        // The built-in back button is hidden and onBackClick does nothing; the end icon, a left
        // chevron, pops the navigator and serves as the way back.
        HeaderView(modifier = Modifier.fillMaxWidth().background(Color.White),
            showStartIcon = false,
            showEndIcon = true,
            textCenter = "Cara Pembayaran",
            endIcon = Res.drawable.ic_back_chevron_left,
            onEndClick = { navigator.pop() },
            onStartClick = {

            })
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text("Untuk melakukan pembayaran melalui Bank Syariah Indonesia (BSI) dengan menggunakan kode bayar, langkah-langkah umumnya adalah sebagai berikut:", color = Color.DarkGray, fontSize = 14.sp)
            Spacer_16dp()
            // The three calls are numbered by hand in their titles, so inserting a section means
            // renumbering the later titles.
            StepSection(
                title = "1. Mendapatkan Kode Bayar",
                items = listOf(
                    "Pastikan Anda memiliki kode bayar dari penyedia layanan atau institusi yang memberikan tagihan. Kode bayar ini biasanya disediakan melalui aplikasi, website, atau melalui SMS/email setelah melakukan transaksi atau pesanan."
                ),
            )
            StepSection(
                title = "2. Melalui ATM BSI",
                items = listOf(
                    "Masukkan kartu ATM dan pilih bahasa.",
                    "Masukkan PIN Anda.",
                    "Pilih menu Pembayaran.",
                    "Pilih kategori sesuai jenis tagihan (misal: PLN, Internet, Pendidikan, dsb.).",
                    "Masukkan kode bayar yang telah Anda terima.",
                    "Pastikan informasi tagihan sudah benar (nama, jumlah tagihan).",
                    "Konfirmasi dan lakukan pembayaran.",
                    "Simpan struk sebagai bukti pembayaran."
                ),
            )
            StepSection(
                title = "3. Melalui BSI Mobile (Aplikasi Mobile Banking BSI)",
                items = listOf(
                    "Login ke aplikasi BSI Mobile.",
                    "Pilih menu Bayar atau Pembayaran.",
                    "Pilih kategori pembayaran yang sesuai dengan tagihan Anda.",
                    "Masukkan kode bayar pada kolom yang tersedia.",
                    "Pastikan informasi tagihan benar, lalu tekan Bayar.",
                    "Setelah pembayaran berhasil, simpan bukti transaksi."
                ),
            )
        }
    }
}

/**
 * There is no wrapping container, so these elements take the caller's layout direction. Inside a
 * Column they stack vertically, but inside a Row they would line up side by side. An empty items
 * list still shows the heading and both spacers.
 */
@Composable
fun StepSection(title: String, items: List<String>) {
    // This 12dp gap comes before every heading, so the first section sits 16dp plus 12dp below the
    // intro text.
    Spacer(Modifier.height(12.dp))
    Text(title, color = Color.Black, fontSize = 16.sp, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
    Spacer(Modifier.height(8.dp))
    // Each item becomes its own Row with a 6dp bottom gap, so the spacing between bullets is
    // controlled here.
    items.forEach { item ->
        Row(modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 6.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text("• ", fontSize = 14.sp)
            // The bullet is measured first, and fillMaxWidth then takes the remaining width, so
            // wrapped lines stay indented past the bullet.
            Text(
                text = item,
                modifier = Modifier.fillMaxWidth(),
                color = Color.DarkGray, fontSize = 14.sp
            )
        }
    }
}
