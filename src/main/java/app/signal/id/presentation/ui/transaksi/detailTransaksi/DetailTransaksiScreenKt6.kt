/*
 * Supplies a Compose lambda for an error case that always returns a failed Result holding a new
 * PainterFailure instead of the Throwable it receives, which stays unused.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

object DetailTransaksiScreenKt6 : Function3<Throwable, Composer, Int, Result<Nothing>> {
    override fun invoke(it: Throwable, composer: Composer, changed: Int): Result<Nothing> {
        composer.startReplaceGroup(271576063)
        // The trace section opens only while tracing is active, and the matching traceEventEnd
        // below is guarded by the same check so start and end stay paired.
        if (isTraceInProgress()) {
            traceEventStart(271576063, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:134)")
        }
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return result
    }
}
