/*
 * Supplies a Compose lambda that ignores the progress argument and always returns a failed Result
 * wrapping a newly created PainterFailure, so loading never yields a painter through this path.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

object DetailTransaksiScreenKt3 : Function3<Float, Composer, Int, Result<Nothing>> {
    override fun invoke(progress: Float, composer: Composer, changed: Int): Result<Nothing> {
        // Opens a replace group keyed the same as the trace section below, and endReplaceGroup
        // must close it before the result is returned.
        composer.startReplaceGroup(-269597086)
        if (isTraceInProgress()) {
            traceEventStart(-269597086, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:133)")
        }
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return result
    }
}
