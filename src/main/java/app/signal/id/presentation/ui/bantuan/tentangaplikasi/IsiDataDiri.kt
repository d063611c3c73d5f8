/*
 * Voyager screen built on BaseScreen whose Content draws IsiDataDiriContent and nothing else.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class IsiDataDiri: BaseScreen(), Screen {

    @Composable
    override fun Content() {
        IsiDataDiriContent()
    }

}
