/*
 * Error callback that ignores the thrown failure and the composition arguments and always yields a
 * failed Result holding a new PainterFailure.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

import io.kamel.image.PainterFailure

object PembayaranPajakErrorFailure : Function3<Throwable, Composer?, Int?, Result<Painter?>?> {
    override operator fun invoke(
        failure: Throwable, composer: Composer?, changed: Int?
    ): Result<Nothing> {
        return Result.failure(PainterFailure())
    }
}
