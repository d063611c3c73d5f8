/*
 * Wraps LainnyaContent as a Voyager Screen, so the navigator can push and display it.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class LainnyaScreen : Screen {
    @Composable
    override fun Content() {
        LainnyaContent()
    }
}
