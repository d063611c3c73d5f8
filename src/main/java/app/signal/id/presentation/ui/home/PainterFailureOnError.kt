/*
 * Acts as a composable error callback that discards the given Throwable and always returns a
 * failed Result holding a fresh PainterFailure. The result is built inside a Composer replace
 * group, and tracing runs only while isTraceInProgress is true.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter

import io.kamel.image.PainterFailure

object PainterFailureOnError : Function3<Throwable, Composer, Int, Result<Painter>> {
	override fun invoke(it: Throwable, composer: Composer, changed: Int): Result<Painter> {
      composer.startReplaceGroup(1715641476)
      if (isTraceInProgress()) {
         traceEventStart(1715641476, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:151)")
      }
      val result = Result.failure<Painter>(PainterFailure())
      if (isTraceInProgress()) {
         traceEventEnd()
      }
      // Closes the group opened by startReplaceGroup and must run on every path.
      composer.endReplaceGroup()
      return result
   }
}
