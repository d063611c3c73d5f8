/*
 * Supplies a Compose lambda invoked with a Throwable that always returns Result.failure of a new
 * PainterFailure; the original error is dropped, so callers see only the generic failure type.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

object DetailTransaksiScreenKt4 : Function3<Throwable, Composer, Int, Result<Nothing>> {
    override fun invoke(it: Throwable, composer: Composer, changed: Int): Result<Nothing> {
        composer.startReplaceGroup(271576063)
        if (isTraceInProgress()) {
            traceEventStart(271576063, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:134)")
        }
        // The failure is built inside the group and the trace section so that both are opened and
        // closed around the same single step.
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return result
    }
}
