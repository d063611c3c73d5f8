/*
 * Voyager screen whose Content only renders SyaratketentuanContent, with the rest coming from
 * BaseScreen.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class SyaratketentuanScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        SyaratketentuanContent()
    }

}
