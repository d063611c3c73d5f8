/*
 * Wraps TelatBayarPajakContent as a Voyager Screen built on BaseScreen, so a navigator can push
 * it.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class TelatBayarPajak : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        TelatBayarPajakContent()
    }
}
