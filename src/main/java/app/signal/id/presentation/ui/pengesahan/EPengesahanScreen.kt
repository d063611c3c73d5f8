/*
 * Voyager screen, also a BaseScreen, whose content is just EPengesahanContent; it takes no
 * arguments and holds no state.
 */
package app.signal.id.presentation.ui.pengesahan

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class EPengesahanScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        EPengesahanContent()
    }
}
