/*
 * Voyager screen that adds nothing beyond BaseScreen and draws PembayaranContent as its content.
 */
package app.signal.id.presentation.ui.transaksi.pembayaran

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.signal.id.presentation.base.BaseScreen
import app.signal.id.presentation.component.HeaderView
import app.signal.id.shared.platformSystemBarsPadding

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left

class PembayaranScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        PembayaranContent()
    }
}

/**
 * The payment page: only its header, whose back arrow returns to the previous screen.
 */
@Composable
fun PembayaranContent() {
    val navigator = LocalNavigator.currentOrThrow
    Column(modifier = Modifier.fillMaxSize().background(Color.White).platformSystemBarsPadding()) {
        HeaderView(
            modifier = Modifier.fillMaxWidth(),
            showEndIcon = false,
            textCenter = "Pembayaran",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )
    }
}
