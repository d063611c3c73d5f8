/*
 * Wraps TelatBayarPajakContent as a Voyager Screen built on BaseScreen, so a navigator can push
 * it.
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

class TelatBayarPajak : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        TelatBayarPajakContent()
    }
}

/*
 * Renders a help page answering one question about paying vehicle tax late. It shows a white
 * header whose back button pops the Voyager navigator, then a bold question and a one-item
 * numbered answer, all in a scrolling column kept clear of the system bars.
 */
@Composable
fun TelatBayarPajakContent() {
    // currentOrThrow throws when no Voyager Navigator is provided, so this content must be
    // composed inside one; the back action below uses this reference.
    val navigator = LocalNavigator.currentOrThrow
    // The outer column scrolls vertically, so the header and text scroll together when they are
    // taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ){
        // The menu is hidden, so its click handler does nothing; back removes the top screen from
        // the navigator stack.
        HeaderView(
            textCenter = "Tentang Aplikasi",
            modifier = Modifier.fillMaxWidth().background(color = Color.White),
            showEndIcon = false,
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = "Bagaimana jika saya telat membayar pajak kendaraan yang saya miliki?",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer_8dp()
            NumberedTextList(
                items = listOf(
                    "Akan tampil notifikasi silakan datang ke samsat sesuai kendaraan yang anda miliki"
                )
            )
        }
    }
}
