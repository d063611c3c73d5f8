/*
 * Supplies a Compose lambda for errors that returns a failed Result around a new PainterFailure;
 * the given Throwable is ignored, so the original cause is lost to callers.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

object DetailTransaksiScreenKt14 : Function3<Throwable, Composer, Int, Result<Nothing>> {
    override fun invoke(it: Throwable, composer: Composer, changed: Int): Result<Nothing> {
        composer.startReplaceGroup(271576063)
        if (isTraceInProgress()) {
            traceEventStart(271576063, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:134)")
        }
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Ends the group begun with the matching key above; it must run on every path out of
        // invoke to keep the composer's group structure balanced.
        composer.endReplaceGroup()
        return result
    }
}
