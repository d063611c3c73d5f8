/*
 * Supplies a Compose lambda that leaves its progress argument unused and always returns a failed
 * Result wrapping a fresh PainterFailure, so the outcome never depends on loading progress.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

object DetailTransaksiScreenKt11 : Function3<Float, Composer, Int, Result<Nothing>> {
    override fun invoke(progress: Float, composer: Composer, changed: Int): Result<Nothing> {
        composer.startReplaceGroup(-269597086)
        if (isTraceInProgress()) {
            traceEventStart(-269597086, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:133)")
        }
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // This call must match the startReplaceGroup above before the function returns; if it were
        // skipped, later composer groups would nest under the wrong parent.
        composer.endReplaceGroup()
        return result
    }
}
