/*
 * Wraps RangkaKendaraanSalahContent as a Voyager screen by delegating Content to it, with
 * BaseScreen as its base.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class RangkaKendaraanSalah : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        RangkaKendaraanSalahContent()
    }
}
