/*
 * Wraps BayarPajakContent as a Voyager Screen, passing along the optional vehicleStatusId, which
 * is null when no id is given.
 */
package app.signal.id.presentation.ui.pajak.first

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class BayarPajakScreen(
    val vehicleStatusId: Int? = null
) : Screen {

    @Composable
    override fun Content() {
        BayarPajakContent(
            vehicleStatusId = vehicleStatusId,
        )
    }
}
