/*
 * Callback of type (Throwable, Composer, Int) -> Result<Painter> that ignores the given error and
 * always returns a failure holding a new PainterFailure.
 */
package app.signal.id.presentation.ui.pengesahan

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

import io.kamel.image.PainterFailure

object PainterFailureError: (Throwable, Composer, Int) -> Result<Painter> {
    override fun invoke(it: Throwable, composer: Composer, changed: Int): Result<Painter> {
        return Result.failure(PainterFailure())
    }

}
