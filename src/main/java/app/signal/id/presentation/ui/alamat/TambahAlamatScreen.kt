/*
 * Voyager screen, extending BaseScreen, whose Content draws everything by calling
 * TambahAlamatContent.
 */
package app.signal.id.presentation.ui.alamat

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

class TambahAlamatScreen : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        TambahAlamatContent()
    }
}
