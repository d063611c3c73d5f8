/*
 * A Voyager screen that passes its vehicleStatusId and fromScreen values, both null by default,
 * straight to TambahKendaraanContent.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class TambahKendaraanScreen(
    val vehicleStatusId: Int? = null,
    val fromScreen: Int? = null
): Screen {
    @Composable
    override fun Content() {
        TambahKendaraanContent(vehicleStatusId, fromScreen)
    }
}
