/*
 * A Voyager screen that only renders CekRanmorContent and passes it no arguments or state.
 */
package app.signal.id.presentation.ui.ranmor

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class CekRanmorScreen : Screen {
    @Composable
    override fun Content() {
        CekRanmorContent()
    }
}
