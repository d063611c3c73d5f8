/*
 * Voyager screen for the registration help topic. Its Content only calls CaraPendaftaranContent,
 * so all of its layout lives in that function.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class CaraPendaftaranScreen: BaseScreen(), Screen {
    @Composable
    override fun Content() {
        CaraPendaftaranContent()
    }

}
