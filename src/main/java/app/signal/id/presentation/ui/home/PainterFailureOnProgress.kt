/*
 * Acts as a composable progress callback that ignores the progress value and always returns a
 * failed Result wrapping a new PainterFailure. The work sits inside a Composer replace group, with
 * a trace event recorded only while tracing is active.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter

import io.kamel.image.PainterFailure

object PainterFailureOnProgress : Function3<Float, Composer, Int, Result<Painter>> {
	override fun invoke(progress: Float, composer: Composer, changed: Int): Result<Painter> {
      composer.startReplaceGroup(-205664025)
      if (isTraceInProgress()) {
         traceEventStart(-205664025, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:150)")
      }
      val result = Result.failure<Painter>(PainterFailure())
      if (isTraceInProgress()) {
         traceEventEnd()
      }
      // Must pair with startReplaceGroup above so the Composer's group nesting stays balanced.
      composer.endReplaceGroup()
      return result
   }
}
