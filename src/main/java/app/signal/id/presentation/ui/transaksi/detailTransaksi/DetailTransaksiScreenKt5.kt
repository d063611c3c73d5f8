/*
 * Supplies a Compose lambda that receives a progress Float and always returns a failed Result with
 * a fresh PainterFailure, regardless of how far loading has gone.
 */
package app.signal.id.presentation.ui.transaksi.detailTransaksi

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

object DetailTransaksiScreenKt5 : Function3<Float, Composer, Int, Result<Nothing>> {
    override fun invoke(progress: Float, composer: Composer, changed: Int): Result<Nothing> {
        // startReplaceGroup and endReplaceGroup must stay paired in this order; an early return
        // between them would leave the composer's group stack unbalanced.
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
