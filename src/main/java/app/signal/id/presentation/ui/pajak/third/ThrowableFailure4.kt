/*
 * Function object that discards its Throwable, Composer and Int arguments and always returns a
 * failed Result.
 */
package app.signal.id.presentation.ui.pajak.third

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

internal object ThrowableFailure4 : Function3<Throwable, Composer?, Int, Result<Painter>> {
    override fun invoke(it: Throwable, composer: Composer?, int: Int): Result<Painter> {
        // The incoming Throwable is not wrapped; a new PainterFailure stands in.
        return Result.failure(PainterFailure())
    }
}
