/*
 * Function object that ignores the given Throwable and always returns a failed Result holding a
 * new PainterFailure, so it never supplies a painter.
 */
package app.signal.id.presentation.ui.e_tbpkp.riwayat_etbpkp

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

object AsyncPainterErrorFallback :
    (Throwable, Composer, Int) -> Result<Painter> {
    override fun invoke(it: Throwable, composer: Composer, changed: Int) = Result.failure<Painter>(PainterFailure())
}
