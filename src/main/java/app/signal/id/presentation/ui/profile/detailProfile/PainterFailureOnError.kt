/*
 * Exposes a function-like composable object that maps any Throwable to a failed painter Result.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

// Failure callback that ignores the cause and always reports a PainterFailure.
object PainterFailureOnError {
    @Composable
    operator fun invoke(error: Throwable): Result<Nothing> {
        // A new PainterFailure is built on each call, and the given error is not passed to it.
        return Result.failure(PainterFailure())
    }
}
