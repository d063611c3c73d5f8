/*
 * Supplies a Compose lambda for the error path that always returns a failed Result around a newly
 * built PainterFailure, discarding the Throwable argument and its details.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

object DetailTransaksiScreenKt10 : Function3<Throwable, Composer, Int, Result<Nothing>> {
    override fun invoke(it: Throwable, composer: Composer, changed: Int): Result<Nothing> {
        composer.startReplaceGroup(271576063)
        if (isTraceInProgress()) {
            traceEventStart(271576063, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:134)")
        }
        // Result<Nothing> means the failure fits whatever success type the caller expects, and
        // getOrNull on it always returns null.
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return result
    }
}
