/*
 * Loading callback that ignores its progress and composition arguments and always yields a failed
 * Result wrapping a new PainterFailure.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

import io.kamel.image.PainterFailure

object PembayaranPajakLoadingFailure : Function3<Float, Composer?, Int?, Result<Painter?>?> {
    override operator fun invoke(
        progress: Float, composer: Composer?, changed: Int?
    ): Result<Nothing> {
        return Result.failure(PainterFailure())
    }
}
