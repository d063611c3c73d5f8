/*
 * Supplies a Compose lambda that maps any progress value to the same outcome, a failed Result
 * carrying a new PainterFailure, so the progress number never changes the result.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

object DetailTransaksiScreenKt7 : Function3<Float, Composer, Int, Result<Nothing>> {
    override fun invoke(progress: Float, composer: Composer, changed: Int): Result<Nothing> {
        composer.startReplaceGroup(-269597086)
        if (isTraceInProgress()) {
            traceEventStart(-269597086, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:133)")
        }
        // A new PainterFailure is created on every call, so no failure instance is shared between
        // invocations.
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return result
    }
}
