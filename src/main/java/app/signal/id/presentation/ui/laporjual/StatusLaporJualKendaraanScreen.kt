/*
 * Voyager screen that renders StatusLaporJualKendaraanContent and holds no state or arguments of
 * its own.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class StatusLaporJualKendaraanScreen: Screen {

    @Composable
    override fun Content() {
        StatusLaporJualKendaraanContent()
    }

}
