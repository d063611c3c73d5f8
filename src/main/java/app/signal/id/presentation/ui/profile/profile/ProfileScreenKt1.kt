/*
 * Gives a loading-state result that is always a failure wrapping a new PainterFailure, whatever
 * progress is reported, computed inside its own Compose replace group.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter

import io.kamel.image.PainterFailure

// Default loading painter for asyncPainterResource: always yields a PainterFailure.
object DefaultOnLoadingPainter : Function3<Float, Composer, Int, Result<Painter>> {
    override fun invoke(progress: Float, composer: Composer, changed: Int): Result<Painter> {
        // Opens a replace group under a fixed key; the endReplaceGroup before returning must
        // balance it on every path.
        composer.startReplaceGroup(-269597086)
        if (isTraceInProgress()) {
            traceEventStart(
                -269597086, changed, -1,
                "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:133)"
            )
        }
        // Progress is ignored, so 0.0 and 0.9 both give the same failure.
        val result = Result.failure<Painter>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return result
    }
}
