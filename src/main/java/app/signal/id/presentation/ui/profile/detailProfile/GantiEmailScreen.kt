/*
 * Defines a Voyager Screen that renders only GantiEmailContent whenever its Content composes.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class GantiEmailScreen : Screen {
    @Composable
    override fun Content() {
        GantiEmailContent()
    }
}
