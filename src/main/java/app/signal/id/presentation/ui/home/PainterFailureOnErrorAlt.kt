/*
 * Acts as a composable error callback that ignores the incoming Throwable and always yields a
 * failed Result holding a new PainterFailure. The result is built inside a Composer replace group,
 * with trace events sent only while tracing is in progress.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter

import io.kamel.image.PainterFailure

object PainterFailureOnErrorAlt : Function3<Throwable, Composer, Int, Result<Painter>> {
	override fun invoke(it: Throwable, composer: Composer, changed: Int): Result<Painter> {
      composer.startReplaceGroup(271576063)
      if (isTraceInProgress()) {
         traceEventStart(271576063, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:134)")
      }
      val result = Result.failure<Painter>(PainterFailure())
      if (isTraceInProgress()) {
         traceEventEnd()
      }
      // Ends the group started above so the Composer's groups stay balanced.
      composer.endReplaceGroup()
      return result
   }
}
