/*
 * Voyager screen that shows the registration-and-validation help steps by handing its whole UI to
 * CaraPendaftaranPengesahanContent.
 */
package app.signal.id.presentation.ui.bantuan.tentangaplikasi

import androidx.compose.runtime.Composable

import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

class CaraPendaftaranPengesahan : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        CaraPendaftaranPengesahanContent()
    }
}
