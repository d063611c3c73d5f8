/*
 * Yields a failed Result holding a new PainterFailure, ignoring the Throwable it receives.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

val CaraPembayaranPainterError: @Composable (Throwable) -> Result<Any> = {
    Result.failure(PainterFailure())
}
