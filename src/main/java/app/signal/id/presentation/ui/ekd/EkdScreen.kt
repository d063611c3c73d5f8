/*
 * Screen with no arguments or state that hands all rendering to EkdMainContent.
 */
package app.signal.id.presentation.ui.ekd

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

class EkdScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        EkdMainContent()
    }
}
