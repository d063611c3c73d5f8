/*
 * Supplies a Compose lambda that takes a load-progress value and always returns a failed Result
 * wrapping a new PainterFailure, so an in-progress image resolves to failure; progress is never
 * read.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

object DetailTransaksiScreenKt1 : Function3<Float, Composer, Int, Result<Nothing>> {
    override fun invoke(progress: Float, composer: Composer, changed: Int): Result<Nothing> {
        composer.startReplaceGroup(-269597086)
        if (isTraceInProgress()) {
            traceEventStart(-269597086, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:133)")
        }
        // Because the type is Result<Nothing>, this failure fits any expected success type and
        // never carries a value.
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return result
    }
}
