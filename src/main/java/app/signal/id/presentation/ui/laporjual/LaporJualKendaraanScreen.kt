/*
 * Wraps LaporJualKendaraanContent in a Voyager Screen so a Navigator can display it.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class LaporJualKendaraanScreen : Screen {
    @Composable
    override fun Content() {
        // The screen holds no state of its own.
        LaporJualKendaraanContent()
    }
}
