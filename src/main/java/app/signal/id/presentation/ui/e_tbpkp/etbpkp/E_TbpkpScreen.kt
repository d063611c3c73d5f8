/*
 * Voyager screen whose content is the E_TbpkpContent composable and nothing more.
 */
package app.signal.id.presentation.ui.e_tbpkp.etbpkp

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

class E_TbpkpScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        E_TbpkpContent()
    }
}
