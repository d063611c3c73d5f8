/*
 * Yields a failed Result holding a PainterFailure for whatever Float it receives.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

val CaraPembayaranPainterLoading: @Composable (Float) -> Result<Any> = {
    Result.failure(PainterFailure())
}
