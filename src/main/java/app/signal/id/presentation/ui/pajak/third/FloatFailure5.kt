/*
 * Function object that ignores its Float, Composer and Int arguments and always returns a failed
 * Result.
 */
package app.signal.id.presentation.ui.pajak.third

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

internal object FloatFailure5 : Function3<Float, Composer?, Int, Result<Painter>> {
    override fun invoke(it: Float, composer: Composer?, int: Int): Result<Painter> {
        // Each call builds a new PainterFailure.
        return Result.failure(PainterFailure())
    }
}
