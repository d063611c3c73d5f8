/*
 * Exposes a function-like composable object that turns any progress value into a failed Result, so
 * no painter is produced.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

// Loading callback that never yields a painter and always reports a PainterFailure.
object PainterFailureOnProgress {
    @Composable
    operator fun invoke(progress: Float): Result<Nothing> {
        // The progress value is never read, so 0f and 1f give the same failure.
        return Result.failure(PainterFailure())
    }
}
