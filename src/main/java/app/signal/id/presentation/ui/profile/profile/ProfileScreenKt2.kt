/*
 * Gives the failure-state result: the incoming error is discarded and replaced by a failure
 * wrapping a new PainterFailure, computed inside a Compose replace group.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter

import io.kamel.image.PainterFailure

// Default failure painter for asyncPainterResource: always yields a PainterFailure.
object DefaultOnFailurePainter : Function3<Throwable, Composer, Int, Result<Painter>> {
    override fun invoke(it: Throwable, composer: Composer, changed: Int): Result<Painter> {
        composer.startReplaceGroup(271576063)
        // Trace events are emitted only while a trace is running, and each start is paired with
        // the end below.
        if (isTraceInProgress()) {
            traceEventStart(
                271576063, changed, -1,
                "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:134)"
            )
        }
        // The incoming Throwable's type and message never reach the result.
        val result = Result.failure<Painter>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return result
    }
}
